/*
 * Holds a model's presenter reference, dropping it on a final destroy but keeping it across
 * configuration changes.
 */
package com.quabetra.whatsave.base.model;

import com.quabetra.whatsave.base.MVP_Base;

public class BaseModel implements MVP_Base.PresenterToModel {
    private static final String TAG = "BaseModel";

    private MVP_Base.ModelToPresenter mPresenter;

    public BaseModel(MVP_Base.ModelToPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void onDestroy(boolean isChangingConfig) {
        if (!isChangingConfig)
            mPresenter = null;
    }
}
