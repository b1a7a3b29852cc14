/*
 * Settings presenter that keeps a weak reference to its view and a model set after construction.
 * It forwards context requests to the view, returning null once the view is detached, and on
 * destroy drops the view and passes the teardown on to the model.
 */
package com.quabetra.whatsave.settings.presenter;

import android.content.Context;
import android.widget.Toast;

import com.quabetra.whatsave.settings.MVP_Settings;
import com.quabetra.whatsave.viewstatus.MVP_ViewStatus;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.ref.WeakReference;

public class SettingsPresenter implements MVP_Settings.ViewToPresenter, MVP_Settings.ModelToPresenter {

    private MVP_Settings.PresenterToModel mModel;
    private WeakReference<MVP_Settings.PresenterToView> mView;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private File file;
    private static final String TAG = MVP_ViewStatus.class.getSimpleName();

    public SettingsPresenter(MVP_Settings.PresenterToView view) {
        mView = new WeakReference<>(view);
    }

    /**
     * setModel must have run first, since the model is called unconditionally here; the model
     * reference is kept across configuration changes so the retained pair stays linked.
     */
    @Override
    public void onDestroy(boolean isChangingConfig) {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        mView = null;
        mModel.onDestroy(isChangingConfig);
        if (!isChangingConfig) {
            mModel = null;
        }
    }

    /**
     * Throws only after onDestroy cleared the field; if the view was merely garbage-collected it
     * returns null instead.
     */
    private MVP_Settings.PresenterToView getView() throws NullPointerException {
        if (mView != null) {
            return mView.get();
        } else {
            throw new NullPointerException("View is unavailable");
        }
    }

    @Override
    public void setView(MVP_Settings.PresenterToView view) {
        mView = new WeakReference<>(view);
    }

    public void setModel(MVP_Settings.PresenterToModel mModel) {
        this.mModel = mModel;
    }

    private Toast makeToast(String msg) {
        return Toast.makeText(getActivityContext(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public Context getAppContext() {
        // A null view from getView also throws NullPointerException on this call, so both detached
        // cases end up returning null.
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
