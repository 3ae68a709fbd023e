/*
 * Holds one guide page's data, set by chained calls: its highlights, its background colour, and an
 * optional tips layout with a callback. Controller reads these when it shows the page.
 */
package cn.ellerix.guide.model

import android.graphics.Color
import android.view.View
import androidx.annotation.LayoutRes
import cn.ellerix.guide.core.Controller

/** One page of a guide: its highlights, its background and an optional full-screen tips layout. */
class GuidePage {
    val highLights = ArrayList<HighLight>()
    /**
     * The default is black at an alpha of 150 out of 255, about 59% opaque.
     */
    var backgroundColor: Int = Color.argb(150, 0, 0, 0)
        private set
    @LayoutRes
    var layoutRes: Int = 0
        private set
    /**
     * Controller calls this with the inflated tips view right after adding it, before the
     * highlight tips are placed.
     */
    var onLayoutInflated: ((View, Controller) -> Unit)? = null
        private set

    fun addHighLight(view: View, shape: HighLight.Shape, round: Int, padding: Int, relativeGuide: RelativeGuide?) =
        apply { highLights.add(HighLight(view, shape, round, padding, relativeGuide)) }

    fun setBackgroundColor(color: Int) = apply { backgroundColor = color }

    fun setLayoutRes(@LayoutRes layout: Int) = apply { layoutRes = layout }

    fun setOnLayoutInflatedListener(listener: (View, Controller) -> Unit) = apply { onLayoutInflated = listener }

    companion object {
        @JvmStatic
        fun newInstance() = GuidePage()
    }
}
