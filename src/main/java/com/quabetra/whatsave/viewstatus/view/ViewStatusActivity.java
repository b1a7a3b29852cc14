package com.quabetra.whatsave.viewstatus.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabetra.whatsave.R;
import com.quabetra.whatsave.commons.CustomMethods;
import com.quabetra.whatsave.commons.StateMaintainer;
import com.quabetra.whatsave.events.StatusClickEvent;
import com.quabetra.whatsave.viewstatus.MVP_ViewStatus;
import com.quabetra.whatsave.viewstatus.model.ViewStatusModel;
import com.quabetra.whatsave.viewstatus.presenter.ViewStatusPresenter;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

/**
 * Shows the status from the sticky StatusClickEvent, a picture or a video, to save or share it.
 */
public class ViewStatusActivity extends AppCompatActivity implements MVP_ViewStatus.PresenterToView {

    private final StateMaintainer mStateMaintainer = new StateMaintainer(getSupportFragmentManager(), ViewStatusActivity.class.getName());
    private MVP_ViewStatus.ViewToPresenter mPresenter;
    private File mFile;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.videoView)
    UniversalVideoView videoView;
    @BindView(R.id.media_controller)
    UniversalMediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_status);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setUpMVP();
        mPresenter.checkPermissions();
    }

    private void setUpMVP() {
        // A fresh presenter on first entry or when the stored state was lost, else the stored one.
        if (mStateMaintainer.firstTimeIn() || mStateMaintainer.wasRecreated()) {
            ViewStatusPresenter presenter = new ViewStatusPresenter(this);
            ViewStatusModel model = new ViewStatusModel(presenter);
            presenter.setModel(model);
            mStateMaintainer.put(presenter);
            mStateMaintainer.put(model);
            mPresenter = presenter;
        } else {
            mPresenter = (MVP_ViewStatus.ViewToPresenter) mStateMaintainer.get(ViewStatusPresenter.class.getName());
            mPresenter.setView(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(sticky = true)
    public void onStatusClickEvent(StatusClickEvent event) {
        mFile = event.getFile();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy(isChangingConfigurations());
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_status, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            mPresenter.onShareOptionSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.fab)
    void onFabClicked() {
        mPresenter.onFabClicked();
    }

    @Override
    public void onPermissionSuccess() {
        boolean isImage = CustomMethods.getStatusType(mFile) == CustomMethods.STATUS_TYPE_IMAGE;
        imageView.setVisibility(isImage ? View.VISIBLE : View.GONE);
        videoLayout.setVisibility(isImage ? View.GONE : View.VISIBLE);
        if (isImage) {
            mPresenter.loadImage(mFile, imageView);
        } else {
            mPresenter.loadVideo(mFile, videoView, videoLayout, mediaController);
        }
    }

    @Override
    public void onPermissionFail() {
        finish();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showToast(Toast toast) {
        toast.show();
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
