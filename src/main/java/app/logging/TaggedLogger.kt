/*
 * Wraps android.util.Log with a changeable tag and an on/off switch. Each of v, d, i, w and e
 * calls log at its level, and log writes only while isEnabled is true. Subclasses may override any
 * level method.
 */
package app.logging

import android.util.Log

/**
 * 日志管理器
 * @param tag 日志标签
 */
open class TaggedLogger(var tag: String) {
    /**
     * 是否输出
     */
    var isEnabled = true

    private fun log(
        level: Int,
        msg: String
    ) {
        if (isEnabled) {
            when (level) {
                Log.VERBOSE -> Log.v(tag, msg)
                Log.DEBUG -> Log.d(tag, msg)
                Log.INFO -> Log.i(tag, msg)
                Log.WARN -> Log.w(tag, msg)
                Log.ERROR -> Log.e(tag, msg)
            }
        }
    }

    open fun v(msg: String) {
        log(Log.VERBOSE, msg)
    }

    open fun d(msg: String) {
        log(Log.DEBUG, msg)
    }

    open fun i(msg: String) {
        log(Log.INFO, msg)
    }

    open fun w(msg: String) {
        log(Log.WARN, msg)
    }

    open fun e(msg: String) {
        log(Log.ERROR, msg)
    }


}
