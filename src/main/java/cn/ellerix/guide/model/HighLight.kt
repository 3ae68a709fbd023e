package cn.ellerix.guide.model

import android.graphics.RectF
import android.view.View

/** A view cut out of the dimmed background, grown by padding, with its tips placed by relativeGuide. */
class HighLight(
    val view: View,
    val shape: Shape,
    val round: Int,
    val padding: Int,
    val relativeGuide: RelativeGuide?
) {
    enum class Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }

    /** The view's bounds, grown by padding, in the coordinates of [parent]. */
    fun rectIn(parent: View): RectF {
        val at = IntArray(2)
        val origin = IntArray(2)
        view.getLocationInWindow(at)
        parent.getLocationInWindow(origin)
        val left = (at[0] - origin[0] - padding).toFloat()
        val top = (at[1] - origin[1] - padding).toFloat()
        return RectF(left, top, left + view.width + 2 * padding, top + view.height + 2 * padding)
    }
}
