/*
 * Centered, non-cancelable dialog that shows a fixed notification-settings message with part of it
 * highlighted, and runs one of two caller-supplied actions from its close icon or confirm button
 * while logging an event for each. The binding is inflated at construction, but it becomes the
 * content and is wired up only in onCreate.
 */
package com.ellerix.parent.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ellerix.common.R
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.SpannableStringFactory
import com.ellerix.parent.binding.DialogShowNotificationBinding

class ShowNotificationDialog(context: Context) : Dialog(context) {

    private val binding = DialogShowNotificationBinding.inflate(layoutInflater)

    private fun setupViews() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.also { win ->
            win.setGravity(Gravity.CENTER)
            win.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Width is the screen width minus the dp_40 dimension, e.g. 1080 px minus 120 px gives
            // 960 px.
            win.attributes.width =
                win.context.resources.displayMetrics.widthPixels - win.context.resources.getDimension(
                    R.dimen.dp_40
                ).toInt()
            win.setBackgroundDrawableResource(R.color.transparent)
        }
        binding.tvTitle.paint.isFakeBoldText = true
        // The close icon runs positiveAction and reports event 134, while the confirm button runs
        // negativeAction and reports event 133.
        binding.ivCancel.setOnClickListener(this::onPositiveClick)
        binding.btnConfirm.setOnClickListener(this::onNegativeClick)
        binding.tvContent.text = SpannableStringFactory
            .newInstance("可在“设置”-“通知”-“通知管理”-“晨星家长端”开启，请把常规推送、悬浮通知/横幅通知、锁屏通知等全部开启，以免错过消息。")
            .applyColorfulText(
                ContextCompat.getColor(context, R.color.guard_primary),
                "常规推送、悬浮通知/横幅通知、锁屏通知"
            )
            .build()
    }

    private var positiveAction: (() -> Unit)? = null
    private var negativeAction: (() -> Unit)? = null

    fun getPositiveAction(): (() -> Unit)? {
        return positiveAction
    }

    fun getNegativeAction(): (() -> Unit)? {
        return negativeAction
    }

    fun setPositiveAction(positiveAction: (() -> Unit)?) {
        this.positiveAction = positiveAction
    }

    fun setNegativeAction(negativeAction: (() -> Unit)?) {
        this.negativeAction = negativeAction
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }

    private fun onPositiveClick(v: View?) {
        // The action runs before the event is logged, so an exception thrown by it skips the
        // logging.
        positiveAction?.invoke()
        EventHelper.Holder.getInstance().onEvent(context, 134)
    }

    private fun onNegativeClick(v: View?) {
        negativeAction?.invoke()
        EventHelper.Holder.getInstance().onEvent(context, 133)
    }
}
