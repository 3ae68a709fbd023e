package cn.ellerix.guide.model

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import cn.ellerix.guide.core.Controller

/**
 * Tips inflated from [layout] beside a highlight: to its LEFT, TOP, RIGHT or BOTTOM ([gravity]),
 * [padding] pixels away.
 */
open class RelativeGuide(@LayoutRes val layout: Int, val gravity: Int, val padding: Int) {

    /** Where the tips go: margins in the overlay, and the corner they count from. */
    inner class MarginInfo {
        var leftMargin = 0
        var topMargin = 0
        var rightMargin = 0
        var bottomMargin = 0
        var gravity = Gravity.START or Gravity.TOP
    }

    /** Adjusts the computed place before the tips are added. */
    open fun offsetMargin(marginInfo: MarginInfo, viewGroup: ViewGroup, view: View) {}

    /** Called once the tips are shown, to wire their buttons to the controller. */
    open fun onLayoutInflated(view: View, controller: Controller) {}
}
