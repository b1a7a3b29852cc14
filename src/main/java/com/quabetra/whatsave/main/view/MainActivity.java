package com.quabetra.whatsave.main.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.quabetra.whatsave.R;
import com.quabetra.whatsave.base.view.BaseActivity;
import com.quabetra.whatsave.commons.StateMaintainer;
import com.quabetra.whatsave.main.MVP_Main;
import com.quabetra.whatsave.main.model.MainModel;
import com.quabetra.whatsave.main.presenter.MainPresenter;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

/**
 * Lists the statuses. A long press opens an action mode in which taps select statuses to save.
 */
public class MainActivity extends BaseActivity implements MVP_Main.PresenterToView {

    private final StateMaintainer mStateMaintainer = new StateMaintainer(getSupportFragmentManager(), MainActivity.class.getName());
    private MVP_Main.ViewToPresenter mPresenter;
    private ActionMode mActionMode;
    private final static String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressActivity)
    ProgressRelativeLayout progressActivity;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private final ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_multi_select, menu);
            mPresenter.onMultiSelectModeStart();
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_save) {
                mPresenter.onButtonSaveClicked();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            mActionMode = null;
            mPresenter.onDestroyActionMode();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setUpViews();
        setUpMVP();
        if (mPresenter.arePermissionsGranted()) {
            onPermissionSuccess();
        } else {
            mPresenter.checkPermissions();
        }
    }

    private void setUpViews() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        swipeRefreshLayout.setOnRefreshListener(() -> mPresenter.populateRecyclerView(recyclerView));
    }

    private void setUpMVP() {
        // A fresh presenter on first entry or when the stored state was lost, else the stored one.
        if (mStateMaintainer.firstTimeIn() || mStateMaintainer.wasRecreated()) {
            MainPresenter presenter = new MainPresenter(this);
            MainModel model = new MainModel(presenter);
            presenter.setModel(model);
            mStateMaintainer.put(presenter);
            mStateMaintainer.put(model);
            mPresenter = presenter;
        } else {
            mPresenter = (MVP_Main.ViewToPresenter) mStateMaintainer.get(MainPresenter.class.getName());
            mPresenter.setView(this);
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy(isChangingConfigurations());
        super.onDestroy();
    }

    @Override
    public void onPermissionSuccess() {
        mPresenter.populateRecyclerView(recyclerView);
    }

    @Override
    public void onPermissionFail() {
    }

    @Override
    public void hideProgress() {
        progressActivity.showContent();
    }

    @Override
    public void showProgress() {
        progressActivity.showLoading();
    }

    @Override
    public void changeSwipeRefreshStatus(boolean status) {
        swipeRefreshLayout.setRefreshing(status);
    }

    @Override
    public void onListItemClick(int position) {
        if (mActionMode != null) {
            mPresenter.multiSelect(mActionMode, position);
        } else {
            mPresenter.onListItemClicked(position);
        }
    }

    @Override
    public void onListItemLongClick(int position) {
        if (mActionMode == null) {
            mActionMode = startSupportActionMode(mActionModeCallback);
        }
        mPresenter.multiSelect(mActionMode, position);
    }

    @Override
    public void exitActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }
}
