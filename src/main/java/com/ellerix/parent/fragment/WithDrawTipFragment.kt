/*
 * Shows the notice screen before account cancellation. It displays the stored phone partly masked
 * and bolds the end of the notice text. The next button continues at once when the membership has
 * expired. Otherwise a confirmation dialog with the membership end date appears, and only its
 * confirm button continues. Continuing only has an effect inside WithDrawActivity.
 */
package com.ellerix.parent.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ellerix.common.base.BaseFragment
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.SPHelper
import com.ellerix.common.utils.TimeUtils
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.activity.WithDrawActivity

class WithDrawTipFragment : BaseFragment() {
    override fun onPageInit() {

    }

    override fun onPageDestroy() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_with_draw_tip
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<Button>(R.id.btn_next)!!.setOnClickListener { onUnregisterClick(it) }
        var phone: String = SPHelper.getUserPhone()
        // Only an 11-character number is masked, and any other length is shown in full. For
        // example, "13800001234" becomes "138" + "****" + "1234".
        if (phone.length == 11) {
            phone = phone.substring(0, 3) + "****" + phone.subSequence(7, 11)
        }
        requireView().findViewById<TextView>(R.id.tv_account)!!.text = "注销账号：$phone"

        requireView().findViewById<TextView>(R.id.tv_unregister_content)!!.apply {
            val content = this@WithDrawTipFragment.context?.getString(R.string.unregister_account_content)
            // The span runs from length-16 to length-1, which is 15 characters ending just before
            // the last one. For a 100-character text, indices 84 to 98 are bold. The text must
            // have at least 16 characters, or the negative start makes setSpan throw.
            val spannable: Spannable = SpannableString(content)
            // Bold the tail of the notice text
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                spannable.length - 16,
                spannable.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spannable
        }
    }

    private fun onUnregisterClick(v: View) {
        val userManager = UserManager.getInstance()
        // Expired members have nothing to lose, so they skip the confirmation.
        if (userManager.isExpired) {
            navigateToTip()
        } else {
            // With no attached activity no dialog is shown and the click does nothing.
            activity?.let {dialogActivity->
                val dialog = CommonDialog(dialogActivity).apply {
                    setCancelText("取消")
                    setConfirmText("确定")

                    val textColor = ContextCompat.getColor(requireContext(), R.color.text_default)
                    setCancelTextColor(textColor)
                    setConfirmTextColor(textColor)
                    // The expiry time from UserManager's userInfo is passed through
                    // TimeUtils.yMDHMS2YMD before being placed in the prompt.
                    setContentText("您的会员有效期至${TimeUtils.yMDHMS2YMD(userManager.userInfo.expiredTime)},注销账号后会员将无法保留，确定注销吗？")
                    setDialogListener(object : CommonDialog.DialogListener {
                        // ok() is the path that continues to navigateToTip. cancel() only closes
                        // the dialog.
                        override fun cancel() {
                            dismiss()
                        }

                        override fun ok() {
                            dismiss()
                            navigateToTip()
                        }
                    })
                }
                dialog.show()
            }

        }
    }

    /**
     * Acts only when hosted by WithDrawActivity and passes this fragment's own class to its
     * navigateToFragment.
     */
    private fun navigateToTip() {
        val activity = activity
        if (activity is WithDrawActivity) {
            activity.navigateToFragment(WithDrawTipFragment::class.java)
        }
    }

    companion object {
        @JvmStatic
        fun create(): WithDrawTipFragment {
            return WithDrawTipFragment()
        }
    }
}
