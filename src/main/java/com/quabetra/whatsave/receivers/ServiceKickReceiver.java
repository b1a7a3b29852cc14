/*
 * Reacts to a start broadcast by launching the notification service as a foreground service, with
 * an action that tells it to start or stop according to a stored preference.
 */
package com.quabetra.whatsave.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.pixplicity.easyprefs.library.Prefs;
import com.quabetra.whatsave.services.NotificationService;

public class ServiceKickReceiver extends BroadcastReceiver {

    private final static String TAG = ServiceKickReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG, "Service kicked...");

        // Any other action, or an intent without an action, is ignored.
        if (intent.getAction() != null
                && intent.getAction().equals("ACTION_START_NOTIFICATION_SERVICE")) {
            Intent i = new Intent(context, NotificationService.class);

            /* check flag */
            if (Prefs.getBoolean("key_get_notification", true)) {
                i.setAction("com.quabetra.whatsave.startservice");
            } else {
                i.setAction("com.quabetra.whatsave.stopservice");
            }
            // The foreground start call is used for both the start and the stop action.
            ContextCompat.startForegroundService(context, i);
        }
    }
}
