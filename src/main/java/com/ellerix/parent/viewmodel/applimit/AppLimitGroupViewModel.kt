/*
 * Loads the app-limit groups not yet selected for a given group id on the current device and
 * publishes them to observers. Each call shows loading, then posts either the returned list to
 * groupsLiveData or a failure flag to loadErrorLiveData, hiding loading in both cases. The
 * nullable holders below are public vars that start null, and onCleared drops two of them.
 */
package com.ellerix.parent.viewmodel.applimit

import androidx.lifecycle.MutableLiveData
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ConsoleApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.AppLimitsGroup
import com.ellerix.common.utils.DeviceManager

class AppLimitGroupViewModel : BaseViewModel() {
    val integerLiveData by lazy {
        MutableLiveData<Int>()
    }

    companion object {
        const val ADD_APP_REQUEST = 16
        const val MODIFY_APP_REQUEST = 17
        const val DELETE_APP_REQUEST = 18
    }

    val loadErrorLiveData = MutableLiveData<Boolean>()
    val groupsLiveData by lazy { MutableLiveData<List<AppLimitsGroup>>() }

    /**
     * The !! on currentDevice.value throws before any request is sent if no device is selected.
     */
    fun loadUnselectedAppLimits(groupId: String) {
        showLoading()
        RetrofitManager.build(ConsoleApi::class.java)
            .getUnSelectAppLimitList(
                DeviceManager.getInstance().currentDevice.value!!.id.toString(),
                groupId
            ).observeForViewModel(this, object :
                ApiObserver<ArrayList<AppLimitsGroup>>() {
                override fun onSuccess(bean: ArrayList<AppLimitsGroup>?) {
                    hideLoading()
                    loadErrorLiveData.postValue(false)
                    // bean may be null, in which case null is posted and observers receive an
                    // empty result rather than an error.
                    groupsLiveData.postValue(bean)
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    // On failure groupsLiveData keeps whatever list it last held; only the error
                    // flag changes.
                    loadErrorLiveData.postValue(true)
                }
            })
    }
    var editAddAppBean:EditAddAppBean?=null
    var appInfoList: MutableLiveData<List<AppLimitsGroup.AppInfo>>? = null
    var countLiveData:  MutableLiveData<Int>? = null
    /**
     * editAddAppBean is left in place; only the two LiveData holders are nulled.
     */
    override fun onCleared() {
        super.onCleared()
        appInfoList =null
        countLiveData=null
    }
}
