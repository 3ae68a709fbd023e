/*
 * Turns the server's latest protocol publish time into the show/time decision for the policy
 * dialog, treating an error, missing data or a parse failure as no dialog.
 */
package com.ellerix.parent.action

import com.ellerix.common.api.ApiObserver
import com.ellerix.common.utils.TimeUtils

class ProtocolVersionObserver(private val function: (show: Boolean, time: Long) -> Unit,
                              private val time: Long?) : ApiObserver<String>() {
    override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
        function.invoke(false, 0)
    }

    override fun onSuccess(data: String?) {
        if (null == data) {
            function.invoke(false, 0)
            return
        }

        try {
            val publishTime = TimeUtils.str2Long(data,  "yyyy-MM-dd HH:mm:ss")
            // E.g. agreement stored at an instant earlier than the parsed publish time gives show
            // with publishTime; a null stored time throws here and lands in the catch.
            if (time!! < publishTime) {
                function.invoke(true, publishTime)
            } else {
                function.invoke(false, 0)
            }
        } catch (e: Exception) {
            function.invoke(false, 0)
        }
    }
}
