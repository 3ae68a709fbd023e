package com.ellerix.parent.analytics

import com.ellerix.common.api.ApiResponse
import com.ellerix.common.data.bean.WebSocketResultBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.MessageEvent
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.network.WebSocketManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus

/**
 * Speaks to the child's device through the server's socket (WebSocketManager): a notice
 * {"type", "deviceCode"} names what the parent changed or asks for, for the current device; the
 * child's answers come back in the server's envelope {code, msg, data}, data a WebSocketResultBean,
 * and are posted on EventBus as MessageEvent(code, data).
 */
class SocketMessageHandler {

    companion object Analytics {

        private var deviceCode: String? = null
        /** Notices not sent yet (the socket is still opening), by type. */
        private val pending = LinkedHashMap<String, String>()
        private val answerType = object : TypeToken<ApiResponse<WebSocketResultBean>>() {}.type

        /** type names what changed, e.g. "restrict_group_change", or what is asked, e.g. "screen_shot". */
        fun sendLog(type: String) {
            val device = deviceCode ?: return MyLog.log("socket notice without a device: $type")
            pending[type] = JsonObject().apply {
                addProperty("type", type)
                addProperty("deviceCode", device)
            }.toString()
            sendPending()
        }

        /** A notice about the account rather than a rule, e.g. "unbind_device" after a payment. */
        fun sendTypedLog(type: String) {
            sendLog(type)
        }

        /** A request to the child, e.g. "child_inspire_version"; its answer comes back through the socket. */
        fun sendMessage(type: String) {
            sendLog(type)
        }

        /** The device the notices go to from now on. */
        fun switchDevice(deviceCode: String?) {
            this.deviceCode = deviceCode
        }

        /** Runs onReady once the socket speaks for deviceId (a device code), onFail when it cannot. */
        fun awaitDeviceSwitch(deviceId: String, onReady: () -> Unit, onFail: () -> Unit) {
            switchDevice(deviceId)
            val parent = DeviceManager.getInstance().getDevice(deviceId)?.user_id ?: return onFail()
            WebSocketManager.whenOpen(parent, onReady, onFail)
        }

        /** A message from the socket, or a push's custom payload (fromPush), in the server's envelope. */
        fun handleMessage(custom: String?, fromPush: Boolean) {
            MyLog.log("socket message (push: $fromPush): $custom")
            val message: ApiResponse<WebSocketResultBean>? = try {
                Gson().fromJson(custom, answerType)
            } catch (e: JsonParseException) {
                null
            }
            val data = message?.data ?: return
            EventBus.getDefault().post(MessageEvent(message.code, data))
        }

        /** Drops a notice of this type not sent yet, as its answer came by the server. */
        fun remove(type: String) {
            pending.remove(type)
        }

        private fun sendPending() {
            val parent = deviceCode?.let { DeviceManager.getInstance().getDevice(it) }?.user_id ?: return
            WebSocketManager.whenOpen(parent, {
                pending.values.removeAll { WebSocketManager.send(it) }
            }, {
                MyLog.log("socket not open, notices kept: ${pending.keys}")
            })
        }
    }
}
