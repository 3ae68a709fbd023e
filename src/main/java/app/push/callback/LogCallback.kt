package app.push.callback

/**
 * desc   : Log Callback
 */
interface LogCallback {
    // info level logging
    fun onInfo(enabled: Boolean, message: String) {
    }

    // warn level logging
    fun onWarning(enabled: Boolean, message: String) {
    }

    // error level logging
    fun onError(enabled: Boolean, message: String)
}
