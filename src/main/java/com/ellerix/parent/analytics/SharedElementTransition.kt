/*
 * Animates a bitmap copy of one view as it moves and resizes onto another view's place, both
 * measured relative to a root ViewGroup. transition forwards to startAnimation, which computes the
 * two bounds with getRelativeBounds and puts the copy in the root's overlay. An ObjectAnimator
 * then drives the copy: its evaluator interpolates rectangles, and its property applies each one
 * through layout. The source and target views themselves are never moved.
 */
package com.ellerix.parent.analytics

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.TypeEvaluator
import android.graphics.Point
import android.graphics.Rect
import android.util.Property
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

object SharedElementTransition {

    /**
     * Reading returns the view's current layout box. Writing calls layout directly, which
     * positions the overlay copy without a layout pass.
     */
    private val rectProperty = object : Property<View, Rect>(Rect::class.java, "rect") {
        override fun get(view: View): Rect {
            return Rect(view.left, view.top, view.right, view.bottom)
        }

        override fun set(view: View, value: Rect) {
            view.layout(value.left, value.top, value.right, value.bottom)
        }
    }

    private val rectEvaluator = TypeEvaluator<Rect> { fraction, start, end ->
        interpolateRect(fraction, start, end)
    }

    private val decelerateInterpolator = DecelerateInterpolator()

    /**
     * Position and size are interpolated separately and then recombined. Start (0,0,100,100) and
     * end (200,100,400,300) at 0.5 give left 100, top 50 and a size of 150 by 150, so
     * (100,50,250,200).
     */
    private fun interpolateRect(fraction: Float, start: Rect, end: Rect): Rect {
        val result = Rect()
        result.left = start.left + ((end.left - start.left) * fraction).toInt()
        result.top = start.top + ((end.top - start.top) * fraction).toInt()
        val startWidth = start.right - start.left
        val startHeight = start.bottom - start.top
        val endWidth = end.right - end.left
        val endHeight = end.bottom - end.top
        result.right = (result.left + (startWidth + (endWidth - startWidth) * fraction)).toInt()
        result.bottom = (result.top + (startHeight + (endHeight - startHeight) * fraction)).toInt()
        return result
    }

    /**
     * Both views are placed in one coordinate frame and the root's position is subtracted, leaving
     * the view's offset inside root. Width and height are the view's own.
     */
    private fun getRelativeBounds(root: View, view: View): Rect {
        val location = floatArrayOf(0f, 0f)
        accumulateLocation(view, location)
        reverseLocation(root, location)
        val left = location[0].toInt()
        val top = location[1].toInt()
        return Rect(left, top, left + view.width, top + view.height)
    }

    private fun startAnimation(
        root: ViewGroup,
        from: View,
        to: View,
        interpolator: TimeInterpolator,
        onComplete: (() -> Unit)?
    ) {
        val startBounds = getRelativeBounds(root, from)
        val endBounds = getRelativeBounds(root, to)
        val snapshot = ViewSnapshot.duplicate(from)
        root.overlay.add(snapshot)
        // No duration is set, so the animator's default duration applies.
        val animator = ObjectAnimator.ofObject(snapshot, rectProperty, rectEvaluator, startBounds, endBounds)
        animator.interpolator = interpolator
        animator.addListener(ViewOverlayRemover(root, snapshot, onComplete))
        animator.start()
    }

    /**
     * Screen location minus window location is the window's own position on screen. When both
     * views share a window, the offset added for the view and the one subtracted for the root
     * cancel.
     */
    private fun getWindowOffset(view: View): Point {
        val screenLocation = intArrayOf(0, 0)
        val windowLocation = intArrayOf(0, 0)
        view.getLocationOnScreen(screenLocation)
        view.getLocationInWindow(windowLocation)
        return Point(screenLocation[0] - windowLocation[0], screenLocation[1] - windowLocation[1])
    }

    /**
     * Sums each ancestor's left and top minus its scroll, then adds the view's own left and top.
     * Translation properties are not included.
     */
    private fun accumulateLocation(view: View, location: FloatArray) {
        var translationX = 0f
        var translationY = 0f
        var current = view.parent
        while (current is View) {
            translationX += (current.left - current.scrollX).toFloat()
            translationY += (current.top - current.scrollY).toFloat()
            current = current.parent
        }
        translationX += view.left
        translationY += view.top
        val offset = getWindowOffset(view)
        location[0] = translationX + offset.x
        location[1] = translationY + offset.y
    }

    /**
     * Mirrors accumulateLocation, but subtracts the root's position from the value already in
     * location.
     */
    private fun reverseLocation(root: View, location: FloatArray) {
        var translationX = 0f
        var translationY = 0f
        var current = root.parent
        while (current is View) {
            translationX -= (current.left - current.scrollX).toFloat()
            translationY -= (current.top - current.scrollY).toFloat()
            current = current.parent
        }
        translationX -= root.left
        translationY -= root.top
        val offset = getWindowOffset(root)
        location[0] += translationX - offset.x
        location[1] += translationY - offset.y
    }

    fun transition(
        root: ViewGroup,
        source: View,
        target: View,
        interpolator: TimeInterpolator = decelerateInterpolator,
        onComplete: (() -> Unit)? = null
    ) {
        startAnimation(root, source, target, interpolator, onComplete)
    }
}
