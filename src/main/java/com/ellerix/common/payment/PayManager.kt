/*
 * Static helpers that build UserApi or ProductApi through RetrofitManager for product lists,
 * payments and contract status. The status-check helpers attach ApiObserver callbacks that turn
 * successful responses into EventBus posts of PayEventBean and VipEventBus, so subscribers learn
 * the outcome while the caller still gets the LiveData. Because observeForever is used, these
 * callbacks run without any lifecycle owner.
 */
package com.ellerix.common.payment

import androidx.lifecycle.LiveData
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.ProductApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.api.UserApi
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.parent.PayEventBean
import com.ellerix.common.data.bean.parent.VipEventBus
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus

class PayManager {
    companion object {

        fun getPrimaryProducts() = RetrofitManager.build(ProductApi::class.java).getProductData("3")

        fun getSecondaryProducts() = RetrofitManager.build(ProductApi::class.java).getProductData("2")

        /**
         * activityId defaults to null, and couponCode may be null; both are passed through
         * unchanged.
         */
        fun autoPayProduct2(productId: String, couponCode: String?, paymentCode: String, isMobile: String, activityId: String? = null): BaseViewModel.ForeverLiveData<ApiResponse<String>> {
            return RetrofitManager.build(UserApi::class.java).autoPayProduct(productId, couponCode, paymentCode, isMobile, activityId)
        }

        fun payProduct2(mobile: String, paymentCode: String, productId: String, deviceId: String, couponCode: String?): BaseViewModel.ForeverLiveData<ApiResponse<String>> {
            return RetrofitManager.build(UserApi::class.java).payProduct(
                    mobile,
                    paymentCode,
                    productId,
                    deviceId,
                    couponCode
            )
        }

        fun checkPayStatus2(token: String, expire: String): BaseViewModel.ForeverLiveData<ApiResponse<String>> {
            // The !! throws NullPointerException if checkPayStatus returns null, so the observer
            // is never attached in that case.
            val checkPayStatus = RetrofitManager.build(UserApi::class.java).checkPayStatus(token, expire)!!
            // This observer is not removed here, so each successful emission posts PayEventBean(1)
            // followed by VipEventBus.
            checkPayStatus.observeForever(object : ApiObserver<String>() {
                override fun onSuccess(data: String?) {
                    EventBus.getDefault().post(PayEventBean(1))
                    EventBus.getDefault().post(VipEventBus())
                }
            })
            return checkPayStatus
        }

        /**
         * Check whether the user has a contract
         */
        fun checkUserContract(): LiveData<ApiResponse<String>> {
            val userContract = RetrofitManager.build(UserApi::class.java).isUserContract()
            userContract.observeForever(object : ApiObserver<String>() {
                override fun onSuccess(data: String?) {
                    if (data != null) {
                        // For example, {"isUserContract":1} posts PayEventBean(1), and a missing
                        // key posts 0. Data that isn't a JSON object throws JSONException.
                        val optInt = JSONObject(data).optInt("isUserContract", 0)
                        EventBus.getDefault().post(PayEventBean(optInt))
                    }
                    // Removing the observer inside onSuccess limits each call to a single posted
                    // event.
                    userContract.removeObserver(this)
                }
            })
            return userContract
        }

        /**
         * Stop the user's contract
         */
        fun stopUserContract2(): LiveData<ApiResponse<String>> {
            val stopUserContract = RetrofitManager.build(UserApi::class.java).stopUserContract()
            stopUserContract.observeForever(object : ApiObserver<String>() {
                override fun onSuccess(data: String?) {
                    // After a successful stop, PayEventBean(0) is posted, the same value
                    // checkUserContract posts when there is no contract flag.
                    EventBus.getDefault().post(PayEventBean(0))
                }
            })
            return stopUserContract
        }

    }
}
