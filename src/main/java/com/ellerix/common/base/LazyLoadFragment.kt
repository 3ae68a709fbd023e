/*
 * Adds an abstract auto-refresh flag and an empty immersive-state callback.
 */
package com.ellerix.common.base

/**
 * 懒加载Fragment的抽象基类
 */
abstract class LazyLoadFragment : BaseFragment2() {
    /**
     * 是否自动刷新
     */
    abstract fun isAutoRefresh(): Boolean

    override fun onImmersiveStateChanged() {

    }
}
