/*
 * A fixed-width, centred dialog that offers membership, with a confirm and a cancel button. The
 * binding is inflated when the dialog is built, so the chainable text setters work before show.
 * onCreate sets the content and then wires the window, the confirm label and the clicks. Each
 * button dismisses the dialog and then passes it to its callback.
 */
package com.ellerix.common.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.ViewGroup
import com.ellerix.common.R
import com.ellerix.common.binding.DialogBecomeVipBinding
import com.ellerix.common.data.constant.UserManager

class BecomeVipDialog(context: Context) : Dialog(context) {
    /**
     * Runs after the dialog has dismissed on a confirm tap; left null, the tap only dismisses.
     */
    var confirmCallback: ((BecomeVipDialog) -> Unit)? = null
    var cancelCallback: ((BecomeVipDialog) -> Unit)? = null
    /**
     * Inflated eagerly, so the setters below can write into views before onCreate runs.
     */
    private val binding = DialogBecomeVipBinding.inflate(layoutInflater)


    fun setContentText(content: CharSequence) = apply {
        binding.tvDialogBecomeVipContent.text = content
    }
    fun setLinkedContentText(content: CharSequence) = apply {
        binding.tvDialogBecomeVipContent.text = content
        // Lets ClickableSpans in content respond to taps; setContentText sets the same view but
        // leaves the movement method as it was.
        binding.tvDialogBecomeVipContent.movementMethod = LinkMovementMethod.getInstance()
    }
    fun setTitleText(title: CharSequence) = apply {
        binding.tvDialogBecomeVipTitle.text = title
    }

    // The callers' names for the setters and callbacks above.
    override fun setTitle(title: CharSequence?) {
        // Writes into the layout's own title view rather than the window title that Dialog would
        // use.
        binding.tvDialogBecomeVipTitle.text = title
    }
    fun setDialogTitle(title: CharSequence) = setTitleText(title)
    fun setContent(content: CharSequence) = setContentText(content)
    fun setDialogMessage(content: CharSequence) = setContentText(content)
    /**
     * All six confirm names write the one confirmCallback field, so the last call wins.
     */
    fun setConfirmCallback(callback: (BecomeVipDialog) -> Unit) = apply { confirmCallback = callback }
    fun setOnConfirmListener(callback: (BecomeVipDialog) -> Unit) = setConfirmCallback(callback)
    fun setOnConfirmClick(callback: (BecomeVipDialog) -> Unit) = setConfirmCallback(callback)
    fun setOnConfirm(callback: (BecomeVipDialog) -> Unit) = setConfirmCallback(callback)
    fun setOnBecomeVipClick(callback: (BecomeVipDialog) -> Unit) = setConfirmCallback(callback)
    fun setPayAction(callback: (BecomeVipDialog) -> Unit) = setConfirmCallback(callback)
    /**
     * The three cancel names likewise replace the single cancelCallback.
     */
    fun setOnCancelClick(callback: (BecomeVipDialog) -> Unit) = apply { cancelCallback = callback }
    fun setOnCancel(callback: (BecomeVipDialog) -> Unit) = setOnCancelClick(callback)
    fun setDashboardCallback(callback: (BecomeVipDialog) -> Unit) = setOnCancelClick(callback)

    private fun initViews() {
        // Neither the back key nor a tap outside closes it, so the two buttons are the way out
        // that runs a callback.
        setCancelable(false)
        setCanceledOnTouchOutside(false)


        window?.apply {
            setGravity(Gravity.CENTER)
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Width is the dp_290 dimension converted to pixels, and height wraps the content; the
            // transparent background lets the layout draw its own shape.
            attributes.width = context.resources.getDimension(R.dimen.dp_290).toInt()
            setBackgroundDrawableResource(R.color.transparent)
        }
        with(binding) {
            // Read once per onCreate from UserManager: userType 2 gets the first label, any other
            // value the second, and a later change is not shown until onCreate runs again.
            ivDialogBecomeVipConfirm.text = if (UserManager.getInstance().userInfo.userType == 2) {
                "续费会员"
            } else "成为会员"

            ivDialogBecomeVipConfirm.setOnClickListener {
                // Dismisses first, then hands the callback this dialog, not the listener's own
                // receiver.
                dismiss()
                confirmCallback?.invoke(this@BecomeVipDialog)
            }
            ivDialogBecomeVipCancel.setOnClickListener {
                dismiss()
                cancelCallback?.invoke(this@BecomeVipDialog)
            }
        }

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs after setContentView so the views and window it configures belong to the shown
        // content.
        initViews()
    }
}
