/*
 * Settings activity that shows the settings fragment and wires an MVP presenter and model, keeping
 * them in a StateMaintainer so a configuration change reuses the same presenter with the new
 * activity as its view.
 */
package com.quabetra.whatsave.settings.view;

import android.os.Bundle;

import com.quabetra.whatsave.R;
import com.quabetra.whatsave.base.view.BaseActivity;
import com.quabetra.whatsave.commons.StateMaintainer;
import com.quabetra.whatsave.settings.MVP_Settings;
import com.quabetra.whatsave.settings.model.SettingsModel;
import com.quabetra.whatsave.settings.presenter.SettingsPresenter;

public class SettingsActivity extends BaseActivity implements MVP_Settings.PresenterToView {

    private final StateMaintainer mStateMaintainer = new StateMaintainer(getSupportFragmentManager(), SettingsActivity.class.getName());
    private MVP_Settings.ViewToPresenter mPresenter;
    private final static String TAG = SettingsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //SET CONTENT VIEW BEFORE SETTING THE UP contentView WITH MVP
        super.onCreate(savedInstanceState);
        // The layout must be set first because setUpViews puts the fragment into the
        // activity_content container it defines.
        setContentView(R.layout.activity_settings);
        setUpViews();
        setUpMVP();
    }

    private void setUpMVP() {
        // A fresh presenter and model are built on first entry or when the maintainer reports it
        // was recreated; otherwise the retained presenter is looked up by class name and
        // re-pointed at this activity instance.
        if (mStateMaintainer.firstTimeIn() || mStateMaintainer.wasRecreated()) {
            SettingsPresenter presenter = new SettingsPresenter(this);
            SettingsModel model = new SettingsModel(presenter);
            presenter.setModel(model);
            mStateMaintainer.put(presenter);
            mStateMaintainer.put(model);
            mPresenter = presenter;
        } else {
            mPresenter = (MVP_Settings.ViewToPresenter) mStateMaintainer.get(SettingsPresenter.class.getName());
            mPresenter.setView(this);
        }
    }

    private void setUpViews() {
        getFragmentManager().beginTransaction().replace(R.id.activity_content, new SettingsFragment()).commit();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

}
