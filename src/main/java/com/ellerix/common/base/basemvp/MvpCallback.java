package com.ellerix.common.base.basemvp;

/**
 * Carries a model's asynchronous result of type T back to its presenter; each contract's caller
 * supplies the implementation.
 */
public interface MvpCallback<T> {
}
