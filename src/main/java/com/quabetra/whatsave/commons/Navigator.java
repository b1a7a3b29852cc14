package com.quabetra.whatsave.commons;

import android.content.Context;
import android.content.Intent;

import com.quabetra.whatsave.about.AboutActivity;
import com.quabetra.whatsave.settings.view.SettingsActivity;
import com.quabetra.whatsave.viewstatus.view.ViewStatusActivity;

/**
 * Starts the app's screens, so presenters need not know the activity classes.
 */
public class Navigator {

    public enum SCREEN {
        ABOUT, SETTINGS, VIEW_STATUS
    }

    public static void navigate(Context context, SCREEN screen) {
        Class<?> activity;
        switch (screen) {
            case ABOUT:
                activity = AboutActivity.class;
                break;
            case SETTINGS:
                activity = SettingsActivity.class;
                break;
            default:
                activity = ViewStatusActivity.class;
        }
        context.startActivity(new Intent(context, activity));
    }
}
