/*
 * Loads the apps that can be added to one category on the current device, marks the ones the
 * caller has already picked, and publishes the result through appData. Request failures are
 * published through errorMessage instead. The category id and the picked ids are fixed when the
 * instance is built, so Factory is how an instance gets them. Nothing is published until
 * loadAddPageApps is called.
 */
package com.ellerix.parent.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.GuardApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.DeviceAppBean
import com.ellerix.common.utils.DeviceManager

class AddAppViewModel(private val categoryId: Int, private val alreadySelectedIds: ArrayList<Int>?) : BaseViewModel() {
    private val mutableResultState = MutableLiveData<ResultState>()
    val resultState: LiveData<ResultState> get() = mutableResultState

    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = mutableErrorMessage

    val appData = MutableLiveData<DeviceAppBean>()

    fun loadAddPageApps() {
        RetrofitManager.build(GuardApi::class.java)
                .getAddPageApplication(DeviceManager.getInstance().realCurrentDevice.id, categoryId)
                .observeForViewModel(this, object : ApiObserver<DeviceAppBean>() {
                    override fun onSuccess(bean: DeviceAppBean?) {
                        // A null body publishes nothing, so appData keeps whatever value it had
                        // before.
                        bean ?: return
                        bean.onEach {
                            // A null id list marks nothing; with ids [3, 7], only entries whose id
                            // is 3 or 7 get state 1.
                            if (alreadySelectedIds?.contains(it.id) == true) {
                                it.state = 1
                            }
                        }
                        appData.value = bean
                    }

                    override fun onError(code: Int, msg: String) {
                        mutableErrorMessage.value = msg
                    }

                })
    }

    class Factory(private val categoryId: Int, private val alreadySelectedIds: ArrayList<Int>?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AddAppViewModel(categoryId, alreadySelectedIds) as T
    }

    enum class ResultState {
        Success, SuccessAndSelectAll
    }
}
