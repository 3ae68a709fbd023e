/*
 * Shows the signed-in parent's auto-renewal contract and lets them stop it. The view binding comes
 * from setRootLayout and is shared by every other member. initView fills the header from
 * UserManager and hides the content. initViewModel starts fetchContract, which reveals the content
 * on success. It also observes autoPayStatus for the status label and contractInfo, which switches
 * the page between a cancelled notice and the contract details. The action button opens a
 * confirmation dialog whose cancel button sends fetchRenewal.
 */
package com.ellerix.parent.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.binding.ActivityAutoPayManagerBinding
import com.ellerix.parent.viewmodel.AutoPayViewModel as AutoPayManagerViewModel
import com.ellerix.parent.viewmodel.ContractInfo

class AutoPayManagerActivity : BaseMVVMActivity() {

    /**
     * Assigned only in setRootLayout, while initView, initViewModel and the click listener read
     * it, so any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAutoPayManagerBinding

    /**
     * Set in initViewModel and read again by clickListener when the user confirms, so a click that
     * happened before initViewModel ran would throw.
     */
    private lateinit var viewModel: AutoPayManagerViewModel

    companion object {

        /**
         * Passes no extras; the screen loads all of its data itself through the view model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AutoPayManagerActivity::class.java))
        }
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.title_activity_auto_pay_manager)
        // With no stored user, the avatar and name views keep whatever the layout defines.
        val userInfo = UserManager.getInstance().userInfo
        if (userInfo != null) {
            GlideUtil.displayCircleImage(
                binding.ivProfile,
                userInfo.profile,
                R.drawable.ic_profile_parent
            )
            binding.tvParentPhone.text = userInfo.nickName
        }
        binding.titleBar.ivBack.setOnClickListener { finish() }
        // Content stays hidden until fetchContract succeeds, so a failed request leaves only the
        // title bar and header visible.
        binding.nsvContentAutoPay.visibility = View.GONE
    }

    override fun initViewModel(): ViewModel {
        viewModel = ViewModelProvider(this).get(AutoPayManagerViewModel::class.java)
        showLoading()
        // The loading indicator opened just above is closed in both callbacks; an error with a
        // null message closes it without showing any dialog.
        viewModel.fetchContract().observe(this, object : ApiObserver<String>() {

            override fun onError(code: Int, msg: String?) {
                hideLoading()
                if (msg != null) {
                    showDialog(msg)
                }
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                binding.nsvContentAutoPay.visibility = View.VISIBLE
            }
        })
        viewModel.autoPayStatus.observe(this, Observer {
            // Only the value 1 counts as active; null, 0, 2 or any other value shows the stopped
            // status text.
            if (it == null || it != 1) {
                binding.tvPayStatus.text = getString(R.string.text_stop_auto_pay_status)
            } else {
                binding.tvPayStatus.text = getString(R.string.text_start_auto_pay_status)
            }
        })
        binding.tvActionAutoPay.setOnClickListener(clickListener)
        viewModel.contractInfo.observe(this, Observer<ContractInfo?> {
            // A null contract turns the page into the cancelled notice and hides the cancel action
            // and every detail label and value; the else branch re-shows the same views, because
            // later non-null data would otherwise stay hidden.
            if (it == null) {
                binding.tvTitleAutoPay.text = "取消自动续费说明"
                val content =
                    SpannableStringBuilder().apply {
                        append("您已成功关闭自动续费服务。之后将不会再自动扣费，订阅到期后不会续订。")
                        append("\n如需再次开通，您可以随时在【自动续费管理】中重新启用。")
                        // Highlight the opening notice in red
                        val startIndex = 0
                        // 34 is the length of the first appended sentence (13 + 11 + 10
                        // characters), so red covers exactly that sentence and stops before the
                        // newline; editing that text means updating this count.
                        val endIndex = startIndex + 34
                        setSpan(
                            ForegroundColorSpan(Color.RED),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                binding.tvContentAutoPay.text = content
                binding.viewLineAutoPay.visibility = View.GONE
                binding.tvTitleCancelAutoPay.visibility = View.GONE
                binding.tvActionAutoPay.visibility = View.GONE
                binding.tvNextChargeAmount.visibility = View.GONE
                binding.tvNextChargeAmountLabel.visibility = View.GONE
                binding.tvNextChargeTime.visibility = View.GONE
                binding.tvNextChargeTimeLabel.visibility = View.GONE
                binding.tvValidPeriod.visibility = View.GONE
                binding.tvValidPeriodLabel.visibility = View.GONE
                binding.tvOpenTime.visibility = View.GONE
                binding.tvOpenTimeLabel.visibility = View.GONE
            } else {
                binding.tvTitleAutoPay.text = "连续包月/自动续费？"
                binding.tvContentAutoPay.text =
                    "订阅周期：连续包月为1个月，连续包季为3个月，连续包年为1年。自动续费服务为您省去了每月手动续费的麻烦，省钱又省心！"
                binding.viewLineAutoPay.visibility = View.VISIBLE
                binding.tvTitleCancelAutoPay.visibility = View.VISIBLE
                binding.tvActionAutoPay.visibility = View.VISIBLE
                binding.tvNextChargeAmount.visibility = View.VISIBLE
                binding.tvNextChargeAmountLabel.visibility = View.VISIBLE
                binding.tvNextChargeTime.visibility = View.VISIBLE
                binding.tvNextChargeTimeLabel.visibility = View.VISIBLE
                binding.tvValidPeriod.visibility = View.VISIBLE
                binding.tvValidPeriodLabel.visibility = View.VISIBLE
                binding.tvOpenTime.visibility = View.VISIBLE
                binding.tvOpenTimeLabel.visibility = View.VISIBLE
                // pTime 1 gives the monthly label and 2 the quarterly one; any other value,
                // including 0 or null-like defaults, falls through to the yearly label.
                binding.tvTitleCancelAutoPay.text = when (it.pTime) {
                    1 -> "连续包月"
                    2 -> "连续包季"
                    else -> "连续包年"
                }
                binding.tvOpenTime.text = it.contractTime
                binding.tvNextChargeAmount.text = it.expiredTime
                binding.tvNextChargeTime.text = it.nextRenewalTime
                binding.tvValidPeriod.text = "¥${it.price}"
            }
        })
        return viewModel
    }

    override fun setRootLayout(): View {
        binding = ActivityAutoPayManagerBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Built when the activity is constructed, but it only touches viewModel when clicked; each
     * click creates a new dialog.
     */
    private val clickListener = View.OnClickListener {
        val dialog = CommonDialog(this)
        dialog.setDialogListener(object : CommonDialog.DialogListener {
            // The dialog's ok button is labelled text_save_auto_pay, so it keeps auto-renewal and
            // only closes the dialog.
            override fun ok() {
                dialog.cancel()
            }

            // The cancel button is the one that stops renewal. It closes the dialog before loading
            // starts, so the spinner is not shown behind it.
            override fun cancel() {
                dialog.cancel()
                showLoading()
                viewModel.fetchRenewal().observe(this@AutoPayManagerActivity, object : ApiObserver<String>() {

                    override fun onError(code: Int, msg: String?) {
                        hideLoading()
                        if (msg != null) {
                            showDialog(msg)
                        }
                    }

                    // Success only hides loading; this listener changes no views, so any page
                    // update has to arrive through the contractInfo or autoPayStatus observers.
                    override fun onSuccess(data: String?) {
                        hideLoading()
                    }
                })
            }
        })
        dialog.setContent(R.string.text_dialog_confirm_cancel_auto_pay)
        dialog.setOkText(R.string.text_save_auto_pay)
        dialog.setCancelText(R.string.text_cancel_auto_pay)
        dialog.show()
    }
}
