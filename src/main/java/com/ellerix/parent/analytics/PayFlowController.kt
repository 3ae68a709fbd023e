/*
 * Connects an activity to a payment view model and turns its results into toasts and a success
 * flag. bindActivity must run before startPayment, because it sets the lateinit share API and view
 * model and installs the view model's callbacks. startPayment hands the parameters to the view
 * model and observes its request. The view model then calls onPayAction, which pays through the
 * channel matching its payType, and later onPaid or onError, which pass true or false to the
 * caller's lambda. release clears the activity, so a later startPayment call throws at activity!!.
 */
package com.ellerix.parent.analytics

import androidx.lifecycle.ViewModelProvider
import cn.ellerix.pay.PayChannel.PayCallback as PayListener
import cn.ellerix.pay.PayManager
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.ToastUtils
import com.ellerix.parent.R
import com.ellerix.parent.viewmodel.PaymentViewModel
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class PayFlowController {

    /**
     * Nullable so release can drop the reference, yet every use in startPayment force-unwraps it.
     */
    private var activity: BaseMVVMActivity? = null
    private lateinit var mPayCheckViewModel: PaymentViewModel

    private lateinit var mShareAPI: UMShareAPI

    fun startPayment(type: Int, productId: String, couponCode: String?) {
        // 0: WeChat Pay, which needs the WeChat app installed
        if (type == 0) {
            // Any other type skips this install check and goes straight to the view model.
            if (!mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                activity?.toast(R.string.please_install_wechat)
                return
            }
        }
        mPayCheckViewModel.setPayParams(
            type, productId, couponCode, null, true
        )
        // The activity is the lifecycle owner, so observation ends with it, and an error message
        // is shown in a dialog.
        mPayCheckViewModel.startPayment()
            .observe(activity!!, object : ApiObserver<String>() {
                override fun onError(errorCode: Int, msg: String?) {
                    activity!!.hideLoading()
                    activity!!.showDialog(msg)
                }
                override fun onSuccess(data: String?) {
                    activity!!.hideLoading()
                }
            })
    }

    fun bindActivity(activity: BaseMVVMActivity, payCallback: (success: Boolean) -> Unit) {
        this.activity = activity
        mShareAPI = UMShareAPI.get(activity)

        mPayCheckViewModel = ViewModelProvider(
            activity,
            PaymentViewModel.Factory(activity.application)
        ).get(PaymentViewModel::class.java)

        mPayCheckViewModel.payCallback = PayEventListener()
        mPayCheckViewModel.onPayAction = { payString: String, listener: PayListener? ->
            PayManager.getInstance().getChannel(
                mPayCheckViewModel.payType
            ).pay(this.activity, payString, listener)
        }
        // User info is refreshed before the caller learns of the success.
        mPayCheckViewModel.onPaid = {
            UserManager.getInstance().refreshUserInfo()
            ToastUtils.toast(R.string.text_pay_success)
            payCallback(true)
        }
        mPayCheckViewModel.onError = {
            ToastUtils.toast(R.string.text_pay_error)
            payCallback(false)
        }
    }

    fun release() {
        mShareAPI.release()
        activity = null
    }

    class PayEventListener: PaymentViewModel.PayCallback {
        override fun onCancel() {
            ToastUtils.toast(R.string.text_pay_cancel)
        }

        override fun onSuccess() { }

        override fun onFailure() { }

    }
}
