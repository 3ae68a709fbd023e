package com.ellerix.parent.network

import android.os.Handler
import android.os.Looper
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.AppConfig
import com.ellerix.parent.analytics.SocketMessageHandler
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Holds the one socket to the server that SocketMessageHandler speaks through: AppConfig.WEBSOCKET_URL
 * (or the setting parent.socket_url) followed by the parent's user id. It opens with the first
 * notice, which the dashboard sends when it starts, and is released when the dashboard closes. What
 * the socket receives goes to SocketMessageHandler.handleMessage; all of it runs on the main thread.
 */
object WebSocketManager {

    private val main = Handler(Looper.getMainLooper())
    private val client by lazy { OkHttpClient() }
    private var socket: WebSocket? = null
    private var userId = 0
    private var isOpen = false
    /** What waits for the socket to open: run on opening, or the second part when it cannot open. */
    private val waiting = mutableListOf<Pair<() -> Unit, () -> Unit>>()

    /** Runs onOpen once the parent's socket is open (at once when it is), onFail when it cannot be opened. */
    fun whenOpen(userId: Int, onOpen: () -> Unit, onFail: () -> Unit) {
        if (socket != null && this.userId == userId) {
            if (isOpen) return onOpen()
        } else {
            connect(userId)
        }
        waiting.add(onOpen to onFail)
    }

    /** Sends the text when the socket is open; false when it is not. */
    fun send(text: String): Boolean = isOpen && socket?.send(text) == true

    fun release() {
        socket?.close(1000, null)
        socket = null
        isOpen = false
        waiting.clear()
        MyLog.log("socket released")
    }

    private fun connect(userId: Int) {
        socket?.close(1000, null)
        isOpen = false
        this.userId = userId
        val url = System.getProperty("parent.socket_url", AppConfig.WEBSOCKET_URL) + userId
        socket = client.newWebSocket(Request.Builder().url(url).build(), Listener())
    }

    private fun opened(webSocket: WebSocket, open: Boolean) {
        if (webSocket !== socket) return
        isOpen = open
        if (!open) socket = null
        val done = waiting.toList()
        waiting.clear()
        done.forEach { if (open) it.first() else it.second() }
    }

    private class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            main.post { opened(webSocket, true) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            main.post { SocketMessageHandler.handleMessage(text, false) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            main.post { opened(webSocket, false) }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            main.post { opened(webSocket, false) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            MyLog.log("socket failed: $t")
            main.post { opened(webSocket, false) }
        }
    }
}
