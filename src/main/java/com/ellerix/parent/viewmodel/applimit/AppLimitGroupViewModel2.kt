/*
 * Loads, deletes and updates one app-limit group. Each action shows loading, calls ConsoleApi
 * through RetrofitManager, and handles the result in an ApiObserver bound with
 * observeForViewModel. Those callbacks hide loading and write to private MutableLiveData, which is
 * exposed to the UI as read-only LiveData. A load publishes the bean to groupDesc, and a
 * successful delete or update sets its own flag to true. Successful changes also send a
 * restrict_group_change socket log. Failed loads, deletes and updates all set the shared
 * operationFailedData flag to true.
 */
package com.ellerix.parent.viewmodel.applimit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ellerix.common.CommonBaseApplication
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ConsoleApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.AppLimitGroupDescBean
import com.ellerix.common.data.bean.AppLimitsGroup
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.analytics.SocketMessageHandler
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AppLimitGroupViewModel2 : BaseViewModel() {

    private val groupDescSource = MutableLiveData<AppLimitGroupDescBean>()
    val groupDesc = groupDescSource as LiveData<AppLimitGroupDescBean>

    /**
     * This failure flag is shared by the load, delete and update paths. It is only ever set to
     * true, so observers must react to each emission rather than to a change in value.
     */
    private val operationFailed = MutableLiveData<Boolean>()
    val operationFailedData = operationFailed as LiveData<Boolean>

    private val deleteSucceeded = MutableLiveData<Boolean>()
    val deleteSucceededData = deleteSucceeded as LiveData<Boolean>

    private val updateSucceeded = MutableLiveData<Boolean>()
    val updateSucceededData = updateSucceeded as LiveData<Boolean>

    /**
     * Fetches the detail for group id. On error only the failure flag is raised, and groupDesc
     * keeps whatever value it had before.
     */
    fun loadAppGroupDesc(id: String) {
        showLoading()
        RetrofitManager.build(ConsoleApi::class.java)
            .getAppGroupDesc(id)
            .observeForViewModel(this, object : ApiObserver<AppLimitGroupDescBean>() {
                override fun onSuccess(data: AppLimitGroupDescBean) {
                    hideLoading()
                    groupDescSource.setValue(data)
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    operationFailed.setValue(true)
                }
            })
    }

    /**
     * Deletes group id. b only picks the event code: 100 when b is 2 and 104 for any other value.
     * The same code is used for both the success and the failure event.
     */
    @Deprecated("不需要了")
    fun deleteAppGroup3(id: String, b: Int) {
        showLoading()
        RetrofitManager.build(ConsoleApi::class.java)
            .deleteAppGroup(id)
            .observeForViewModel(this, object : ApiObserver<String>() {
                override fun onSuccess(data: String?) {
                    hideLoading()
                    EventHelper.Holder.getInstance().onEvent(
                        CommonBaseApplication.sInstance,
                        when (b) {
                            2 -> {
                                100
                            }
                            else -> {
                                104
                            }
                        }, "删除成功"
                    )
                    SocketMessageHandler.Analytics.sendLog(
                        "restrict_group_change"
                    )
                    deleteSucceeded.setValue(true)
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    EventHelper.Holder.getInstance().onEvent(
                        CommonBaseApplication.sInstance,
                        when (b) {
                            2 -> {
                                100
                            }
                            else -> {
                                104
                            }
                        }, "删除失败"
                    )
                    operationFailed.setValue(true)
                }
            })
    }

    /**
     * The observer keeps type, appids and rules, so it can report their sizes in the event without
     * reading any state from the view model.
     */
    fun updateAppGroup2(
        id: String,
        type: String,
        appids: List<Int>,
        rules: List<AppLimitGroupDescBean.RulesList>
    ) {
        showLoading()
        RetrofitManager.build(ConsoleApi::class.java)
            .updateAppGroup(buildUpdateRequestBody(id, type, appids, rules))
            .observeForViewModel(this, UpdateAppGroupObserver(type, appids, rules, this))
    }

    /**
     * This is a nested, not inner, class, so it receives the view model explicitly. Kotlin still
     * lets it set the outer class's private LiveData.
     */
    private class UpdateAppGroupObserver(
        private val type: String,
        private val appids: List<Int>,
        private val rules: List<AppLimitGroupDescBean.RulesList>,
        private val viewModel: AppLimitGroupViewModel2
    ) :
        ApiObserver<String>() {
        override fun onSuccess(data: String?) {
            // type is parsed only to choose the event code. For example, type "2" with 3 apps and
            // 1 rule sends code 99 with "3" and "1"; any other number gives 103. A non-numeric
            // type throws here and is caught, so the event is skipped but loading is still hidden
            // and success still reported.
            try {
                EventHelper.Holder.getInstance().onEvent(
                    CommonBaseApplication.sInstance,
                    when (type.toInt()) {
                        2 -> 99
                        else -> 103
                    },
                    "成功", appids.size.toString(), rules.size.toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            viewModel.hideLoading()
            SocketMessageHandler.Analytics.sendLog(
                "restrict_group_change"
            )
            viewModel.updateSucceeded.setValue(true)
        }

        override fun onError(code: Int, msg: String?) {
            // Uses the same event selection as onSuccess. Failure skips the socket log and raises
            // only the shared flag.
            try {
                EventHelper.Holder.getInstance().onEvent(
                    CommonBaseApplication.sInstance,
                    when (type.toInt()) {
                        2 -> 99
                        else -> 103
                    },
                    "失败", appids.size.toString(), rules.size.toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            viewModel.hideLoading()
            viewModel.operationFailed.setValue(true)
        }
    }

    /**
     * Shows no loading indicator. getCurrentDevice().value must be non-null, or the !! throws
     * before any request is made.
     */
    fun loadUnselectedApps(id: String) {
        RetrofitManager
            .build(ConsoleApi::class.java)
            .getUnSelectAppLimitList(DeviceManager.getInstance().getCurrentDevice().value!!.id.toString(), id)
            .observeForViewModel(this, UnselectedAppLimitsObserver())
    }

    private class UnselectedAppLimitsObserver : ApiObserver<ArrayList<AppLimitsGroup>>() {
        override fun onSuccess(list: ArrayList<AppLimitsGroup>?) {

        }

        override fun onError(code: Int, msg: String?) {

        }
    }

    /**
     * Builds the JSON for the update call, keeping the list order. type stays a JSON string, and
     * each rule keeps its own id and status. For example, appids [5,7] with one rule gives
     * "application_ids":[5,7] and a one-element "rulesList". Empty lists produce empty arrays.
     */
    fun buildUpdateRequestBody(
        id: String,
        type: String,
        appids: List<Int>,
        rules: List<AppLimitGroupDescBean.RulesList>
    ): RequestBody {
        val idArray = JsonArray()
        appids.forEach { idArray.add(it) }
        val dataArray = JsonArray()
        rules.forEach {
            val jo = JsonObject()
            jo.addProperty("id", it.id)
            jo.addProperty("week", it.week)
            jo.addProperty("start_period", it.start_period)
            jo.addProperty("end_period", it.end_period)
            jo.addProperty("status", it.status)
            dataArray.add(jo)
        }
        val json = JsonObject()
        json.addProperty("app_restriction_id", id)
        json.addProperty("type", type)
        json.add("application_ids", idArray)
        json.add("rulesList", dataArray)
        return json.toString().toRequestBody(
            "application/json".toMediaType()
        )
    }
}
