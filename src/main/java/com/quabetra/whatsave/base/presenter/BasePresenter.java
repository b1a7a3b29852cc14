/*
 * Handles the shared menu actions (about, more apps, rate, feedback, settings) by getting the
 * activity context from a weakly held view and passing it to navigation and helper calls. setModel
 * must run before onDestroy. onDestroy clears the view and forwards the flag to the model, and
 * drops the model only on a final destroy. After a configuration change, setView must reattach a
 * view.
 */
package com.quabetra.whatsave.base.presenter;

import android.content.Context;
import android.widget.Toast;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.quabetra.whatsave.base.MVP_Base;
import com.quabetra.whatsave.commons.CustomMethods;
import com.quabetra.whatsave.commons.Navigator;

import java.lang.ref.WeakReference;

public class BasePresenter implements MVP_Base.ViewToPresenter, MVP_Base.ModelToPresenter {
    private static final String TAG = "BasePresenter";

    private WeakReference<MVP_Base.PresenterToView> mView;
    private MVP_Base.PresenterToModel mModel;

    public BasePresenter(MVP_Base.PresenterToView view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void onDestroy(boolean isChangingConfig) {
        mView = null;
        mModel.onDestroy(isChangingConfig);
        if (!isChangingConfig)
            mModel = null;
    }

    /**
     * Throws only once onDestroy has cleared the reference; a collected view returns null instead.
     */
    private MVP_Base.PresenterToView getView() throws NullPointerException {
        if (mView == null) {
            throw new NullPointerException("View is unavailable");
        }
        return mView.get();
    }

    @Override
    public void setView(MVP_Base.PresenterToView view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void onAboutClicked() {
        Navigator.navigate(getActivityContext(), Navigator.SCREEN.ABOUT);
    }

    @Override
    public void onMoreAppsClicked() {
        CustomMethods.openDevelopersPage(getActivityContext());
    }

    @Override
    public void onRateUsClicked() {
        RatingDialog ratingDialog = new RatingDialog.Builder(getActivityContext()).build();
        // If the view is already cleared this throws, unlike the context getters, which catch it.
        getView().showRatingDialog(ratingDialog);
    }

    @Override
    public void onFeedbackClicked() {
        CustomMethods.sendEmail(getActivityContext());
    }

    @Override
    public void onSettingsClicked() {
        Navigator.navigate(getActivityContext(), Navigator.SCREEN.SETTINGS);
    }

    public void setModel(MVP_Base.PresenterToModel model) {
        this.mModel = model;
    }

    private Toast makeToast(String text) {
        return Toast.makeText(this.getActivityContext(), text, Toast.LENGTH_SHORT);
    }

    @Override
    public Context getAppContext() {
        try {
            return getView().getAppContext();
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Context getActivityContext() {
        try {
            return getView().getActivityContext();
        } catch (NullPointerException e) {
            return null;
        }
    }
}
