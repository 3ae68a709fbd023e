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
    }
}
