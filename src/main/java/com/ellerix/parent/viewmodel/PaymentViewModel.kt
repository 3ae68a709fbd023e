/*
 * Runs a purchase through WeChat or Alipay and then confirms it with the server. startPayment
 * picks the order request from payType and autoPay. On success it stores token and expire, then
 * hands the channel's pay string and payListener to onPayAction. When the channel reports success,
 * PayHandler polls PayManager.checkPayStatus2 on the main looper until the server confirms or
 * refuses the payment. It then fires onPaid or onError. token and expire must be set by
 * startPayment before polling starts, or no status check is made.
 */
package com.ellerix.parent.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.ellerix.pay.PayChannel
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.api.UserApi
import com.ellerix.common.base.BaseAndroidViewModel
import com.ellerix.common.payment.PayManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.SPHelper
import com.ellerix.parent.R
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.application.ParentApplication
import org.json.JSONException
import org.json.JSONObject

class PaymentViewModel(
    application: Application,
    mProductId: String?,
    mPayType: Int,
    mIsAutoPay: Boolean,
    mCouponCode: String?,
    mActivityId: String?,
    mSource: String?,
) :
    BaseAndroidViewModel(application) {

    /**
     * 0 selects WeChat in startPayment; any other value selects Alipay.
     */
    var payType: Int = mPayType
    private var productId: String? = null
    private var autoPay = false
    private var couponCode: String? = null
    private var activityId: String? = null
    private var source: String? = null

    /**
     * Keeps startPayment's channel success from starting a second check loop while one is running;
     * stopPolling clears it.
     */
    private var polling = false
    private var token: String? = null
    private var expire: String? = null
    /**
     * Bound to the main looper, so status checks and the onPaid and onError callbacks run on the
     * main thread.
     */
    private val handler: PayHandler = PayHandler()

    var payCallback: PayCallback? = null
    /**
     * Set by the screen to launch the payment SDK with the server's pay string; the SDK result
     * comes back through the given listener.
     */
    var onPayAction: ((String, PayChannel.PayCallback?) -> Unit)? = null
    var onPaid: (() -> Unit)? = null
    var onError: ((String) -> Unit)? = null

    interface PayCallback {
        fun onFailure()
        fun onCancel()
        fun onSuccess()
    }

    /**
     * A channel error goes through the handler as MSG_ERROR, so polling stops before onError runs.
     * A channel success only starts server polling; onPaid waits for the server to confirm.
     */
    private val payListener = object : PayChannel.PayCallback {
        override fun onError() {
            val message = Message.obtain()
            message.what = MSG_ERROR
            message.obj = getApplication<ParentApplication>().getString(R.string.text_pay_error)
            handler.sendMessage(message)
            payCallback?.onFailure()
        }

        override fun onCancel() {
            payCallback?.onCancel()
        }

        override fun onSuccess() {
            handler.startPolling()
            payCallback?.onSuccess()
        }

    }

    init {
        this.productId = mProductId
        this.payType = mPayType
        this.autoPay = mIsAutoPay
        this.couponCode = mCouponCode
        this.activityId = mActivityId
        this.source = mSource
    }

    /**
     * Logs a pay event of type 3 with the server result and builds an agreeAgreement call. Any
     * exception is printed and swallowed, so the success branch in PayHandler still reaches
     * onPaid.
     */
    fun reportPayEvent(result: String) {
        try {
            EventHelper.Holder.getInstance().onPayEvent(getApplication(), 3, result)

            RetrofitManager.build(UserApi::class.java).agreeAgreement(
                SPHelper.getUserPhone(),
                "购买",
                "1"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun startPayment(): LiveData<ApiResponse<String>> {
        val api = RetrofitManager.build(UserApi::class.java)
        val userPhone = SPHelper.getUserPhone()
        // Example: payType 0 with autoPay true calls autoPayProduct with "wechat". payType 1 with
        // autoPay false calls payProduct with "alipay".
        val payLiveData = if (payType == 0) {
            if (autoPay) {
                api.autoPayProduct(
                    productId,
                    couponCode,
                    "wechat",
                    "1",
                    activityId,
                    source,
                )
            } else {
                api.payProduct(
                    userPhone,
                    "wechat",
                    productId,
                    userPhone,
                    couponCode,
                )
            }
        } else {
            if (autoPay) {
                // Unlike the WeChat auto-pay call, this one turns a null source into an empty
                // string.
                api.autoPayProduct(productId, couponCode, "alipay", "1", activityId, source.orEmpty())
            } else {
                api.payProduct(
                    userPhone,
                    "alipay",
                    productId,
                    userPhone,
                    couponCode,
                )
            }
        }
        // If parsing throws a JSONException, onPayAction is never called, and nothing is reported beyond the
        // stack trace.
        payLiveData.observeForViewModel(this, object : ApiObserver<String>() {
            override fun onSuccess(data: String?) {
                try {
                    val reader = JSONObject(data)
                    // Both values are stored before onPayAction runs, so polling started from
                    // payListener.onSuccess can use them.
                    expire = reader.getString("expire")
                    token = reader.getString("token")
                    val payString = reader.getString("data")
                    EventHelper.Holder.getInstance().onPayEvent(getApplication(), 2, data)
                    onPayAction?.invoke(payString, payListener)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError(code: Int, msg: String?, data: String?) {
                super.onError(code, msg, data)
            }
        })
        return payLiveData
    }

    /**
     * Cancels any queued status check or result message, for example when the payment screen
     * closes.
     */
    fun stopPolling() {
        handler.stopPolling()
    }

    /**
     * Overrides the constructor values for the next startPayment call; source is left as it was.
     */
    fun setPayParams(
        payType: Int,
        productId: String,
        activityId: String?,
        couponCode: String?,
        autoPay: Boolean
    ) {
        this.payType = payType
        this.productId = productId
        this.activityId = activityId
        this.couponCode = couponCode
        this.autoPay = autoPay
    }


    inner class PayHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_CHECK -> checkPayStatus()
                MSG_SUCCESS -> {
                    // Clears polling and drops queued checks so a later payment can poll again.
                    handler.stopPolling()
                    reportPayEvent(msg.obj as String)
                    onPaid?.invoke()
                    resetPaidGuidance()
                }
                MSG_ERROR -> {
                    handler.stopPolling()
                    onError?.invoke(msg.obj as String)
                }
            }
        }

        /**
         * If token or expire is null, no request is made and no further check is queued.
         */
        private fun checkPayStatus() {
            if (token != null && expire != null) {
                PayManager.checkPayStatus2(token!!, expire!!).observeForViewModel(this@PaymentViewModel, object : ApiObserver<String>() {
                        override fun onSuccess(data: String) {
                            val message = Message.obtain()
                            message.what = MSG_SUCCESS
                            message.obj = data
                            handler.sendMessage(message)
                        }

                        override fun onError(code: Int, msg: String) {
                            // Example: a reply of 204 queues MSG_CHECK one second later. A
                            // following success posts MSG_SUCCESS with the server data. No retry
                            // limit exists apart from stopPolling.
                            if (code == 204 || code == 205) {
                                // payment not confirmed yet, check again later
                                handler.sendEmptyMessageDelayed(
                                    MSG_CHECK,
                                    1000L
                                )
                            } else {
                                val message = Message.obtain()
                                message.what = MSG_ERROR
                                // A code of -1 shows the generic localized error; any other code
                                // shows the server's message.
                                message.obj = if (code == -1) {
                                    getApplication<ParentApplication>().getString(R.string.text_pay_error)
                                } else {
                                    msg
                                }
                                handler.sendMessage(message)
                            }
                        }
                    })
            }
        }

        /**
         * Stores false under the paid-guidance key and sends the "unbind_device" typed log.
         */
        private fun resetPaidGuidance() {
            SPHelper.put("TAG_ACTION_PAID_GUIDANCE", false)
            SocketMessageHandler.sendTypedLog("unbind_device")
        }

        fun startPolling() {
            if (polling) return
            polling = true
            // The first check runs right away; later checks are only scheduled by 204 or 205
            // replies.
            handler.sendEmptyMessage(MSG_CHECK)
        }

        fun stopPolling() {
            polling = false
            // Passing null removes every pending message, including a queued success or error.
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Without arguments the model starts with payType 0 (WeChat) and non-automatic payment; the
     * result is cast unchecked to the requested type.
     */
    class Factory(
        private val application: Application,
        private val mProductId: String? = null,
        private val mPayType: Int = 0,
        private val mIsAutoPay: Boolean = false,
        private val mCouponCode: String? = null,
        private val mActivityId: String? = null,
        private val mSource: String? = null,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PaymentViewModel(
                application,
                mProductId,
                mPayType,
                mIsAutoPay,
                mCouponCode,
                mActivityId,
                mSource,
            ) as T
        }
    }

    companion object {
        private const val MSG_CHECK = 0
        private const val MSG_SUCCESS = 1
        private const val MSG_ERROR = 2
    }
}
