package com.quabetra.whatsave;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * Reads the settings screen's preferences through Prefs and lets the notification service follow
 * the setting from the start.
 */
public class StatusSaverApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        sendBroadcast(new Intent("ACTION_START_NOTIFICATION_SERVICE").setPackage(getPackageName()));
    }
}
