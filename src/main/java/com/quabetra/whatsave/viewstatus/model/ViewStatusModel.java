/*
 * Status viewer model that only holds its presenter and releases it on destroy unless the destroy
 * is a configuration change, when the retained presenter is still in use.
 */
package com.quabetra.whatsave.viewstatus.model;

import com.quabetra.whatsave.viewstatus.MVP_ViewStatus;

public class ViewStatusModel implements MVP_ViewStatus.PresenterToModel {

    private static final String TAG = MVP_ViewStatus.class.getSimpleName();

    private MVP_ViewStatus.ModelToPresenter mPresenter;

    public ViewStatusModel(MVP_ViewStatus.ModelToPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void onDestroy(boolean isChangingConfig) {
        if (!isChangingConfig) {
            mPresenter = null;
        }
    }
}
