/*
 * Centered, non-cancellable confirmation dialog built with chained setters that each return the
 * dialog. Each button action returns a Boolean, and the dialog closes only when that result is
 * true, so an action can keep it open. A button with no action set does nothing when tapped, and
 * neither back presses nor outside taps close the dialog.
 */
package com.ellerix.parent.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.ellerix.parent.R
import com.ellerix.parent.binding.DialogCommonConfirmBinding

class CommonConfirmDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
    private var confirmAction: (() -> Boolean)? = null
    private var cancelAction: (() -> Boolean)? = null
    
    /**
     * Lazy inflation lets the setters run before show(): they fill the same binding that onCreate
     * later attaches, so their text is kept.
     */
    private val binding: DialogCommonConfirmBinding by lazy {
        DialogCommonConfirmBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(R.style.dialogAnimation1)
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initViews()
    }

    private fun initViews() {
        window?.attributes = window?.attributes?.apply {
            gravity = Gravity.CENTER
            // Leaves a dp_48 margin on each side; for example, on a 1080px-wide screen with dp_48
            // at 144px the width is 1080 - 288 = 792px.
            width = context.resources.displayMetrics.widthPixels - context.resources.getDimensionPixelSize(R.dimen.dp_48) * 2
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        binding.tvOk.setOnClickListener {
            // A null action gives null, which is not true, so the dialog stays open.
            if (confirmAction?.invoke() == true) dismiss()
        }
        
        binding.tvCancel.setOnClickListener {
            if (cancelAction?.invoke() == true) dismiss()
        }
    }

    fun setMessage(message: String): CommonConfirmDialog {
        binding.tvTitle.text = message
        return this
    }
    
    fun setConfirmButton(text: String, action: () -> Boolean): CommonConfirmDialog {
        confirmAction = action
        binding.tvOk.text = text
        return this
    }
    
    fun setCancelButton(text: String, action: () -> Boolean): CommonConfirmDialog {
        cancelAction = action
        binding.tvCancel.text = text
        return this
    }
}
