/*
 * Animates the bar toward a target value one unit at a time by posting messages to a handler on
 * the main looper. animateTo stores the target and posts an advance message. Each handled advance
 * moves progress by one and re-posts itself after 10 ms until the target or max is reached. reset
 * cancels pending advances and posts a reset message, so zeroing happens on the main thread after
 * any message already running. Callbacks from the chainable setters fire from the handler, and
 * detaching from the window drops all queued messages.
 */
package com.ellerix.parent.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.widget.ProgressBar

class SmoothProgressBar : ProgressBar {

    private var onCompleteCallback: (() -> Unit)? = null
    private var onResetCallback: (() -> Unit)? = null
    /**
     * Value the handler steps toward; each advance message reads it on the main thread.
     */
    private var targetProgress = 0

    /**
     * Created on first use and bound to the main looper, so progress changes and callbacks run on
     * the UI thread whatever thread calls animateTo or reset.
     */
    private val mHandler by lazy {
        ProgressHandler(this, Looper.getMainLooper())
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // Handler class to manage progress
    private class ProgressHandler(
        private val bar: SmoothProgressBar,
        looper: Looper
    ) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_ADVANCE -> {
                    var doMore = false
                    // Example: progress 0 and target 3 take three messages, ending at 3 about 20
                    // ms after the first; a target below the current progress jumps straight down
                    // in the else branch.
                    if (bar.progress < bar.targetProgress) {
                        bar.progress++
                        doMore = bar.progress < bar.targetProgress
                    } else {
                        bar.progress = bar.targetProgress
                    }

                    // Reaching max ends the chain and fires onComplete instead of scheduling
                    // another step.
                    if (bar.progress >= bar.max) {
                        bar.onCompleteCallback?.invoke() // Notify completion
                    } else if (doMore) {
                        val advanceMsg = Message().apply {
                            what = MSG_ADVANCE
                        }
                        sendMessageDelayed(advanceMsg, 10)
                    }
                }
                MSG_RESET -> {
                    bar.progress = 0
                    bar.onResetCallback?.invoke()
                }
            }
        }
    }

    // Animate to a target progress
    fun animateTo(progress: Int) {
        targetProgress = progress
        val msg = Message().apply {
            what = MSG_ADVANCE
        }
        mHandler.sendMessage(msg)
    }

    // Set a callback for when the progress completes
    fun onComplete(onCompleteCallback: () -> Unit) = apply {
        this.onCompleteCallback = onCompleteCallback
    }

    // Set a callback for when the progress resets
    fun onReset(onResetCallback: () -> Unit) = apply {
        this.onResetCallback = onResetCallback
    }

    // Reset progress to zero
    fun reset() {
        targetProgress = 0
        // Dropping queued advances first keeps an earlier animation from stepping again after the
        // reset zeroes progress.
        mHandler.removeMessages(MSG_ADVANCE)
        val msg = Message().apply {
            what = MSG_RESET
        }
        mHandler.sendMessage(msg)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Remove all pending messages
        mHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val MSG_RESET = 0
        private const val MSG_ADVANCE = 1
    }
}
