/*
 * Holds the habit screens' state and talks to HabitApi through RetrofitManager. Each fetch or
 * submit sends a request for the cached device id, and its callback writes the outcome into a
 * LiveData holder that the UI observes. Habit icons are shared state, filled by whichever response
 * carries an icon list. Recommended habits reach the UI only after observeHabits has created their
 * holder, so it must be called before fetchRecommendHabits. A successful submission is reported as
 * RESULT_SUCCESS through resultLiveData.
 */
package com.ellerix.parent.viewmodel.habit

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.ellerix.common.CommonBaseApplication
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.HabitApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.AddedCustomHabitsData
import com.ellerix.common.data.bean.CustomHabitBean
import com.ellerix.common.data.bean.CustomHabitBean2
import com.ellerix.common.data.bean.CustomHabitsData
import com.ellerix.common.data.bean.HabitIconBean
import com.ellerix.common.data.bean.HabitLib
import com.ellerix.common.data.bean.HabitLibItem
import com.ellerix.common.data.bean.RecommendHabitBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.ToastUtils
import com.ellerix.parent.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class HabitViewModel : BaseViewModel() {

    companion object {
        /**
         * Result codes for postResult; within this class only RESULT_SUCCESS is posted, by
         * submitCustomHabits.
         */
        const val RESULT_NONE = -1
        const val RESULT_SUCCESS = 1
        const val RESULT_FAILED = 2
        const val RESULT_LOADING = 3
        const val RESULT_CANCELLED = 4

        const val MAX_HABIT_COUNT = 240

    }


    private val resultState = MutableLiveData<Int>()

    private val resultStateLazy by lazy {
        MutableLiveData<Int>()
    }

    private fun getResultStateSource(): MutableLiveData<Int> {
        return resultStateLazy
    }

    /**
     * getResultState and resultLiveData return the same lazily created instance, so a value set
     * through one is seen by observers of the other.
     */
    fun getResultState(): MutableLiveData<Int> = getResultStateSource()


    /**
     * Uses setValue, so it must be called on the main thread, and active observers receive the
     * code at once.
     */
    fun postResult(result: Int) {
        getResultState().value = result
    }

    val resultLiveData: LiveData<Int> = getResultStateSource()

    private val interceptorLazy by lazy {
        BackEventInterceptor()
    }

    val backEventInterceptor get() = interceptorLazy

    /**
     * Read from DeviceManager on first access and then cached for the ViewModel's lifetime, so a
     * later change of the current device does not change the id sent in requests.
     */
    private val deviceIdLazy by lazy {
        DeviceManager.getInstance().realCurrentDevice.id.toString()
    }

    val deviceId get() = deviceIdLazy

    /**
     * Created by observeHabits and null until then; while it is null, the safe calls in
     * fetchRecommendHabits drop its results.
     */
    private var habitsLiveData: MutableLiveData<List<CustomHabitBean>?>? = null

    /**
     * Shared icon list: fetchHabitLib and a successful fetchCustomHabits overwrite it, while
     * fetchRecommendHabits fills it only when it is still null.
     */
    private var _habitIcons: List<HabitIconBean>? = null
    val habitIcons get() = _habitIcons

    /**
     * Current custom-added habits
     */
    var customHabits: List<CustomHabitBean>? = null
    /**
     * Set to true when submitCustomHabits starts its request.
     */
    var isAdding: Boolean = false

    /***************************************CustomHabits**********************************************/

    private val habitLibLazy by lazy {
        MutableLiveData<List<HabitLibItem>?>()
    }

    private fun getHabitLibSource(): MutableLiveData<List<HabitLibItem>?> = habitLibLazy

    val habitLibLiveData: LiveData<List<HabitLibItem>?> = getHabitLibSource()

    private val customHabitsLazy by lazy { MutableLiveData<List<CustomHabitBean2>?>() }

    private fun getCustomHabitsSource(): MutableLiveData<List<CustomHabitBean2>?> =
        customHabitsLazy

    val customHabitsLiveData: LiveData<List<CustomHabitBean2>?> = getCustomHabitsSource()


    /**
     * Sends the habits to addCustomHabits as a JSON object with device_id and habitData,
     * serialised by fastjson. The user sees the outcome as toasts, and a success also posts
     * RESULT_SUCCESS.
     */
    fun submitCustomHabits(habits: List<CustomHabitBean>) {
        val requestData = HashMap<String, Any?>()
        requestData["device_id"] = deviceId
        requestData["habitData"] = habits

        val requestJson = JSON.toJSONString(requestData)
        MyLog.e("requestBody: $requestJson")
        showLoading()
        isAdding = true
        val requestBody = requestJson.toRequestBody("application/json".toMediaTypeOrNull())
        RetrofitManager.build(HabitApi::class.java).addCustomHabits(requestBody)
            .observeForViewModel(this, object : ApiObserver<AddedCustomHabitsData>() {
                override fun onSuccess(data: AddedCustomHabitsData?) {
                    hideLoading()
                    EventHelper.Holder.getInstance().onEvent(CommonBaseApplication.sInstance, 181, "习惯推荐", "")

                    postResult(RESULT_SUCCESS)
                    ToastUtils.toast("添加成功")
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    super.onError(code, msg)
                    // Prefers the server's message and falls back to the network-check string when
                    // the message is null or empty.
                    if (!msg.isNullOrEmpty()) {
                        ToastUtils.toast(msg)
                    } else {
                        ToastUtils.toast(R.string.please_check_network)
                    }
                }
            })

    }


    /**
     * The optional liveData receives the same value as habitLibLiveData, so a caller can observe
     * its own holder. postValue lets these callbacks run on any thread.
     */
    fun fetchHabitLib(liveData: MutableLiveData<List<HabitLibItem>?>? = null) {
        RetrofitManager.build(HabitApi::class.java).getCustomHabitLib()
            .observeForViewModel(this, object : ApiObserver<HabitLib>() {
                override fun onSuccess(data: HabitLib?) {
                    // A success without data is published as an empty list, leaving null to mark
                    // errors.
                    val list = data?.libs ?: emptyList()
                    habitLibLazy.postValue(list)
                    liveData?.postValue(list)
                    MyLog.e("habitLib: ${data?.libs}")
                    _habitIcons = data?.iconList
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    habitLibLazy.postValue(null)
                    liveData?.postValue(null)
                }
            })

    }

    /**
     * Get a list of recommended habits
     *
     * @param size number of habits to request
     * @param filterIds habit ids, sent comma-separated, e.g. "12,23"
     */
    fun fetchRecommendHabits(size: Int, filterIds: List<String>) {
        // Results go to habitsLiveData, so they reach the UI only if observeHabits ran first; on
        // an error, null is published there.
        showLoading()
        RetrofitManager.build(HabitApi::class.java)
            .getRecommendHabits(deviceId, size, filterIds.joinToString(","))
            .observeForViewModel(this, object : ApiObserver<RecommendHabitBean>() {
                override fun onSuccess(data: RecommendHabitBean?) {
                    hideLoading()
                    data?.apply {
                        habitsLiveData?.value = list
                        // Keeps an icon list already loaded by another request.
                        if (_habitIcons == null) {
                            _habitIcons = iconList
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    super.onError(code, msg)
                    habitsLiveData?.value = null
                }
            })
    }

    fun fetchCustomHabits() {
        showLoading()
        RetrofitManager.build(HabitApi::class.java)
            .getCustomHabitList(deviceId)
            .observeForViewModel(this) { response: ApiResponse<CustomHabitsData> ->
                handleCustomHabitsResponse(response)
            }
    }

    private fun handleCustomHabitsResponse(response: ApiResponse<CustomHabitsData>) {
        hideLoading()
        if (response.code == 200) {
            // Code 200 publishes the list, or an empty list when it is missing. Any other code
            // publishes null, so observers can tell a failure from an empty result.
            customHabitsLazy.value = response.data.list?.toMutableList() ?: emptyList()
            _habitIcons = response.data.iconList
        } else {
            customHabitsLazy.value = null
        }
    }

    /**
     * Each call replaces habitsLiveData with a new holder, so observers from earlier calls stop
     * receiving results. Each emission is paired with a counter that starts at 0: the first result
     * arrives as 0 to list and the next as 1 to list, which lets the observer tell successive
     * recommendation batches apart.
     */
    fun observeHabits(owner: LifecycleOwner, observer: (Pair<Long, List<CustomHabitBean>?>) -> Unit) {
        var recommendId = 0L
        habitsLiveData = MutableLiveData()
        habitsLiveData!!.observe(owner) {
            observer(recommendId++ to it)
        }
    }

    val habitListSource = MutableLiveData<List<CustomHabitBean>?>()
}
