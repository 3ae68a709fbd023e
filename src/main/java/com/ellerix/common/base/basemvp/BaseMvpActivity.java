package com.ellerix.common.base.basemvp;

import com.ellerix.common.base.BaseActivity;

/**
 * Activity base of an MVP screen: a layout-id activity (see BaseActivity) that destroys its
 * presenter with it.
 */
public abstract class BaseMvpActivity extends BaseActivity {

    public abstract MvpPresenter getPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MvpPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
