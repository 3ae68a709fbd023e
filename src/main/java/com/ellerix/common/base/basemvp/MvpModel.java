package com.ellerix.common.base.basemvp;

/**
 * The data side of a contract.
 */
public interface MvpModel {
    /**
     * Frees what the model holds (pending requests); called when its presenter is destroyed.
     */
    void release();
}
