/*
 * Runs a foreground service that keeps a directory observer on the status folder alive while the
 * app is in the background. onCreate registers a notification channel on Android 8.0 and later,
 * promotes the service to the foreground with a persistent notification, and starts the observer;
 * onDestroy stops it. A start intent carrying the stop action tears the service down, while any
 * other start leaves it running.
 */
package com.quabetra.whatsave.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.quabetra.whatsave.R;
import com.quabetra.whatsave.commons.Config;
import com.quabetra.whatsave.commons.CustomMethods;
import com.quabetra.whatsave.commons.DirectoryFileObserver;

public class NotificationService extends Service {

    /**
     * Id under which the notification is both built and posted by startForeground.
     */
    public static final int NOTIFICATION_ID = 34224;
    private static final String TAG = NotificationService.class.getSimpleName();

    private DirectoryFileObserver directoryFileObserver;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand called");
        // A START_STICKY restart may arrive with a null intent, hence the null checks before
        // reading the action.
        if (intent != null && intent.getAction() != null && intent.getAction().equals("com.quabetra.whatsave.stopservice")) {
            stopForeground(true);
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must equal the channel id passed to showNotification below, or the foreground
            // notification has no channel on Android 8.0 and later.
            String channelId = "status_listener_channel";
            NotificationChannel channel = new NotificationChannel(channelId, "Status Listener", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }
        startForeground(NOTIFICATION_ID, CustomMethods.showNotification(NOTIFICATION_ID, this, "status_listener_channel",
                R.drawable.ic_notification, getString(R.string.notification_title), getString(R.string.notification_message), true));
        Log.d(TAG, "Observer set called");
        // The observer lives as long as this service instance; onDestroy stops it watching.
        directoryFileObserver = new DirectoryFileObserver(this, Config.WHATSAPP_STATUS_PATH);
        directoryFileObserver.startWatching();
    }

    @Override
    public void onDestroy() {
        directoryFileObserver.stopWatching();
        super.onDestroy();
    }
}
