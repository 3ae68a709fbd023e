package com.ellerix.parent.network

import com.ellerix.common.utils.MyLog

/**
 * Holds the socket that SocketMessageHandler speaks through (AppConfig.WEBSOCKET_URL). No socket
 * is opened in this tree, so releasing it, when the dashboard closes, only says so.
 */
object WebSocketManager {

    fun release() {
        MyLog.log("socket released")
    }
}
