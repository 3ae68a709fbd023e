package com.ellerix.parent.viewmodel.exchange

import androidx.lifecycle.MutableLiveData
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.GuardApi
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.ExchangeMsgBean

/**
 * The reward centre's loads, in order: resetLoadingState posts loading, the page then asks for the
 * child's points, and once they are known (inProgress) for the reward messages and the number of
 * requests waiting. A failed load posts requestFailed, which the retry button clears by starting
 * over.
 */
class CreditExchangeViewModel : BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    val inProgress = MutableLiveData<Int>()
    val requestFailed = MutableLiveData<Boolean>()
    val msgResultLive = MutableLiveData<Pair<Int, List<ExchangeMsgBean>>>()
    val totalCountLive = MutableLiveData<Int>()
    private var totalScore = 0

    fun resetLoadingState() {
        loading.value = true
    }

    fun refreshTotalScore(deviceId: String) {
        showLoading()
        api(GuardApi::class.java).getTotalScore(deviceId).observeForViewModel(this, object : ApiObserver<String>() {
            override fun onSuccess(data: String?) {
                totalScore = data?.toIntOrNull() ?: 0
                inProgress.value = totalScore
            }

            override fun onError(code: Int, msg: String?) {
                hideLoading()
                requestFailed.value = true
            }
        })
    }

    fun loadGiftsAsync(deviceId: String) {
        val api = api(GuardApi::class.java)
        api.getExchangeMsg(deviceId).observeForViewModel(this, object : ApiObserver<List<ExchangeMsgBean>>() {
            override fun onSuccess(data: List<ExchangeMsgBean>?) {
                hideLoading()
                requestFailed.value = false
                msgResultLive.value = totalScore to (data ?: emptyList())
            }

            override fun onError(code: Int, msg: String?) {
                hideLoading()
                requestFailed.value = true
            }
        })
        api.getExchangeNum(deviceId).observeForViewModel(this, object : ApiObserver<String>() {
            override fun onSuccess(data: String?) {
                totalCountLive.value = data?.toIntOrNull() ?: 0
            }
        })
    }
}
