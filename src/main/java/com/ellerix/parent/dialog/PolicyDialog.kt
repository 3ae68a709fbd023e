/*
 * Presents a policy-consent dialog that the user cannot close with back or an outside tap, plus a
 * second reconfirm dialog for when the user declines. Agreeing in either dialog passes startTime
 * to timeoutCallback and sets the companion's shown flag, but closes nothing. Disagree in the
 * first dialog opens ConfirmDialog and hides this one, unless showCondition returns true. Disagree
 * in ConfirmDialog cancels both dialogs, unless cancelCondition returns true. isShowing also
 * counts the reconfirm dialog, so the flow reads as visible while either dialog is up.
 */
package com.ellerix.parent.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.R
import com.ellerix.parent.binding.DialogPolicyBinding
import com.ellerix.parent.binding.PolicyReconfirmBinding

class PolicyDialog(val activity: Activity) : Dialog(activity, R.style.dialogstyle) {
    private var confirmDialog : ConfirmDialog? = null

    /**
     * Receives startTime on agreement; when it is null, agreeing only sets the shown flag.
     */
    var timeoutCallback: ((Long) -> Unit)? = null

    /**
     * Returning true suppresses the reconfirm step, and null lets it proceed.
     */
    var showCondition: (() -> Boolean)? = null

    var cancelCondition: (() -> Boolean)? = null

    /**
     * Captured when the dialog object is created, not when it is shown, and this is the value
     * handed to the agree callback.
     */
    var startTime:Long = TimeUtils.getTimeNow();

    /**
     * Inflated on first access, which is the setContentView call in init.
     */
    private val binding by lazy {
        DialogPolicyBinding.inflate(LayoutInflater.from(activity))
    }

    /** Agreeing (here or in the reconfirm step) runs the action with startTime. */
    fun setOnAgree(action: (Long) -> Unit) {
        timeoutCallback = action
    }

    /** The reconfirm step's disagree runs the condition; see cancelCondition. */
    fun setOnDisagree(condition: () -> Boolean) {
        cancelCondition = condition
    }

    init {
        setContentView(binding.root)
        bindListeners()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.let { window ->
            window.setGravity(Gravity.CENTER)
            val attributes = window.attributes
            // The dp_300 resource is read in pixels and truncated to an int.
            attributes.width = window.context.resources.getDimension(R.dimen.dp_300).toInt()
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
        }
    }

    /**
     * The dialog stays open, so dismissing it after agreement is left to the callback. The flag is
     * set after the callback returns, so isShown() is still false inside the callback.
     */
    private fun notifyTimeout() {
        timeoutCallback?.let {
            it(startTime)
        }
        shown = true
    }

    private fun showConfirmDialog() {
        // Because of != true, a null condition counts as false and the reconfirm dialog appears.
        // hide() keeps this window alive so it can be shown or cancelled later, and each disagree
        // tap replaces confirmDialog with a new instance.
        if (showCondition?.invoke() != true) {
            confirmDialog = ConfirmDialog(activity)
            confirmDialog!!.show()
            hide()
        }
    }

    private fun bindListeners() {
        binding.agreeButton.setOnClickListener { onConfirmClicked(it) }
        binding.disagreeText.setOnClickListener { onShowConfirmClicked(it) }
        binding.userText.setOnClickListener { onTermsClicked(it) }
        binding.privacyText.setOnClickListener { onPrivacyClicked(it) }
    }

    private fun onConfirmClicked(view: View) {
        notifyTimeout()
    }

    private fun onShowConfirmClicked(view: View) {
        showConfirmDialog()
    }

    private fun onTermsClicked(view: View) {
        ARouter.getInstance()
            .build("/parent/web")
            .withString("KEY_WEB_URL", "https://portal.example/license-agreement")
            .withString("KEY_WEB_TITLE", view.context.getString(R.string.text_terms_user))
            .withBoolean("KEY_WEB_SHOW_WEB_TITLE", true)
            .navigation()
    }

    private fun onPrivacyClicked(view: View) {
        ARouter.getInstance()
            .build("/parent/web")
            .withString("KEY_WEB_URL", "https://portal.example/privacy-policy")
            .withString("KEY_WEB_TITLE", view.context.getString(R.string.text_terms_privacy))
            .withBoolean("KEY_WEB_SHOW_WEB_TITLE", true)
            .navigation()
    }

    private fun cancelAll() {
        // The same null-as-false rule applies: with no cancelCondition both dialogs are cancelled,
        // and a true result leaves both as they are.
        if (cancelCondition?.invoke() != true) {
            confirmDialog?.cancel()
            cancel()
        }
    }

    override fun cancel() {
        // Cancelling this dialog, from any caller, also cancels the reconfirm dialog.
        confirmDialog?.cancel()
        super.cancel()
    }

    override fun isShowing(): Boolean {
        // Stays true while this dialog is hidden behind ConfirmDialog.
        return super.isShowing() || confirmDialog?.isShowing == true
    }

    companion object PrivacyDialogHelper {
        // set once the user has agreed to the policy
        @Volatile
        private var shown = false

        fun isShown() = shown
    }

    /**
     * Inner so its buttons can reach the outer dialog's private notifyTimeout and cancelAll. It
     * uses the same width rule and is likewise closed only by its buttons.
     */
    inner class ConfirmDialog(val activity: Activity) : Dialog(activity, R.style.dialogstyle) {

        private val binding by lazy {
            PolicyReconfirmBinding.inflate(LayoutInflater.from(activity))
        }

        init {
            setContentView(binding.root)
            bindListeners()
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.let {
                it.setGravity(Gravity.CENTER)
                val attributes = it.attributes
                attributes.width = it.context.resources.getDimension(R.dimen.dp_300).toInt()
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.attributes = attributes
            }
        }


        private fun bindListeners() {
            binding.agreeButton.setOnClickListener {
                // Agreeing here does the same as the first dialog's agree button.
                this@PolicyDialog.notifyTimeout()
            }
            binding.disagreeText.setOnClickListener {
                this@PolicyDialog.cancelAll()
            }
        }

    }

}
