package com.quabetra.whatsave.settings.view;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.quabetra.whatsave.R;

/**
 * The notification switch; a change kicks the receiver so the service follows it.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        findPreference("key_get_notification").setOnPreferenceChangeListener((preference, newValue) -> {
            getActivity().sendBroadcast(new Intent("ACTION_START_NOTIFICATION_SERVICE").setPackage(getActivity().getPackageName()));
            return true;
        });
    }
}
