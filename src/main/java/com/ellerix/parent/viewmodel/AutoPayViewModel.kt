/*
 * Tracks auto-pay state for the parent app. Pay events from EventBus switch autoPayStatus on or
 * off, and contract requests made through PayManager update contractInfo. The view model registers
 * with EventBus when it is built and unregisters in onCleared, so events reach it only while it is
 * alive. Each fetch call observes its own LiveData forever and also returns that LiveData to the
 * caller.
 */
package com.ellerix.parent.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.parent.PayEventBean
import com.ellerix.common.payment.PayManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class AutoPayViewModel : BaseViewModel() {
    private val mAutoPayStatus = MutableLiveData<Int>()
    private val mContractInfo = MutableLiveData<ContractInfo?>()

    val autoPayStatus: LiveData<Int> = mAutoPayStatus
    val contractInfo: LiveData<ContractInfo?> = mContractInfo

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayListeners(eventBean: PayEventBean) {
        // Events that neither start nor stop auto pay leave the status as it was.
        if (eventBean.isStartAutoPay()) {
            mAutoPayStatus.value = AUTO_PAY_ON
        } else if (eventBean.isStopAutoPay()) {
            mAutoPayStatus.value = AUTO_PAY_OFF
        }
    }

    fun fetchContract(): LiveData<ApiResponse<String>> {
        val liveData = PayManager.checkUserContract()
        liveData.observeForever { apiResponse ->
            onContractResponse(apiResponse)
        }
        return liveData
    }

    private fun onContractResponse(response: ApiResponse<String>) {
        // Responses other than 200 leave contractInfo unchanged. Any exception while parsing is
        // swallowed by runCatching and also leaves contractInfo unchanged, for example when data
        // is not a String or when getInt finds no p_time. Missing optString fields come back empty
        // rather than failing.
        if (response.code == 200) {
            runCatching {
                val json = JSONObject(response.data as String)
                val isContract = json.optInt("isUserContract", 0)
                if (isContract == 1) {
                    val contractTime = json.optString("contract_time")
                    val expired = json.optString("expired_time")
                    val nextRenewalTime = json.optString("next_renewal_time")
                    val price = json.optString("price")
                    val payTime = json.getInt("p_time")
                    mContractInfo.value = ContractInfo(contractTime, expired, nextRenewalTime, price, payTime)
                } else {
                    mContractInfo.value = null
                }
            }
        }
    }

    fun fetchRenewal(): LiveData<ApiResponse<String>> {
        val liveData = PayManager.stopUserContract2()
        liveData.observeForever { apiResponse ->
            onRenewResponse(apiResponse)
        }
        return liveData
    }

    private fun onRenewResponse(response: ApiResponse<String>) {
        // A successful stop clears the contract, so observers see no contract afterwards.
        if (response.code == 200) {
            mContractInfo.value = null
        }
    }

    companion object {
        const val AUTO_PAY_ON = 1
        const val AUTO_PAY_OFF = 2
    }
}
