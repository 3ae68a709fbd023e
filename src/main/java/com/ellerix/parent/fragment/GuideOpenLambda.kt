/*
 * Click handler that ignores the clicked view and opens ParentGuideActivity with the fragment's
 * context.
 */
package com.ellerix.parent.fragment

import android.view.View
import com.ellerix.parent.activity.ParentGuideActivity

internal class GuideOpenLambda(
    private val fragment: HomeFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        ParentGuideActivity.start(fragment.requireContext())
    }
}
