/*
 * Fetches the sale activity list and shows one SaleDialog per entry, in order, on a weakly held
 * activity. An empty or failed response finishes the action at once. Otherwise index restarts at 0
 * and showNextDialog shows the entry at index and advances it. Once index reaches the list size,
 * the action finishes and ActionManager moves on.
 */
package com.ellerix.parent.action

import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.api.SaleApi
import com.ellerix.common.data.bean.parent.SaleActiveBean
import com.ellerix.parent.dialog.SaleDialog
import java.lang.ref.WeakReference

class SaleAction : ParentAction {

    private lateinit var saleActives: List<SaleActiveBean>

    private var activityRef: WeakReference<ActionActivity>? = null

    private var index = 0

    private var isFinished = false

    private var saleDialog: SaleDialog? = null

    override fun perform(activity: ActionActivity) {
        if (activity.canShowActions().not()) {
            finish()
            return
        }
        this.activityRef = WeakReference(activity)
        RetrofitManager.build(SaleApi::class.java)
            .saleActivityList2()
            .observe(activity, object : ApiObserver<List<SaleActiveBean>>() {
                override fun onSuccess(bean: List<SaleActiveBean>?) {
                    if (!bean.isNullOrEmpty()) {
                        saleActives = bean
                        index = 0
                        if (bean.any { it.type < 4 }) {
                            // If any entry has a type below 4, a queued VipGuidanceAction is
                            // dropped so it does not follow these dialogs.
                            ActionManager.removeActionOfType(VipGuidanceAction::class.java)
                        }
                        showNextDialog()
                        return
                    }
                    finish()
                }

                override fun onError(code: Int, msg: String?) {
                    finish()
                }
            })
    }

    fun showNextDialog() {
        // If the activity has been collected, this returns without showing a dialog or finishing.
        val ref = activityRef?.get() ?: return
        if (index >= saleActives.size) {
            finish()
            return
        }
        val nextSaleActive = saleActives[index++]
        saleDialog = SaleDialog(ref, this, nextSaleActive)
        saleDialog?.show()
    }

    private fun finish() {
        isFinished = true
        ActionManager.advance()
    }

    override fun isVisible(): Boolean {
        // A null dialog counts as visible, which covers the wait for the network response.
        return !isFinished && saleDialog?.isShowing != false
    }

    override fun onDestroy() {
        saleDialog?.cancel()
        saleDialog = null
        activityRef = null
    }
}
