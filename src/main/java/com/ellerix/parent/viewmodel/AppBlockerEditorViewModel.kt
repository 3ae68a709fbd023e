package com.ellerix.parent.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.BlockerApi
import com.ellerix.common.api.GuardApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.DeviceAppBean
import com.ellerix.common.data.bean.SelectResultBean
import com.ellerix.common.utils.DeviceManager

/**
 * The apps of one app category of the child's device: those the server holds, the ones now picked
 * on the screen, and saving them.
 */
class AppBlockerEditorViewModel(val categoryId: Int) : BaseViewModel() {

    class Factory(private val categoryId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AppBlockerEditorViewModel(categoryId) as T
    }

    /** The picked apps; the screen's adapter shows this same list. */
    val selectedApps = ArrayList<SelectResultBean>()
    val errorMessage = MutableLiveData<String>()
    private val appData = MutableLiveData<DeviceAppBean?>()
    private var savedIds = emptyList<Int>()

    private val deviceId get() = DeviceManager.getInstance().realCurrentDevice.id

    /** Loads the category's apps once and hands them on. */
    fun getAppData(): LiveData<DeviceAppBean?> {
        RetrofitManager.build(GuardApi::class.java).getApplication(deviceId, categoryId)
            .observeForViewModel(this, object : ApiObserver<DeviceAppBean>() {
                override fun onSuccess(data: DeviceAppBean?) {
                    appData.value = data
                }

                override fun onError(code: Int, msg: String?) {
                    appData.value = null
                    errorMessage.value = msg
                }
            })
        return appData
    }

    /** isEdit marks the apps the server holds; otherwise they come from the app selector. */
    fun updateApps(isEdit: Boolean, apps: List<SelectResultBean>) {
        selectedApps.clear()
        selectedApps.addAll(apps)
        if (isEdit) savedIds = apps.map { it.id }
    }

    fun hasChanges() = selectedApps.map { it.id } != savedIds

    fun saveApps(appIds: String): LiveData<ApiResponse<String>> =
        RetrofitManager.build(GuardApi::class.java).saveApplication(deviceId, categoryId, appIds)

    fun updateCategory(name: String, appIds: String): LiveData<ApiResponse<String>> =
        RetrofitManager.build(BlockerApi::class.java).updateBlockerCategory(deviceId, categoryId.toString(), name, appIds)
}
