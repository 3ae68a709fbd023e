package com.ellerix.parent.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.SetRuleBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The rule modes of one child device (preset templates of app-blocker and screen-time rules): the
 * list, and turning one on or off. At most one mode is on; after a change the list is read again.
 */
class RuleViewModel : BaseViewModel() {

    interface RuleApi {
        /** data lists the modes; mode_status 1 marks the one in force. */
        @FormUrlEncoded
        @POST("parents/rule/get_mode")
        fun getModes(@Field("device_code") deviceCode: String): LiveData<ApiResponse<List<SetRuleBean>>>

        @FormUrlEncoded
        @POST("parents/rule/enable_mode")
        fun enableMode(@Field("device_code") deviceCode: String, @Field("id") id: String): LiveData<ApiResponse<String>>

        @FormUrlEncoded
        @POST("parents/rule/disable_mode")
        fun disableMode(@Field("device_code") deviceCode: String, @Field("id") id: String): LiveData<ApiResponse<String>>
    }

    val rules = MutableLiveData<List<SetRuleBean>>()

    private var owner: LifecycleOwner? = null

    fun loadMode(owner: LifecycleOwner, deviceCode: String) {
        this.owner = owner
        RetrofitManager.build(RuleApi::class.java).getModes(deviceCode)
            .observe(owner, object : ApiObserver<List<SetRuleBean>>() {
                override fun onSuccess(data: List<SetRuleBean>?) {
                    rules.value = data
                }
            })
    }

    fun enableRule(deviceCode: String, ruleId: String): LiveData<ApiResponse<String>> =
        reloadAfter(RetrofitManager.build(RuleApi::class.java).enableMode(deviceCode, ruleId), deviceCode)

    fun disableRule(deviceCode: String, ruleId: String): LiveData<ApiResponse<String>> =
        reloadAfter(RetrofitManager.build(RuleApi::class.java).disableMode(deviceCode, ruleId), deviceCode)

    /** The answer as it comes; a success reads the modes again. */
    private fun reloadAfter(answer: LiveData<ApiResponse<String>>, deviceCode: String) = answer.map {
        if (it.code == 200) owner?.let { o -> loadMode(o, deviceCode) }
        it
    }
}
