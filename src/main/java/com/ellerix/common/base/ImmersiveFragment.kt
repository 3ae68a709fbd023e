/*
 * Sets fitsSystemWindows on the fragment's root view or its toolbar, so the fragment handles
 * system-bar insets when its host ImmersiveActivity does not. immersive checks isNeedImmersive,
 * then sets the flag on the toolbar if getToolbar finds one, or on the root view otherwise, and
 * notifies the activity through fragmentImmersive. clearImmersive resets both flags, and it also
 * runs when the view is destroyed.
 */
package com.ellerix.common.base

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ellerix.common.utils.ImmersiveHelper
import java.lang.ref.WeakReference

open class ImmersiveFragment : Fragment(), ImmersiveHelper {
    /**
     * The toolbar is looked up in the current view on each access, so a recreated view is
     * followed and no destroyed view is held.
     */
    private val toolbarRef get() = WeakReference(getToolbar(getRootView()))
    private val toolbar: View?
        get() = toolbarRef.get()

    override fun getRootView(): ViewGroup? {
        return try {
            // Returns null when there is no view or when the view is not a ViewGroup, since the
            // failed cast is caught.
            view as ViewGroup?
        } catch (e: Exception) {
            null
        }
    }

    override fun immersive() {
        if (isNeedImmersive()) {
            val rootView = getRootView() ?: return
            if (toolbar == null) {
                rootView.setFitsSystemWindows(true)
            } else {
                rootView.setFitsSystemWindows(false)
                toolbar?.setFitsSystemWindows(true)
            }
            (requireActivity() as? ImmersiveActivity)?.fragmentImmersive()
        } else {
            clearImmersive()
        }
    }

    /**
     * True only when the host is an ImmersiveActivity that neither needs immersion itself nor has
     * its own toolbar.
     */
    override fun isNeedImmersive(): Boolean =
                requireActivity() is ImmersiveActivity &&
                !(requireActivity() as ImmersiveActivity).isNeedImmersive() &&
                !(requireActivity() as ImmersiveActivity).hasToolbar()

    override fun hasToolbar(): Boolean {
        return toolbar != null
    }

    open fun onImmersiveStateChanged() {}

    override fun onDestroyView() {
        // Resets the flags while getView still returns this view.
        clearImmersive()
        super.onDestroyView()
    }

    fun clearImmersive() {
        toolbar?.setFitsSystemWindows(false)
        getRootView()?.setFitsSystemWindows(false)
    }

}
