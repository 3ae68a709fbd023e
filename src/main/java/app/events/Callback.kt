/*
 * Declares the start, stop and reset hooks that a listener implements.
 */
package app.events

/**
 * 事件回调
 */
interface Callback {
    fun onStart()
    fun onStop()
    fun onReset()
}
