/*
 * Settings model that only holds its presenter; onDestroy drops that reference unless the teardown
 * is a configuration change, when the retained presenter is still needed.
 */
package com.quabetra.whatsave.settings.model;

import com.quabetra.whatsave.settings.MVP_Settings;

public class SettingsModel implements MVP_Settings.PresenterToModel {

    private static final String TAG = MVP_Settings.class.getSimpleName();

    private MVP_Settings.ModelToPresenter mPresenter;

    public SettingsModel(MVP_Settings.ModelToPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void onDestroy(boolean isChangingConfig) {
        if (!isChangingConfig) {
            mPresenter = null;
        }
    }
}
