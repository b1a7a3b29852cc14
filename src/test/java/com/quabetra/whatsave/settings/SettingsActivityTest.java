/*
 * Turns the notification switch off through the settings list and checks both effects. The
 * preference key_get_notification must be stored as false. A stop intent must also go out, and it
 * makes NotificationService stop itself once delivered.
 */
package com.quabetra.whatsave.settings;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.widget.ListView;

import com.pixplicity.easyprefs.library.Prefs;
import com.quabetra.whatsave.R;
import com.quabetra.whatsave.services.NotificationService;
import com.quabetra.whatsave.settings.view.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void turningTheSwitchOffStoresItAndStopsTheNotificationService() {
        Application application = RuntimeEnvironment.getApplication();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Running the queued startup work first lets clearStartedServices remove the app's own
        // start, so the next started service is the stop request.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(application).clearStartedServices();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.activity_content);
        SwitchPreference notificationSwitch = (SwitchPreference) fragment.findPreference("key_get_notification");
        // The switch starts checked, matching the default true used when the preference is read
        // below.
        assertTrue(notificationSwitch.isChecked());

        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Row 0 of the preference list is taken to be the switch, and the click toggles it as a
        // tap would.
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(Prefs.getBoolean("key_get_notification", true));
        Intent stop = shadowOf(application).getNextStartedService();
        assertEquals("com.quabetra.whatsave.stopservice", stop.getAction());
        // Delivering the stop intent by hand is what shows its effect, since the shadow only
        // records started services and does not run them.
        NotificationService service = Robolectric.buildService(NotificationService.class, stop).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
