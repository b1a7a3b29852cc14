/*
 * Contracts for the settings screen's model-view-presenter split: the activity calls the presenter
 * through ViewToPresenter, the presenter calls back through PresenterToView, and the model reaches
 * contexts only through ModelToPresenter.
 */
package com.quabetra.whatsave.settings;

import android.content.Context;
import android.widget.Toast;

public interface MVP_Settings {

    interface ViewToPresenter {
        void setView(PresenterToView view);

        void onDestroy(boolean isChangingConfig);
    }

    interface PresenterToView {

        void showProgress();

        void hideProgress();

        void showToast(Toast toast);

        Context getAppContext();

        Context getActivityContext();
    }

    interface PresenterToModel {
        void onDestroy(boolean isChangingConfig);
    }

    interface ModelToPresenter {

        Context getAppContext();

        Context getActivityContext();
    }
}
