package com.ellerix.common.base.basemvp;

/**
 * The view side of a contract; each contract's view interface adds its own methods.
 */
public interface MvpView {
}
