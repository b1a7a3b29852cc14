package com.quabetra.whatsave.about;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quabetra.whatsave.R;
import com.quabetra.whatsave.base.view.BaseActivity;

/**
 * Shows the app's version and a link to the website.
 */
public class AboutActivity extends BaseActivity {

    private final static String TAG = AboutActivity.class.getSimpleName();

    @BindView(R.id.textView_version)
    TextView textView_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        try {
            textView_version.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Version not found", e);
        }
    }

    @OnClick(R.id.textView_website)
    void onTextViewWebsiteClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.website_url))));
    }
}
