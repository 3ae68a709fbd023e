/*
 * Holds one optional string-action callback; setCallback replaces any earlier one.
 */
package app.events

/**
 * 事件注册
 */
object ActionRegistry {
    private var callback: ((action: String) -> Unit)? = null
    fun setCallback(action: (action: String) -> Unit) {
        callback = action
    }
}
