/*
 * Listens to an animation that runs a view inside a root's overlay and takes that view out once
 * the animation stops. When the animation ends, it first runs the finish callback and then posts
 * the removal to the main looper one frame later. When the animation is cancelled, it removes the
 * view at once and skips finish.
 */
package com.ellerix.parent.analytics

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup

class ViewOverlayRemover(
        private val root: ViewGroup,
        private val running: View,
        private val finish: (() -> Unit)?,
): Animator.AnimatorListener {

    private val frameDelay = ValueAnimator.getFrameDelay()

    /**
     * A message with what 0 triggers the overlay removal, and every message counts as handled.
     */
    private val handler = Handler(Looper.getMainLooper()) { handleMessage(it) }

    private fun handleMessage(msg: Message): Boolean {
        if (msg.what == 0) {
            root.overlay.remove(running)
        }
        return true
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        finish?.invoke()
        animation.removeListener(this@ViewOverlayRemover)
        // Remove the view from the overlay one frame later
        handler.sendMessageDelayed(Message().apply { what = 0 }, frameDelay)
    }

    override fun onAnimationCancel(animation: Animator) {
        animation.removeListener(this@ViewOverlayRemover)
        root.overlay.remove(running)
    }

    override fun onAnimationStart(animation: Animator) {}
}
