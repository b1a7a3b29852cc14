package com.quabetra.whatsave.base;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.widget.TextView;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.quabetra.whatsave.R;
import com.quabetra.whatsave.about.AboutActivity;
import com.quabetra.whatsave.main.view.MainActivity;
import com.quabetra.whatsave.settings.view.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {

    private static Intent select(MainActivity activity, int itemId) {
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(itemId, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachDrawerItemReachesItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(AboutActivity.class.getName(), select(activity, R.id.nav_about).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), select(activity, R.id.nav_settings).getComponent().getClassName());
        Intent moreApps = select(activity, R.id.nav_more_apps);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.developer_page_url)), moreApps.getData());
        Intent feedback = select(activity, R.id.nav_feedback);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:" + activity.getString(R.string.feedback_email), feedback.getDataString());

        select(activity, R.id.nav_rate_us);

        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutShowsTheVersionAndLinksToTheWebsite() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals("1.0", ((TextView) activity.findViewById(R.id.textView_version)).getText().toString());
        activity.findViewById(R.id.textView_website).performClick();
        Intent website = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.website_url)), website.getData());
    }
}
