/*
 * Fetches the app limit groups not yet selected for the current device and publishes them through
 * groups; a failed request sets result to true instead. Both loaders call the same endpoint and
 * differ only in the second argument. The loading indicator is shown before each request and
 * hidden on either outcome.
 */
package com.ellerix.parent.viewmodel.applimit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ConsoleApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.AppLimitsGroup
import com.ellerix.common.utils.DeviceManager

class UnselectedAppLimitViewModel: BaseViewModel() {
    private val groupsMutable = MutableLiveData<List<AppLimitsGroup>>()
    val groups: LiveData<List<AppLimitsGroup>>
        get() = groupsMutable

    private val resultMutable = MutableLiveData<Boolean>()
    val result: LiveData<Boolean>
        get() = resultMutable


    fun loadUnselectedGroups() {
        showLoading()

        // currentDevice.value must be set, or !! throws before any request is made.
        val current = DeviceManager.getInstance().currentDevice
        val consoleApi = RetrofitManager.build(ConsoleApi::class.java)
        consoleApi
            .getUnSelectAppLimitList(
                current.value!!.id.toString(),
                ""
            )
            .observeForViewModel(this, object : ApiObserver<ArrayList<AppLimitsGroup>?>() {
                override fun onSuccess(data: ArrayList<AppLimitsGroup>?) {
                    hideLoading()
                    // data may be null, and a null list is posted as it is, so observers of groups
                    // must handle null.
                    groupsMutable.setValue(data)
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    // Only true is ever posted here, so repeated failures post the same value
                    // again.
                    resultMutable.setValue(true)
                }
            })
    }

    /**
     * Works like loadUnselectedGroups but passes the given id as the second argument instead of an
     * empty string, and reports through the same two LiveData.
     */
    fun loadUnselectedGroupsFor(id: String) {
        showLoading()

        val current = DeviceManager.getInstance().currentDevice
        val consoleApi = RetrofitManager.build(ConsoleApi::class.java)
        consoleApi
            .getUnSelectAppLimitList(
                current.value!!.id.toString(),
                id
            )
            .observeForViewModel(this, object : ApiObserver<ArrayList<AppLimitsGroup>?>() {
                override fun onSuccess(data: ArrayList<AppLimitsGroup>?) {
                    hideLoading()
                    groupsMutable.setValue(data)
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    resultMutable.setValue(true)
                }
            })
    }
}
