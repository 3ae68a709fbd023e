package app.ui.transform

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class FadePageTransformer: ViewPager.PageTransformer{
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width

        when {
            position < -1 -> { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.alpha = 0f
            }
            position <= 0 -> { // [-1,0]
                // Use the default slide transition when
                // moving to the left page
                view.alpha = 1f
                // Translation and scale must be reset because a view that was in the (0,1] branch
                // keeps those values.
                view.translationX = 0f
                view.scaleX = 1f
                view.scaleY = 1f
            }
            // At position 0.5: alpha is 0.5, scale is 0.75 + 0.25 * 0.5 = 0.875, and translationX
            // is -0.5 * width, which keeps the page in place while the next page slides over it.
            position <= 1 -> { // (0,1]
                // Fade the page out.
                view.alpha = 1 - position
                // Counteract the default slide transition
                view.translationX = pageWidth * -position
                // Scale the page down (between MIN_SCALE and 1)
                val scaleFactor = (MIN_SCALE + (1 - MIN_SCALE) * (1
                        - abs(position)))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.alpha = 0f
            }
        }
    }

    companion object{
        /**
         * The page shrinks to this scale at position 1.
         */
        private const val MIN_SCALE = 0.75f
    }
}
