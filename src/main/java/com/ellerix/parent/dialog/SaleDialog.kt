/*
 * Shows a centered promotion dialog that back presses and outside taps cannot dismiss; its image
 * comes from a SaleActiveBean and its buttons hand control back to a SaleAction. Both the close
 * button and the image post a PayActivityEventBus when the bean has a gif, then call
 * showNextDialog so the action can move on to its next dialog. Before that, the image tap also
 * records event 119, runs the bean's jump and calls ActionManager.disable().
 */
package com.ellerix.parent.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.ellerix.common.data.bean.parent.PayActivityEventBus
import com.ellerix.common.data.bean.parent.SaleActiveBean
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GlideUtil
import com.ellerix.parent.R
import com.ellerix.parent.action.ActionManager
import com.ellerix.parent.action.SaleAction
import org.greenrobot.eventbus.EventBus

class SaleDialog(activity: Activity, activeAction: SaleAction, saleActiveBean: SaleActiveBean) :
    Dialog(activity, R.style.dialogstyle) {
    /**
     * Both properties are read when a button is tapped, but the image is loaded only once during
     * construction. Replacing saleActiveBean later therefore changes what the clicks do without
     * changing the picture.
     */
    var activeAction: SaleAction = activeAction
    var saleActiveBean: SaleActiveBean = saleActiveBean

    init {
        setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_active, null))
        initViews()
        // Only the two image buttons close the dialog, since back presses and outside touches are
        // turned off.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.let {
            it.setGravity(Gravity.CENTER)
            val lp = it.attributes
            lp.width = context.resources.getDimension(R.dimen.dp_300).toInt()
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = lp
        }
    }

    private fun initViews() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            cancel()
            if (saleActiveBean.gif != null) {
                EventBus.getDefault().post(PayActivityEventBus(saleActiveBean))
            }
            activeAction.showNextDialog()
        }
        findViewById<ImageView>(R.id.iv_active).setOnClickListener {
            EventHelper.Holder.getInstance().onEvent(context, 119)
            cancel()
            if (saleActiveBean.gif != null) {
                EventBus.getDefault().post(PayActivityEventBus(saleActiveBean))
            }
            saleActiveBean.actionJump(context)
            ActionManager.disable()
            activeAction.showNextDialog()
        }
        saleActiveBean.image?.let {
            GlideUtil.adjustImagePlaceHolder(
                findViewById<ImageView>(R.id.iv_active).context,
                it,
                findViewById(R.id.iv_active)
            )
        }
    }
}
