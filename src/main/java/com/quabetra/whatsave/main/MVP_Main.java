/*
 * Declares the main screen's contracts: the view calls the presenter through ViewToPresenter, the
 * presenter answers through PresenterToView, and the model and presenter reach each other through
 * PresenterToModel and ModelToPresenter.
 */
package com.quabetra.whatsave.main;

import android.content.Context;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

public interface MVP_Main {

    interface ModelToPresenter {

        Context getAppContext();

        Context getActivityContext();
    }

    interface PresenterToModel {
        /**
         * The flag is true when the screen is only being recreated for a configuration change.
         */
        void onDestroy(boolean p_isChangingConfig);
    }

    interface ViewToPresenter {
        /**
         * Lets an existing presenter be attached to a new view instance.
         */
        void setView(PresenterToView p_view);
        void onDestroy(boolean p_isChanging);
        void populateRecyclerView(RecyclerView recyclerView);
        void checkPermissions();
        boolean arePermissionsGranted();
        void onListItemClicked(int position);
        void multiSelect(ActionMode mActionMode, int position);
        void onMultiSelectModeStart();
        void onDestroyActionMode();
        void onButtonSaveClicked();
    }

    interface PresenterToView {

        Context getAppContext();

        Context getActivityContext();

        void onPermissionSuccess();

        void onPermissionFail();

        void hideProgress();

        void showProgress();

        void changeSwipeRefreshStatus(boolean status);

        void showToast(Toast toast);

        void onListItemClick(int position);

        void onListItemLongClick(int position);

        void exitActionMode();
    }
}
