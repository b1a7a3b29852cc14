/*
 * Drives the main screen: it lists image and video files from a fixed status directory on a
 * background thread and hands them to a list adapter on the main thread. Taps either open a viewer
 * screen or toggle a file's selection. Selected files are saved one at a time, and a toast reports
 * how many succeeded. The view is held weakly, and the file and selection lists are shared by
 * reference with the adapter. Every subscription except the permission request goes into one
 * composite that onDestroy clears, and setModel must be called before onDestroy.
 */
package com.quabetra.whatsave.main.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.gun0912.tedpermission.TedPermission;
import com.quabetra.whatsave.R;
import com.quabetra.whatsave.adapters.StatusAdapter;
import com.quabetra.whatsave.commons.Config;
import com.quabetra.whatsave.commons.CustomMethods;
import com.quabetra.whatsave.commons.Navigator;
import com.quabetra.whatsave.events.StatusClickEvent;
import com.quabetra.whatsave.interfaces.StatusAdapterListener;
import com.quabetra.whatsave.main.MVP_Main;
import com.tedpark.tedpermission.rx2.TedRx2Permission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter implements MVP_Main.ViewToPresenter, MVP_Main.ModelToPresenter, StatusAdapterListener {

    private static final String TAG = MVP_Main.class.getSimpleName();


    /**
     * Weak so the presenter does not keep an activity alive; onDestroy sets it to null and setView
     * replaces it.
     */
    private WeakReference<MVP_Main.PresenterToView> mView;
    private MVP_Main.PresenterToModel mModel;
    /**
     * Replaced rather than mutated by each refresh; it starts empty, so a failed first listing
     * yields an empty list.
     */
    private List<File> mFiles = new ArrayList<>();
    /**
     * Replaced by a new list when multi-select starts or the action mode ends; the adapter sees
     * the new list only after setFiles.
     */
    private List<File> mSelectedFiles = new ArrayList<>();
    /**
     * Null until the first listing is delivered; the methods that touch it check for that.
     */
    private StatusAdapter adapter;
    /**
     * Counts successful saves across the chained saveFile calls and is reset at each save request.
     */
    private int count_success = 0;
    /**
     * Collects subscriptions so that onDestroy can cancel them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * Leaves the model unset; onDestroy calls the model without a null check.
     */
    public MainPresenter(MVP_Main.PresenterToView p_view) {
        mView = new WeakReference<>(p_view);
    }

    /**
     * Clearing first stops pending callbacks from reaching a view that is about to go away; the
     * composite still takes new work when the presenter is kept across a configuration change.
     */
    @Override
    public void onDestroy(boolean p_isChanging) {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
        mView = null;
        mModel.onDestroy(p_isChanging);
        if (!p_isChanging) {
            mModel = null;
        }
    }

    /**
     * Throws only after onDestroy has dropped the reference; if the activity was collected, the
     * weak reference yields null instead.
     */
    private MVP_Main.PresenterToView getView() throws NullPointerException {
        if (mView == null)
            throw new NullPointerException("View is unavailable");
        return mView.get();
    }

    @Override
    public void setView(MVP_Main.PresenterToView p_view) {
        this.mView = new WeakReference<>(p_view);
    }

    @Override
    public void populateRecyclerView(RecyclerView recyclerView) {

        // Turned on here and turned off in the main-thread callback once the list is attached.
        getView().changeSwipeRefreshStatus(true);

        Disposable disposable = Observable.just(new File(Config.WHATSAPP_STATUS_PATH))
                                          .subscribeOn(Schedulers.io())
                                          .flatMap(file -> {
                                              // listFiles returns null when the path is not a
                                              // readable directory; in that case, as with an empty
                                              // result, the current mFiles is passed on unchanged.
                                              File[] files = listValidFiles(file);
                                              List<File> list = mFiles;
                                              if (files != null && files.length > 0) {
                                                  files = sortByDate(files);
                                                  list = new ArrayList<File>(Arrays.asList(files));
                                              }
                                              return Observable.just(list);
                                          })
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(list -> {
                                              // mFiles changes on the main thread, where clicks
                                              // read it. The adapter shares mFiles and
                                              // mSelectedFiles by reference with this presenter.
                                              mFiles = list;
                                              // Every refresh builds a new adapter and attaches
                                              // it, replacing any earlier one.
                                              adapter = new StatusAdapter(getActivityContext(), mFiles, mSelectedFiles, this);
                                              recyclerView.setAdapter(adapter);
                                              getView().changeSwipeRefreshStatus(false);
                                          });
        compositeDisposable.add(disposable);
    }


    private File[] listValidFiles(File file) {
        // The filter is a substring test on the name, so "clip.mp4.tmp" passes as well; it is also
        // case-sensitive, so "A.JPG" does not.
        return file
                .listFiles((dir, name) -> name.contains(".png") || name.contains(".jpg") || name.contains(".mp4"));
    }

    // newest first
    private File[] sortByDate(File[] filesArray) {
        // The arguments are swapped in the compare: for times 100 and 200 it returns
        // Long.compare(200, 100) = 1, so the file at 200 sorts first. The given array is sorted in
        // place.
        Arrays.sort(filesArray, (file, t1) -> Long.compare(t1.lastModified(), file.lastModified()));
        return filesArray;
    }

    @SuppressLint("CheckResult")
    @Override
    public void checkPermissions() {
            // This progress indicator is hidden in the result callback whether or not the
            // permissions are granted.
            getView().showProgress();
            TedRx2Permission.with(getActivityContext())
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request()
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(tedPermissionResult -> {
                                getView().hideProgress();
                                if (tedPermissionResult.isGranted()) {
                                    getView().onPermissionSuccess();
                                }else {
                                    getView().onPermissionFail();
                                    getView().showToast(makeToast("Permission Denied!"));
                                }
                            });

    }

    @Override
    public void onListItemClicked(int position) {

        // Rejects an empty list or a position past the end, for example position 5 when there are
        // 5 files.
        if (! (mFiles.size() > 0 && position < mFiles.size()) ) {
            getView().showToast(makeToast(getString(R.string.something_went_wrong)));
            return;
        }

        File file = mFiles.get(position);

        if (file != null) {
            // Posted sticky so the event stays in the bus and reaches the viewer screen when that
            // screen registers after starting.
            EventBus.getDefault().postSticky(new StatusClickEvent(file));
            Navigator.navigate(getActivityContext(), Navigator.SCREEN.VIEW_STATUS);
        } else {
            getView().showToast(makeToast(getString(R.string.something_went_wrong)));
        }
    }

    @Override
    public void multiSelect(ActionMode mActionMode, int position) {
        if (mActionMode != null) {
            // Toggles the file at position: File equality compares paths, so a second call for the
            // same position removes the file again.
            if (mSelectedFiles.contains(mFiles.get(position)))
                mSelectedFiles.remove(mFiles.get(position));
            else
                mSelectedFiles.add(mFiles.get(position));
            // With three files selected the title becomes "3"; with none it is blank.
            if (mSelectedFiles.size() > 0)
                mActionMode.setTitle(""+mSelectedFiles.size());//show selected item count on action mode
            else
                mActionMode.setTitle("");//remove item count from action mode
            // Both lists are passed again because the selection may be a new list object that the
            // adapter has not yet seen.
            if(adapter != null)
                adapter.setFiles(mFiles, mSelectedFiles);
        }
    }

    @Override
    public void onMultiSelectModeStart() {
        // A fresh list, not a cleared one, so the list the adapter currently holds is left
        // untouched.
        mSelectedFiles = new ArrayList<>();
    }

    @Override
    public void onDestroyActionMode() {
        mSelectedFiles = new ArrayList<>();
        if(adapter != null)
            adapter.setFiles(mFiles, mSelectedFiles);
    }

    @Override
    public void onButtonSaveClicked() {
        count_success = 0;
        // saveFile(0) reads index 0, so it is only started when at least one file is selected.
        if(mSelectedFiles.size()>0){
            saveFile(0);
        }else{
            getView().showToast(makeToast(getString(R.string.select_statuses_first)));
        }
    }

    @Override
    public boolean arePermissionsGranted() {
        // Checks both storage permissions without prompting the user.
        return TedPermission.isGranted(getActivityContext(), Manifest.permission.READ_EXTERNAL_STORAGE,
                                                             Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private Toast makeToast(String msg) {
        return Toast.makeText(getActivityContext(), msg, Toast.LENGTH_SHORT);
    }

    // saves the selected files one after another, then reports the result on the main thread
    private void saveFile(int index) {
        // Each next save starts in the previous save's callback, so saves run one after another in
        // selection order.
        Disposable disposable = CustomMethods.saveFile(getAppContext(), mSelectedFiles.get(index))
                                             .subscribe(success -> {
                                                 if(success)
                                                     count_success++;
                                                 // With three files selected, calls run for index 0,
                                                 // 1 and 2, and only the last one reaches the report
                                                 // branch.
                                                 if (index + 1 < mSelectedFiles.size()) {
                                                     saveFile(index + 1);
                                                 } else {
                                                     // Switches to the main thread so that the toast and
                                                     // exitActionMode run there, whatever thread the save
                                                     // emits on.
                                                     Disposable disposable1 = Observable.just(true)
                                                                                        .observeOn(AndroidSchedulers.mainThread())
                                                                                        .subscribe(new_success -> {
                                                                                            // Reached once every file was tried; a count of
                                                                                            // 0 means that all of them failed.
                                                                                            if (count_success > 0) {
                                                                                                // If 2 of 3 files are saved, the message starts with
                                                                                                // "2 ".
                                                                                                getView().showToast(makeToast(count_success + " " + getString(R.string.statuses_saved_successfully)));
                                                                                            } else {
                                                                                                getView().showToast(makeToast(getString(R.string.something_went_wrong)));
                                                                                            }
                                                                                            getView().exitActionMode();
                                                                                        });
                                                     compositeDisposable.add(disposable1);
                                                 }
                                             });
        compositeDisposable.add(disposable);
    }



    private String getString(@StringRes int resId){
        // Resolves strings through the application context rather than the activity.
        return getAppContext().getString(resId);
    }

    public void setModel(MVP_Main.PresenterToModel p_mModel) {
        this.mModel = p_mModel;
    }

    @Override
    public Context getAppContext() {
        try{
            // Turns the missing-view exception into null, so callers must accept a null context.
            return getView().getAppContext();
        }catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Context getActivityContext(){
        try{
            return getView().getActivityContext();
        }catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public void onListItemClick(int position) {
        // Adapter clicks are forwarded to the view unchanged.
        getView().onListItemClick(position);
    }

    @Override
    public void onListItemLongClick(int position) {
        getView().onListItemLongClick(position);
    }
}
