/*
 * Changes app-limit groups from the list side in three ways: a group update posted as a JSON body,
 * a bulk update of many apps sent as separate fields, and a deprecated delete. Each call shows
 * loading, calls ConsoleApi through RetrofitManager, and hides loading in both callbacks. Success
 * sends a restrict_group_change socket log. Updates report success by publishing the affected
 * limit type, and every failure sets operationFailedData to true.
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
import com.ellerix.common.data.bean.AppLimitsList
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.analytics.SocketMessageHandler
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AppLimitsViewModel : BaseViewModel() {

    private val operationFailed = MutableLiveData<Boolean>()
    val operationFailedData = operationFailed as LiveData<Boolean>

    private val deleteSucceeded = MutableLiveData<Boolean>()
    val deleteSucceededData = deleteSucceeded as LiveData<Boolean>

    /**
     * Holds the limit type of the last successful update rather than a boolean, so observers can
     * branch on which kind of group changed.
     */
    private val updatedType = MutableLiveData<Int>()
    val updatedTypeData = updatedType as LiveData<Int>

    /**
     * Deletes group id and records event 96 with a success or failure label. Unlike the update
     * paths, it reports success through deleteSucceededData.
     */
    @Deprecated("不需要了")
    fun deleteAppGroup4(
        id: String
    ) {
        showLoading()
        RetrofitManager.build(ConsoleApi::class.java)
            .deleteAppGroup(id)
            .observeForViewModel(this, object : ApiObserver<String>() {
                override fun onSuccess(data: String?) {
                    hideLoading()
                    EventHelper.Holder.getInstance().onEvent(
                        CommonBaseApplication.sInstance,
                        96, "删除成功"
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
                        96, "删除失败"
                    )
                    operationFailed.setValue(true)
                }
            })
    }

    /**
     * type must be a numeric string, because onSuccess publishes type.toInt() without a try block.
     */
    fun updateAppGroup3(
        id: String,
        type: String,
        appids: List<Int>,
        rules: List<AppLimitsList.RuleInfo>
    ) {
        showLoading()
        RetrofitManager.build(ConsoleApi::class.java).updateAppGroup(
            buildRequestBody(
                id, type, appids, rules
            )
        ).observeForViewModel(this, object : ApiObserver<String>() {
            override fun onSuccess(data: String?) {
                hideLoading()
                SocketMessageHandler.Analytics.sendLog(
                    "restrict_group_change"
                )
                updatedType.setValue(type.toInt())
            }

            override fun onError(code: Int, msg: String?) {
                hideLoading()
                operationFailed.setValue(true)
            }
        })
    }

    /**
     * Applies one rule to many apps on a device in a single call. fastjson serializes the ids to a
     * string such as "[3,8]", which is passed with the rule's week and periods as separate
     * arguments.
     */
    fun updateAppGroups2(
        applicationIds: List<Int>,
        deviceId: String,
        limit: Int,
        rule: AppLimitsList.RuleInfo
    ) {
        val appids = com.alibaba.fastjson.JSON.toJSONString(applicationIds)
        MyLog.log("---appIds: $appids")
        showLoading()
        RetrofitManager.build(ConsoleApi::class.java).updateAppGroups(
            deviceId,
            limit.toString(),
            appids,
            rule.week, rule.start_period, rule.end_period
        ).observeForViewModel(this, object : ApiObserver<String>() {
            override fun onError(code: Int, msg: String?) {
                hideLoading()
                operationFailed.setValue(true)
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                SocketMessageHandler.Analytics.sendLog(
                    "restrict_group_change"
                )
                updatedType.setValue(limit)
            }
        })
    }

    /**
     * Every rule is sent with id 0 and status 1, so only week and the two periods come from
     * RuleInfo. For example, appids [4] with one rule gives "application_ids":[4] and a rulesList
     * entry with id 0 and status 1.
     */
    fun buildRequestBody(
        id: String,
        type: String,
        appids: List<Int>,
        rules: List<AppLimitsList.RuleInfo>
    ): RequestBody {
        val idArray = JsonArray()
        appids.forEach { idArray.add(it) }
        val dataArray = JsonArray()
        rules.forEach {
            val jo = JsonObject()
            jo.addProperty("id", 0)
            jo.addProperty("week", it.week)
            jo.addProperty("start_period", it.start_period)
            jo.addProperty("end_period", it.end_period)
            jo.addProperty("status", 1)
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
