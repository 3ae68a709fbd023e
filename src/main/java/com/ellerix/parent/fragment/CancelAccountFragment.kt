/*
 * Verifies the user's phone by SMS code before account cancellation. The request-code label sends
 * a code with the "cancel_account" purpose and, on success, starts a countdown whose ticks update
 * that label. The next button re-validates the phone, checks the entered code with checkCancelUser
 * and records the outcome under event 135. A 200 or 204 result is stored in the activity-scoped
 * WithDrawViewModel before the host WithDrawActivity is asked to navigate. Other errors are only
 * shown as a toast.
 */
package com.ellerix.parent.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.api.UserApi
import com.ellerix.common.base.BaseFragment
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GeneralUtils
import com.ellerix.common.utils.SPHelper
import com.ellerix.common.utils.Timer
import com.ellerix.parent.R
import com.ellerix.parent.activity.WithDrawActivity
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.viewmodel.WithDrawViewModel

class CancelAccountFragment : BaseFragment() {

    /**
     * Started only after the server accepts a code request. Its tick callback is registered in
     * onActivityCreated, so the callback exists before any start.
     */
    private val countdownTimer = Timer(CancelAccountFragment::class.java.simpleName)
    /**
     * Picks the label shown when a countdown ends. It is cleared the first time the count reaches
     * 0, so every later finish shows the "get code again" text.
     */
    private var isFirstCodeRequest = true
    /**
     * Scoped to the activity, so the same instance is shared with the host and its other
     * fragments. Being lazy, it is only created when navigateResult first runs.
     */
    private val withDrawViewModel: WithDrawViewModel by lazy {
        ViewModelProvider(requireActivity()).get(WithDrawViewModel::class.java)
    }

    override fun onPageInit() {

    }

    override fun onPageDestroy() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_with_draw_check
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The views are looked up here because the fragment's view exists by this point. The phone
        // field is prefilled from SPHelper, so the user normally does not type it.
        requireView().findViewById<TextView>(R.id.tv_request_code)!!.setOnClickListener { sendVerifyCode() }
        requireView().findViewById<Button>(R.id.btn_next)!!.setOnClickListener { submitCancel() }
        requireView().findViewById<TextView>(R.id.et_phone)!!.text = SPHelper.getUserPhone()
        countdownTimer.init { onCountdownTick(it) }
    }

    private fun sendVerifyCode() {
        val phone = requireView().findViewById<TextView>(R.id.et_phone)!!.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.phone_blank))
            return
        }
        if (!GeneralUtils.isPhone(phone)) {
            showToast(getString(R.string.please_input_correct_phone))
            return
        }

        // The loading indicator is hidden in both callbacks. The call is observed with the
        // activity as lifecycle owner, not the fragment.
        showLoading()
        RetrofitManager.build(UserApi::class.java)
            .sendCode(phone, "cancel_account")
            .observe(requireActivity(),
                object : ApiObserver<String>() {
                    override fun onError(code: Int, msg: String) {
                        super.onError(code, msg)
                        hideLoading()
                        showToast(msg)
                    }

                    override fun onSuccess(data: String?) {
                        hideLoading()
                        showToast("短信发送成功")
                        countdownTimer.start()
                    }
                })
    }

    // Timer callback with the remaining seconds; 0 means the countdown has finished
    private fun onCountdownTick(countNum: Int) {
        // Ticks can arrive after the view is destroyed. A null view ends the tick silently rather
        // than crashing.
        val tvRequestCode = view?.findViewById<TextView>(R.id.tv_request_code) ?: return
        // The label is only clickable when the count is 0. For example, 30 shows "30" plus the
        // seconds unit in grey and cannot be tapped, while 0 restores the label and allows a new
        // request.
        requireView().findViewById<TextView>(R.id.tv_request_code)!!.isClickable = countNum == 0
        if (countNum == 0) {
            tvRequestCode.text = if (isFirstCodeRequest) getString(R.string.text_get_code) else getString(
                R.string.text_get_code_again)
            tvRequestCode.setTextColor(-0xff5275)
            isFirstCodeRequest = false
        } else {
            tvRequestCode.text = countNum.toString() + getString(R.string.login_unit_second)
            tvRequestCode.setTextColor(-0x333334)
        }
    }

    private fun submitCancel() {
        val phone = requireView().findViewById<TextView>(R.id.et_phone)!!.text.toString().trim()
        // The code is not trimmed and is only checked for emptiness; its format is left to the
        // server.
        val verifyCode = requireView().findViewById<EditText>(R.id.et_code)!!.text.toString()

        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.phone_blank))
            return
        }
        if (!GeneralUtils.isPhone(phone)) {
            showToast(getString(R.string.please_input_correct_phone))
            return
        }
        if (TextUtils.isEmpty(verifyCode)) {
            showToast(getString(R.string.empty_verity_code))
            return
        }
        showLoading()
        RetrofitManager.build(UserApi::class.java)
            .checkCancelUser(phone, verifyCode)
            .observe(requireActivity(),
                object : ApiObserver<String>() {
                    // The success path logs the event, hides loading, navigates with 200, and then
                    // sends the socket log.
                    override fun onSuccess(data: String) {
                        EventHelper.Holder.getInstance().onEvent(context, 135, "成功")
                        hideLoading()
                        navigateResult(200)
                        SocketMessageHandler.sendLog("geofence")
                    }

                    override fun onError(code: Int, msg: String?) {
                        EventHelper.Holder.getInstance().onEvent(context, 135, "失败")
                        hideLoading()
                        // A 204 is treated as a result to navigate with, not as a failure toast.
                        // For any other code a null message shows nothing.
                        if (code == 204) {
                            navigateResult(204)
                        } else msg?.let { showToast(it) }
                    }
                })
    }

    /**
     * Does nothing unless the host is WithDrawActivity. The code is written to the shared view
     * model before navigating, so whatever runs on navigation can already read it.
     */
    private fun navigateResult(code: Int) {
        val activity = activity
        if (activity is WithDrawActivity) {
            withDrawViewModel.setPosition(code)
            activity.navigateToFragment(CancelAccountFragment::class.java)
        }
    }

    companion object {
        @JvmStatic
        fun create() = CancelAccountFragment()
    }
}
