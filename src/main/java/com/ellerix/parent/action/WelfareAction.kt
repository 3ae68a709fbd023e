/*
 * Startup step that fetches loss-prevention data and, when it carries a picture URL, shows that
 * picture in a confirm dialog. The step finishes when that dialog is dismissed, or at once when
 * the response has no picture or a non-200 code.
 */
package com.ellerix.parent.action

import com.ellerix.common.api.ConsoleApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.dialog.WelfareConfirmDialog

class WelfareAction : ParentAction {

    private var done = false

    private var welfareDialog: WelfareConfirmDialog? = null

    private fun markDone() {
        done = true
        ActionManager.advance()
    }

    override fun perform(activity: ActionActivity) {
        val consoleApi = RetrofitManager.build(ConsoleApi::class.java)
        consoleApi.getLossPreventionData().observe(activity) { response ->
            MyLog.e("response: $response")
            if (response.code == 200) {
                // A missing data object or a missing pic_url both become an empty string, so they
                // take the same finish-now path as an empty URL.
                val url = response.data?.pic_url ?: ""
                if (url.isEmpty()) {
                    markDone()
                } else {
                    val welfareConfirmDialog = WelfareConfirmDialog(activity)
                    welfareConfirmDialog.setImageUrl(url)
                    welfareConfirmDialog.setOnDismissListener {
                        markDone()
                    }
                    welfareConfirmDialog.show()
                    welfareDialog = welfareConfirmDialog
                }
            } else {
                markDone()
            }
        }
    }

    override fun isVisible(): Boolean {
        return !done
    }

    /**
     * Releases the dialog on teardown so it does not outlive the activity.
     */
    override fun onDestroy() {
        welfareDialog?.dismiss()
        welfareDialog = null
    }
}
