/*
 * Holds the app selection for one category of the current device. On creation it fetches the
 * category's apps into appData. It then tracks the user's picks in selectedApps against the
 * baseline in originalApps, so hasChanges can tell whether anything differs. saveApps and
 * updateCategory send the chosen list and return the server response as LiveData for the caller to
 * observe. Both of them rely on deviceId, which is set only in init.
 */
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

class AppSelectViewModel(val categoryId: Int) : BaseViewModel() {
    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = mutableErrorMessage

    val selectedApps = mutableListOf<SelectResultBean>()
    val originalApps = mutableListOf<SelectResultBean>()
    private val mutableAppData = MutableLiveData<DeviceAppBean>()
    val appData: LiveData<DeviceAppBean> get() = mutableAppData

    private var deviceId: Long? = null

    init {
        DeviceManager.getInstance().realCurrentDevice?.let {
            deviceId = it.id
            // A category id of -1 skips the fetch, so appData stays null and hasChanges keeps
            // returning false.
            if (categoryId != -1) {
                RetrofitManager.build(GuardApi::class.java)
                        .getApplication(it.id, categoryId)
                        .observeForViewModel(this, object : ApiObserver<DeviceAppBean>() {
                            override fun onSuccess(bean: DeviceAppBean?) {
                                if (bean == null) {
                                    // A null body is replaced by an empty bean, so observers still
                                    // get a value and hasChanges goes past its first check.
                                    mutableAppData.value = DeviceAppBean()
                                } else {
                                    mutableAppData.value = bean
                                }
                            }

                            override fun onError(code: Int, msg: String?, bean: DeviceAppBean?) {
                                mutableErrorMessage.value = msg
                            }
                        })
            }
        }
    }

    /**
     * Items are matched by id only, and an empty sub list counts as fully contained.
     */
    private fun containsAllIds(sub: List<SelectResultBean>, parent: List<SelectResultBean>) = if (sub.size > 0) {
        sub.all { subItem ->
            parent.any { parentItem ->
                subItem.id == parentItem.id
            }
        }
    } else {
        true
    }

    fun hasChanges(): Boolean {
        mutableAppData.value ?: return false
        // Sizes are compared first; at equal size the id check decides, so selected [5, 3] against
        // original [3, 5] counts as no change.
        return if (selectedApps.size != originalApps.size) {
            true
        } else {
            containsAllIds(selectedApps, originalApps).not()
        }
    }

    fun updateApps(updateOriginalApps: Boolean, appList: List<SelectResultBean>?) {
        appList?.let {
            selectedApps.clear()
            selectedApps.addAll(appList)
            // originalApps is only appended to here and never cleared, so every call that passes
            // true adds to the baseline.
            if (updateOriginalApps) {
                originalApps.addAll(appList)
            }
        }
    }

    /**
     * deviceId is null when there was no current device at construction, and the !! then throws.
     */
    fun saveApps(appList: String): LiveData<ApiResponse<String>> = RetrofitManager.build(GuardApi::class.java).saveApplication(deviceId!!, categoryId, appList)

    fun updateCategory(name: String, appList: String): LiveData<ApiResponse<String>> = RetrofitManager.build(BlockerApi::class.java).updateBlockerCategory(deviceId!!, categoryId.toString(), name, appList)

    class Factory(private val categoryId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AppSelectViewModel(categoryId) as T
    }
}
