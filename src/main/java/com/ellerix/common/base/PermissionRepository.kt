/*
 * Keeps the permission list of the currently selected device as LiveData. On first access it
 * observes DeviceManager's current device forever. Each change clears the list, stores the new
 * device code and requests that device's permissions. A response is posted only if its device id
 * still equals the stored code, so a late reply for a previous device is dropped.
 */
package com.ellerix.common.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.ChildApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.data.bean.LoginBean
import com.ellerix.common.data.bean.PermissionStatus
import com.ellerix.common.utils.DeviceManager

object PermissionRepository {
    private var permissionLiveData = MutableLiveData<List<PermissionStatus>>()

    private var deviceCode: String = ""

    init {
        DeviceManager.getInstance()
            .getCurrentDevice()
            .observeForever(Observer {
                onDeviceChanged(it)
            })
    }

    private fun onDeviceChanged(bean: LoginBean.DevicesBean?) {
        clearPermissions()
        deviceCode = ""
        if (bean != null) {
            deviceCode = bean.device_code ?: ""
            getChildPermissions(bean.device_code)
        }
    }

    private fun clearPermissions() {
        // Observers receive null, not an empty list, while the next device's permissions load.
        permissionLiveData.postValue(null)
    }

    fun getPermissions(): LiveData<List<PermissionStatus>> {
        return permissionLiveData
    }

    /**
     * Can be called directly, but a result reaches getPermissions only when deviceId equals the
     * current device code.
     */
    fun getChildPermissions(deviceId: String): LiveData<ApiResponse<List<PermissionStatus>>> {
        val response = RetrofitManager.build(
            ChildApi::class.java
        ).getChildPermission(deviceId)
        response.observeForever(object : ApiObserver<List<PermissionStatus>>() {
            override fun onSuccess(data: List<PermissionStatus>?) {
                // Ignore results for a device that is no longer the current one
                if (deviceId != deviceCode) {
                    return
                }
                permissionLiveData.postValue(data)
            }
        })
        return response
    }
}
