/*
 * Loads exchange data for a device and publishes it through LiveData for the parent screens. Gift
 * lists for two categories are kept in separate LiveData, selected by a type of 0 or 1. They can
 * be loaded together by loadGiftsAsync or one at a time by loadGiftList. A refresh runs a chain of
 * requests: refreshTotalScore fetches the score, passes it to the message request, and only after
 * messages succeed is the apply count fetched. Loading indicators from BaseViewModel are shown at
 * the start of a chain and hidden where it ends, on success or error.
 */
package com.ellerix.parent.exchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.GuardApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.ExchangeGiftBean
import com.ellerix.common.data.bean.ExchangeListBean
import com.ellerix.common.data.bean.ExchangeMsgBean
import com.ellerix.common.utils.DeviceManager
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExchangeViewModel : BaseViewModel() {

    /**
     * Set only by loadGiftList once a list of that category has arrived; loadGiftsAsync leaves
     * these flags unchanged.
     */
    var primaryLoaded = false
        private set
    var secondaryLoaded = false
        private set
    
    var gifts: List<ExchangeGiftBean>? = null
        private set
    
    /**
     * Reads 0 while gifts is null.
     */
    val giftCount: Int
        get() = gifts?.size ?: 0

    /**
     * Starts as true so observers see a loading state before any request; resetLoadingState puts
     * it back to true.
     */
    private val loadingState = MutableLiveData<Boolean>(true)

    private val inProgress = MutableLiveData<Boolean>()

    private val requestFailed = MutableLiveData<Boolean>()

    private val totalCount = MutableLiveData<Int>()

    fun getLoading(): LiveData<Boolean> = loadingState

    fun getInProgress(): MutableLiveData<Boolean> = inProgress

    fun getRequestFailed(): MutableLiveData<Boolean> = requestFailed

    fun getTotalCountLive(): LiveData<Int> = totalCount

    private val primaryGifts by lazy { MutableLiveData<List<ExchangeGiftBean>?>() }

    private val secondaryGifts by lazy { MutableLiveData<List<ExchangeGiftBean>?>() }

    private var msgResult = MutableLiveData<Pair<Int, List<ExchangeMsgBean>?>>()

    fun getMsgResultLive(): LiveData<Pair<Int, List<ExchangeMsgBean>?>> = msgResult

    /**
     * Any type other than 0 or 1 yields null, so callers must handle a missing LiveData.
     */
    fun getGiftsByType(type: Int): LiveData<List<ExchangeGiftBean>?>? {
        return when (type) {
            0 -> primaryGifts
            1 -> secondaryGifts
            else -> null
        }
    }

    fun loadGiftsAsync(deviceId: String) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                showLoading()
                // Both requests are started before either is awaited, so they are in flight
                // together rather than one after the other.
                val result0 = async {
                    RetrofitManager.build(GuardApi::class.java)
                        .getExchangeList2(deviceId, 0)
                }
                val result1 = async {
                    RetrofitManager.build(GuardApi::class.java)
                        .getExchangeList2(deviceId, 1)
                }

                val res0 = result0.await()
                val res1 = result1.await()

                // Both lists are published only when both requests succeed; if either fails,
                // neither LiveData changes, but the loading indicator is still hidden below.
                if (res0.isSuccess() && res1.isSuccess()) {
                    primaryGifts.setValue(res0.getDataOrNull())
                    secondaryGifts.setValue(res1.getDataOrNull())
                }
                hideLoading()
            }
        }
    }

    fun loadApplyCount() {
        RetrofitManager.build(GuardApi::class.java)
            .getApplyExchangeList(DeviceManager.getInstance().realCurrentDevice.id, "0", 1, 1)
            .observeForViewModel(this) {
                handleTotalCount(it)
            }
    }

    /**
     * Maps the response to a count: code 200 with a total of 7 posts 7, code 200 with no data
     * posts 0, and any other code posts -1 so observers can tell a failure from an empty list.
     */
    private fun handleTotalCount(body: ApiResponse<*>) {
        if (body.code == 200) {
            val body1 = body.data as ExchangeListBean?
            val total = body1?.total ?: 0L
            totalCount.postValue(total.toInt())
        } else {
            totalCount.postValue(-1)
        }
    }

    fun resetLoadingState() {
        loadingState.postValue(true)
        inProgress.postValue(true)
    }

    /* Refresh */

    fun refreshTotalScore(deviceId: String) {
        // Loading is shown here and hidden only at the end of the chain, in loadMsgs on success or
        // in either error callback.
        showLoading()
        loadTotalScore(deviceId)
    }

    private fun loadMsgs(deviceId: String, type: Int) {
        RetrofitManager.build(GuardApi::class.java)
                .getExchangeMsg(deviceId)
                .observeForViewModel(this, object : ApiObserver<List<ExchangeMsgBean>>() {
                    override fun onSuccess(list: List<ExchangeMsgBean>?) {

                        hideLoading()
                        requestFailed.value = false
                        // The first element of the pair is the score parsed in loadTotalScore,
                        // passed in as type.
                        msgResult.postValue(type to list)
                        // The apply count is fetched only after messages succeed, so a failed
                        // message request leaves the total count unchanged.
                        loadApplyCount()
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        hideLoading()
                        requestFailed.postValue(true)
                        if (msg != null) {
                            toast(msg)
                        }
                    }
                })
    }

    private fun loadTotalScore(deviceId: String) {
        RetrofitManager.build(GuardApi::class.java)
                .getTotalScore(deviceId)
                .observeForViewModel(this, object : ApiObserver<String>() {
                    override fun onSuccess(data: String?) {
                        requestFailed.value = false
                        // A missing integral field, a null body or unparsable JSON all fall back
                        // to 0, so the chain still continues to loadMsgs instead of stopping.
                        val integral = try {
                            JSONObject(data).optInt("integral", 0)
                        } catch (e: Exception) {
                            0
                        }
                        loadMsgs(deviceId, integral)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        hideLoading()
                        requestFailed.postValue(true)
                        if (msg != null) {
                            toast(msg)
                        }
                    }
                })
    }

    @Deprecated("see #loadAllGiftData")
    fun loadGiftList(deviceId: String, type: Int) {
        showLoading()
        RetrofitManager.build(GuardApi::class.java)
            .getExchangeList(deviceId, type)
            .observeForViewModel(this, object : ApiObserver<List<ExchangeGiftBean>>() {
                override fun onSuccess(list: List<ExchangeGiftBean>?) {
                    hideLoading()
                    // Any type other than 0 is treated as the second category; only the first
                    // category clears inProgress.
                    if (type == 0) {
                        primaryLoaded = true
                        primaryGifts.postValue(list)
                        inProgress.value = false
                    } else {
                        secondaryLoaded = true
                        secondaryGifts.postValue(list)
                    }
                }

                // Errors set neither loaded flag, so a category whose request failed still reads
                // as not loaded.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    if (msg != null) {
                        toast(msg)
                    }
                }
            })
    }
}
