/*
 * Contracts for the status viewer screen: the view asks the presenter to show an image or video,
 * save, share, or check storage permissions, and the presenter reports back through
 * PresenterToView.
 */
package com.quabetra.whatsave.viewstatus;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;

public interface MVP_ViewStatus {

    interface ViewToPresenter {
        void setView(PresenterToView view);

        void onDestroy(boolean isChangingConfig);

        void loadImage(File file, ImageView imageView);

        /**
         * video_layout is the container the presenter resizes when the player switches between
         * fullscreen and normal size.
         */
        void loadVideo(File file, UniversalVideoView videoView, View video_layout, UniversalMediaController mediaController);

        /**
         * Saves whichever file was last passed to loadImage or loadVideo.
         */
        void onFabClicked();

        void checkPermissions();

        void onShareOptionSelected();
    }

    interface PresenterToView {

        void showProgress();

        void hideProgress();

        void showToast(Toast toast);

        Context getAppContext();

        Context getActivityContext();

        void onPermissionSuccess();

        void onPermissionFail();
    }

    interface PresenterToModel {
        void onDestroy(boolean isChangingConfig);
    }

    interface ModelToPresenter {

        Context getAppContext();

        Context getActivityContext();
    }
}
