package com.quabetra.whatsave.base.view;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.quabetra.whatsave.R;
import com.quabetra.whatsave.base.MVP_Base;
import com.quabetra.whatsave.base.model.BaseModel;
import com.quabetra.whatsave.base.presenter.BasePresenter;

/**
 * Shared by the screens with the navigation drawer. Setting the content view binds the views and
 * sets up the toolbar and the drawer.
 */
public class BaseActivity extends AppCompatActivity implements MVP_Base.PresenterToView {

    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private MVP_Base.ViewToPresenter mBasePresenter;
    private RatingDialog mRatingDialog;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        setUpMVP();
        setUpDrawer();
    }

    private void setUpMVP() {
        BasePresenter presenter = new BasePresenter(this);
        presenter.setModel(new BaseModel(presenter));
        mBasePresenter = presenter;
    }

    private void setUpDrawer() {
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_about:
                    mBasePresenter.onAboutClicked();
                    break;
                case R.id.nav_more_apps:
                    mBasePresenter.onMoreAppsClicked();
                    break;
                case R.id.nav_rate_us:
                    mBasePresenter.onRateUsClicked();
                    break;
                case R.id.nav_feedback:
                    mBasePresenter.onFeedbackClicked();
                    break;
                case R.id.nav_settings:
                    mBasePresenter.onSettingsClicked();
                    break;
            }
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });
    }

    @Override
    protected void onDestroy() {
        if (mBasePresenter != null) {
            mBasePresenter.onDestroy(isChangingConfigurations());
        }
        super.onDestroy();
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void showRatingDialog(RatingDialog ratingDialog) {
        mRatingDialog = ratingDialog;
        mRatingDialog.show();
    }

    @Override
    public void hideRatingDialog() {
        if (mRatingDialog != null) {
            mRatingDialog.dismiss();
        }
    }

    @Override
    public void showToast(Toast toast) {
        toast.show();
    }
}
