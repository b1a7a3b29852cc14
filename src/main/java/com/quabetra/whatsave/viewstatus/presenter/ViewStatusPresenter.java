/*
 * Presenter for viewing a single status: it shows an image through Glide or a video in a player
 * view, remembers that file, and later saves or shares it on request, besides checking storage
 * permissions. Save results arrive through Rx and are switched to the main thread before a toast
 * is shown; save subscriptions are kept in a composite that onDestroy clears. The view is held
 * weakly and every context lookup goes through it, so after teardown those lookups return null.
 * setModel must be called before onDestroy, which forwards teardown to the model.
 */
package com.quabetra.whatsave.viewstatus.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.quabetra.whatsave.R;
import com.quabetra.whatsave.commons.CustomMethods;
import com.quabetra.whatsave.commons.GlideApp;
import com.quabetra.whatsave.viewstatus.MVP_ViewStatus;
import com.tedpark.tedpermission.rx2.TedRx2Permission;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;

public class ViewStatusPresenter implements MVP_ViewStatus.ViewToPresenter, MVP_ViewStatus.ModelToPresenter {

    private MVP_ViewStatus.PresenterToModel mModel;
    private WeakReference<MVP_ViewStatus.PresenterToView> mView;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The file last shown by loadImage or loadVideo; it stays null until one of them runs, and
     * save and share then show something_went_wrong instead.
     */
    private File file;
    private static final String TAG = MVP_ViewStatus.class.getSimpleName();

    public ViewStatusPresenter(MVP_ViewStatus.PresenterToView view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void onDestroy(boolean isChangingConfig) {
        // Cancels pending save work; the composite still takes new work if the presenter is reused.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
        mView = null;
        // Called without a null check, so setModel must have run before teardown.
        mModel.onDestroy(isChangingConfig);
        if (!isChangingConfig) {
            mModel = null;
        }
    }

    /**
     * Throws only when onDestroy has cleared the reference; a view that was collected yields null,
     * which later calls turn into NullPointerException.
     */
    private MVP_ViewStatus.PresenterToView getView() throws NullPointerException {
        if (mView != null) {
            return mView.get();
        } else {
            throw new NullPointerException("View is unavailable");
        }
    }

    @Override
    public void setView(MVP_ViewStatus.PresenterToView view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void loadImage(File file, ImageView imageView) {
        this.file = file;
        // Glide is bound to the activity context, so the load follows the activity's lifecycle.
        GlideApp.with(getActivityContext())
                .load(file.getAbsolutePath())
                .into(imageView);
    }

    @Override
    public void loadVideo(File file, UniversalVideoView videoView, View video_layout, UniversalMediaController mediaController) {
        this.file = file;
        // The absolute path is parsed as a URI without a scheme, so the video is addressed as a
        // plain local path.
        videoView.setVideoURI(Uri.parse(file.getAbsolutePath()));
        videoView.start();
        videoView.setMediaController(mediaController);
        // Only scale changes are handled; the callback resizes video_layout so the player can fill
        // the screen and return to its normal size.
        videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onStart(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onScaleChange(boolean isFullscreen) {
                if (isFullscreen) {
                    /*
                     * FULLSCREEN
                     */
                    ViewGroup.LayoutParams layoutParams = video_layout.getLayoutParams();
                    // Fullscreen makes the container fill its parent both ways.
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    video_layout.setLayoutParams(layoutParams);
                } else {
                    /*
                     * NORMAL
                     */
                    ViewGroup.LayoutParams layoutParams = video_layout.getLayoutParams();
                    // WRAP_CONTENT is the container's height in the layout.
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    video_layout.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {

            }
        });
    }

    @Override
    public void onFabClicked() {
        if (file != null) {
            // saveFile emits a Boolean; the result is re-emitted on the main thread because
            // showing a toast must happen on the UI thread, whichever thread saveFile emits on.
            Disposable disposable = CustomMethods.saveFile(getAppContext(), file).subscribe(saved -> {
                Disposable disposable1 = Observable.just(saved).observeOn(AndroidSchedulers.mainThread()).subscribe(isSaved -> {
                    if (isSaved)
                        getView().showToast(makeToast(getAppContext().getString(R.string.status_saved_successfully)));
                    else
                        getView().showToast(makeToast(getAppContext().getString(R.string.error_saving_file)));
                });
                // Added from inside the save callback, so onDestroy cancels the toast too.
                compositeDisposable.add(disposable1);
            });
            // Tracking the outer subscription lets the clear in onDestroy stop listening for a
            // save still in progress.
            compositeDisposable.add(disposable);
        } else
            getView().showToast(makeToast(getAppContext().getString(R.string.something_went_wrong)));
    }

    @SuppressLint("CheckResult")
    @Override
    public void checkPermissions() {
        // On denial the view is told first and a Permission Denied toast follows; this
        // subscription is not stored, so onDestroy does not clear it.
        TedRx2Permission.with(getActivityContext())
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(tedPermissionResult -> {
                    if (tedPermissionResult.isGranted()) {
                        getView().onPermissionSuccess();
                    } else {
                        getView().onPermissionFail();
                        getView().showToast(makeToast("Permission Denied!"));
                    }
                }, (throwable) -> {

                }, () -> {

                });
    }

    @Override
    public void onShareOptionSelected() {

        if (file != null) {
            // Relaxed VM policy so a file:// URI can be handed to other apps
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // A builder with nothing set replaces the VM policy for the whole process, and it
            // remains in place after the share.
            StrictMode.setVmPolicy(builder.build());

            /** Creation of the Action Intent to a chooser */
            Intent sharer = new Intent(Intent.ACTION_SEND);
            sharer.setType(CustomMethods.getStatusType(file) == CustomMethods.STATUS_TYPE_VIDEO ? "video/*" : "image/*");
            sharer.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            sharer.putExtra(Intent.EXTRA_TEXT, getAppContext().getResources().getString(R.string.app_name));
            // The chooser is started from the activity context, so it opens on top of this screen.
            getActivityContext().startActivity(Intent.createChooser(sharer, "Share Status"));
        } else {
            getView().showToast(makeToast(getAppContext().getString(R.string.something_went_wrong)));
        }
    }

    public void setModel(MVP_ViewStatus.PresenterToModel mModel) {
        this.mModel = mModel;
    }

    /**
     * Uses the activity context, which is null once the view is detached.
     */
    private Toast makeToast(String msg) {
        return Toast.makeText(getActivityContext(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public Context getAppContext() {
        // getView returning null still lands here, because calling getAppContext on null throws
        // the same exception.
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
