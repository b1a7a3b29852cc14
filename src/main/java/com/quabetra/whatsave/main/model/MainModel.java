/*
 * Model of the main screen, which holds only a presenter reference; it drops that reference on
 * destroy, except when the screen is merely being recreated.
 */
package com.quabetra.whatsave.main.model;

import com.quabetra.whatsave.main.MVP_Main;

public class MainModel implements MVP_Main.PresenterToModel
{
    private static final String TAG = MVP_Main.class.getSimpleName();
    private MVP_Main.ModelToPresenter mPresenter;


    public MainModel(MVP_Main.ModelToPresenter p_mPresenter) {
        this.mPresenter = p_mPresenter;
    }


    @Override
    public void onDestroy(boolean p_isChangingConfig) {

        if (!p_isChangingConfig) {
            mPresenter = null;
        }
    }
}
