/*
 * Makes one request per loadAddPageApps call. It marks each returned app picked or not against
 * checkedIds, then posts the whole list to appData. A failure goes to errorMessage instead.
 */
package com.ellerix.parent.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.GuardApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.DeviceAppBean
import com.ellerix.common.utils.DeviceManager

/**
 * The child's apps that may join the category typeId; those whose ids came in checkedIds (the
 * category's apps so far) come back picked (state 1).
 */
class SelectAppsViewModel(private val typeId: Int, private val checkedIds: List<Int>?) : BaseViewModel() {

    class Factory(private val typeId: Int, private val checkedIds: List<Int>?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SelectAppsViewModel(typeId, checkedIds) as T
    }

    val appData = MutableLiveData<DeviceAppBean>()
    val errorMessage = MutableLiveData<String>()

    fun loadAddPageApps() {
        RetrofitManager.build(GuardApi::class.java)
            .getAddPageApplication(DeviceManager.getInstance().realCurrentDevice.id, typeId)
            .observeForViewModel(this, object : ApiObserver<DeviceAppBean>() {
                override fun onSuccess(data: DeviceAppBean?) {
                    // A null answer becomes an empty DeviceAppBean, so observers still get a
                    // value.
                    val apps = data ?: DeviceAppBean()
                    // With checkedIds [3, 7], the app with id 7 gets state 1 and the app with id 5
                    // gets 0. Null checkedIds leaves every app at 0.
                    apps.forEach { it.state = if (checkedIds?.contains(it.id) == true) 1 else 0 }
                    appData.value = apps
                }

                override fun onError(code: Int, msg: String?) {
                    // On failure appData keeps its last value.
                    errorMessage.value = msg
                }
            })
    }
}
