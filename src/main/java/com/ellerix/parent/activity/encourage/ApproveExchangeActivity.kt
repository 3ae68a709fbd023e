/*
 * Shows one exchange request from a child and lets the parent agree or refuse it. The child name
 * and approval id come from intent extras in initViewModel, and initView then wires the controls
 * and calls loadData. loadData fetches the record through GuardApi, fills the text and credit
 * editor, and uses the status to pick a pending or decided layout. submitApproval sends the
 * decision using the record's fields, switches the layout and sets an activity result holding the
 * id and credit.
 */
package com.ellerix.parent.activity.encourage

import android.content.Intent
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.GuardApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.ApproveExchangeBean
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.binding.ApproveExchangeBinding
import com.ellerix.parent.views.widget.CreditIconSpan

@Route(path = "/parent/approveExchange")
class ApproveExchangeActivity : BaseMVVMActivity() {

    companion object {
        /**
         * Result codes for the caller, paired with the EXTRA_APPROVE_ID and EXTRA_CREDIT keys that
         * submitApproval puts in the result intent.
         */
        const val RESULT_AGREE = 16
        const val RESULT_REFUSE = 17

        const val EXTRA_CREDIT = "credit"
        const val EXTRA_APPROVE_ID = "approveId"
    }

    // Inflates the binding through its static factory and installs it as the content view.
    private val binding by lazy {
        val inflated = ApproveExchangeBinding.inflate(layoutInflater)
        setContentView(inflated.root)
        inflated
    }

    /**
     * Set only when loadData succeeds; submitApproval reads its title and device_id, so submitting
     * before a successful load throws.
     */
    private lateinit var approve: ApproveExchangeBean

    private lateinit var approveId: String
    private lateinit var childName: String

    override fun setRootLayout(): ConstraintLayout {
        return binding.root
    }

    override fun initView() {
        binding.apply {
            titleInclude.igBack.setOnClickListener { onBackClicked(it) }
            titleInclude.tvBack.setText(R.string.title_activity_approve_exchange)

            // Agree stays disabled while the entered credit is 0.
            creditEditView.setNumberChangeCallback { number ->
                agreeButton.isEnabled = number != 0
            }
            agreeButton.setOnClickListener { onAgreeClicked(it) }
            disagreeText.setOnClickListener { onDisagreeClicked(it) }
            disagreeText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            disagreeText.text = "不同意"
        }
        loadData()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onAgreeClicked(view: View) {
        // Decision codes 1 (agree) and 2 (refuse) match the loaded status values, where 1 is shown
        // as agreed.
        submitApproval(1)
    }

    private fun onDisagreeClicked(view: View) {
        submitApproval(2)
    }

    private fun loadData() {
        // approveId is lateinit, so initViewModel must already have run when initView calls this
        // method.
        showLoading()
        MyLog.d("ApproveID: $approveId")
        RetrofitManager.build(GuardApi::class.java)
            .loadApproveExchange(approveId)
            .observe(this, object : ApiObserver<ApproveExchangeBean>() {
                override fun onSuccess(data: ApproveExchangeBean) {
                    approve = data
                    hideLoading()
                    binding.run {
                        nameText.text = "$childName" + "家长："

                        val strPre = "$childName" + "向你申请在奖励中心增加的" + data.title + "（" + data.integral + ""
                        // The three spaces before ")" leave room for the credit icon.
                        val str = "$strPre   )"

                        val iconSpanned = CreditIconSpan(
                            this@ApproveExchangeActivity,
                            R.drawable.ic_encourage_credit,
                            descText.letterSpacing
                        )

                        descText.text = SpannableString(str).apply {
                            // The icon replaces only the middle one of the three spaces. For
                            // example, if strPre has 20 characters, the span covers index 21,
                            // which leaves one plain space on each side.
                            setSpan(iconSpanned, strPre.length + 1, strPre.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                        // The requested credit fills the editor, and the parent may change it
                        // before agreeing.
                        creditEditView.mNumber = data.integral
                        // Status 0 means pending. Any other value shows the decided layout, and
                        // only 1 counts as agreed.
                        if (data.status == 0) {
                            showPendingState()
                        } else {
                            showDecidedState(data.status == 1)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.let { toast(it) }
                }
            })
    }

    override fun initViewModel(): ViewModel? {
        // A missing extra becomes an empty string rather than null, so loadData still makes the
        // request with an empty id.
        childName = intent.getStringExtra("APPROVE_EXCHANGE_CHILD_NAME_") ?: ""
        approveId = intent.getStringExtra("APPROVE_EXCHANGE_APPROVE_ID_") ?: ""
        return null
    }

    override fun whenEditLoseFocus() {
        super.whenEditLoseFocus()
        // Drops focus from the credit editor when the base class reports that editing lost focus.
        binding.creditEditView.clearFocus()
    }

    private fun showPendingState() {
        binding.run {
            creditEditView.setEnable(true)
            agreeButton.text = "同意"
            // Enabling Agree here ignores the number callback until the credit value next changes.
            agreeButton.isEnabled = true
            disagreeText.isVisible = true
            contentCard.isVisible = true
        }
    }

    private fun showDecidedState(isAgreed: Boolean) {
        binding.run {
            creditEditView.setEnable(false)
            agreeButton.isEnabled = false
            agreeButton.text = if (isAgreed) "已同意" else "已拒绝"
            disagreeText.isVisible = false
            contentCard.isVisible = true
        }
    }

    private fun submitApproval(type: Int) {
        showLoading()
        // The credit is read once and used both in the request and in the result intent, so edits
        // made during the request are not returned.
        val credit = binding.creditEditView.mNumber
        RetrofitManager.build(GuardApi::class.java)
            .approveExchange(approveId, approve.title, credit, type, approve.device_id)
            .observe(this, object : ApiObserver<String>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.let { toast(it) }
                }

                override fun onSuccess(data: String?) {
                    hideLoading()
                    // The layout is updated locally from the sent type, without reloading the
                    // record.
                    showDecidedState(type == 1)
                    EventHelper.Holder.getInstance().onEvent(this@ApproveExchangeActivity, 47)
                    // Only types 1 and 2 set a result; any other type leaves the result unchanged.
                    if (type == 1) {
                        setResult(RESULT_AGREE, Intent().apply {
                            putExtra(EXTRA_APPROVE_ID, approveId)
                            putExtra(EXTRA_CREDIT, credit)
                        })
                    } else if (type == 2) {
                        setResult(RESULT_REFUSE, Intent().apply {
                            putExtra(EXTRA_APPROVE_ID, approveId)
                            putExtra(EXTRA_CREDIT, credit)
                        })
                    }
                }
            })
    }

}
