/*
 * Declares a contract for immersive screens and supplies a depth-first search for a toolbar view
 * under a root.
 */
package com.ellerix.common.utils

import android.view.View
import android.view.ViewGroup
import android.widget.Toolbar
import com.ellerix.common.R

interface ImmersiveHelper {

    fun immersive()

    fun hasToolbar(): Boolean

    fun getRootView(): ViewGroup?

    fun isNeedImmersive(): Boolean = true

    fun getToolbar(root: ViewGroup?): View? {
        root ?: return null
        var target: View? = null
        var i = 0
        var limit = root.childCount
        while (i < limit) {
            var child = root.getChildAt(i)
            // Only ViewGroup children are tested or searched. A match by id, by the toolbar tag or
            // by either Toolbar class wins; otherwise the subtree is searched, and the first hit
            // ends the loop.
            if (child is ViewGroup) {
                if (child.id == R.id.toolbar) {
                    target = child
                } else {
                    if (TAG_TOOLBAR == child.tag || child is Toolbar || child is androidx.appcompat.widget.Toolbar)
                        target = child
                    else target = getToolbar(child)
                }
            }
            if (target != null) break
            i++
        }
        return target
    }

    companion object {
        const val TAG_TOOLBAR = "toolbar"
    }
}
