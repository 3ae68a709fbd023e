package com.ellerix.common.base.basemvp;

/**
 * The presenter side of a contract.
 */
public interface MvpPresenter {
    /**
     * Called when the view is destroyed; the presenter drops its view and model.
     */
    void onDestroy();
}
