/*
 * Defines the four contracts among view, presenter and model. The view forwards menu actions and
 * lifecycle events to the presenter. The presenter asks the view for contexts and to show dialogs
 * or toasts, and the model reaches contexts only through the presenter.
 */
package com.quabetra.whatsave.base;

import android.content.Context;
import android.widget.Toast;

import com.codemybrainsout.ratingdialog.RatingDialog;

public interface MVP_Base {

    interface ViewToPresenter {
        void onAboutClicked();

        void onMoreAppsClicked();

        void onRateUsClicked();

        void onFeedbackClicked();

        void onSettingsClicked();

        void setView(PresenterToView view);

        void onDestroy(boolean isChangingConfig);
    }

    interface PresenterToModel {

        void onDestroy(boolean isChangingConfig);
    }

    interface ModelToPresenter {

        Context getAppContext();

        Context getActivityContext();
    }

    interface PresenterToView {

        Context getAppContext();

        Context getActivityContext();

        void showRatingDialog(RatingDialog ratingDialog);

        void hideRatingDialog();

        void showToast(Toast toast);
    }
}
