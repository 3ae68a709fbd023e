package com.ellerix.parent.analytics

import com.ellerix.common.utils.MyLog

/**
 * Tells the child's device, through the server's socket (AppConfig.WEBSOCKET_URL), which of its
 * rules the parent changed, so that it fetches them again. The socket's manager is not in the
 * tree: a change is logged, and the child reads the rules from the server when it next syncs.
 */
class SocketMessageHandler {

    companion object Analytics {

        /** type names what changed, e.g. "restrict_group_change". */
        fun sendLog(type: String) {
            MyLog.log("socket notice: $type")
        }

        /** A notice about the account rather than a rule, e.g. "unbind_device" after a payment. */
        fun sendTypedLog(type: String) {
            sendLog(type)
        }

        /** A request to the child, e.g. "child_inspire_version"; its answer comes back as a push. */
        fun sendMessage(type: String) {
            sendLog(type)
        }

        /** The device the notices go to from now on. */
        fun switchDevice(deviceCode: String?) {
            MyLog.log("socket device: $deviceCode")
        }

        /**
         * Runs onReady once the socket may speak for deviceId; with no socket in the tree that is
         * at once, and onFail is left for a socket that does not answer.
         */
        fun awaitDeviceSwitch(deviceId: String, onReady: () -> Unit, onFail: () -> Unit) {
            MyLog.log("socket device ready: $deviceId")
            onReady()
        }

        /** A push's custom payload; fromPush tells it came by a push rather than the socket. */
        fun handleMessage(custom: String?, fromPush: Boolean) {
            MyLog.log("socket message ($fromPush): $custom")
        }

        /** Drops a pending request of this type, as its answer came by the server. */
        fun remove(type: String) {
            MyLog.log("socket request done: $type")
        }
    }
}
