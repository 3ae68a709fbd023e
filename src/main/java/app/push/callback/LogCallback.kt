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

    // alias results
    fun onAddAlias(isSuccess: Boolean, message: String) {
    }

    fun onSetAlias(isSuccess: Boolean, message: String) {
    }

    fun onDeleteAlias(isSuccess: Boolean, message: String) {
    }
}
