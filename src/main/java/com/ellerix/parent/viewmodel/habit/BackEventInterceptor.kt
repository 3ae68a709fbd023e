/*
 * Lets several lifecycle-bound handlers compete for a back press. The interceptor asks observers
 * newest first, skips any whose owner is not resumed, and lets the first resumed one decide.
 * Observers remove themselves once their owner is destroyed, either through the ON_DESTROY event
 * or when checked afterwards.
 */
package com.ellerix.parent.viewmodel.habit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class BackEventInterceptor {

    private val observers by lazy { mutableListOf<BackEventObserver>() }

    fun addObserver(observer: BackEventObserver) {
        observer.attach()
        // Inserting at index 0 makes the most recently added observer answer first.
        observers.add(0, observer)
        observer.callback = {
            removeObserver(observer)
        }
    }

    fun dispatchBackEvent(): Boolean {
        // Iterates a copy because checkBackState can call removeObserver, which would otherwise
        // change the list during the loop.
        for (observer in observers.toList()) {
            val state = observer.checkBackState()
            if (state == -1) {
                continue
            } else {
                return state == 1
            }
        }
        // Reached when the list is empty or no owner is resumed, so the back press counts as not
        // consumed.
        return false
    }

    fun removeObserver(observer: BackEventObserver) {
        observers.remove(observer)
    }


    abstract class BackEventObserver(private var lifecycleOwner: LifecycleOwner) :
        LifecycleObserver {

        var callback: (() -> Unit)? = null

        fun attach() {
            lifecycleOwner.lifecycle.addObserver(this)
        }

        abstract fun isBackConsumed(): Boolean


        /**
         * Returns 1 if the back event was consumed, 0 if not, and -1 if the owner is not resumed.
         */
        fun checkBackState(): Int {
            return if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (isBackConsumed()) {
                    1
                } else {
                    0
                }
            } else {
                // An owner found DESTROYED here is unregistered too, not only through onDestroy.
                if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    callback?.invoke()
                }
                -1
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            callback?.invoke()
        }

    }
}
