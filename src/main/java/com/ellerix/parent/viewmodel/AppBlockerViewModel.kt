/*
 * Loads a device's app-blocker categories and keeps three lists for the UI: all categories, the
 * non-system ones, and the items outside any category. loadAppBlocker starts a request. Its
 * response fills these lists in place and then posts loadState, so screens should react to
 * loadState and read the lists at that point. Removal and device lookups return their LiveData for
 * the caller to observe. Every LiveData that is observed forever here is recorded and detached
 * again in onCleared.
 */
package com.ellerix.parent.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.BlockerApi
import com.ellerix.common.api.DeviceApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.data.bean.AppBlockerBean
import com.ellerix.common.data.bean.DeviceDetail
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.GeneralUtils
import com.ellerix.parent.adapter.CategorySelectDeleteAdapter

class AppBlockerViewModel : ViewModel() {

    private val mLoadState = MutableLiveData<LoadState>()
    private var mAllCategories = MutableLiveData<MutableList<AppBlockerBean.CategoryBean>>(mutableListOf())//所有分类
    private var mUserCategories = MutableLiveData<MutableList<AppBlockerBean.CategoryBean>>(mutableListOf())//user Category
    private var mNoCategories = MutableLiveData<MutableList<AppBlockerBean.NoCategoryBean>>(mutableListOf())

    val loadState: LiveData<LoadState> get() = mLoadState
    val allCategories: LiveData<MutableList<AppBlockerBean.CategoryBean>> get() = mAllCategories
    val userCategories: LiveData<MutableList<AppBlockerBean.CategoryBean>> get() = mUserCategories
    val noCategories: LiveData<MutableList<AppBlockerBean.NoCategoryBean>> get() = mNoCategories

    /**
     * Read once when the view model is built, so every request goes to the device that was current
     * then, even if the current device changes later.
     */
    val deviceId: String = DeviceManager.getInstance().realCurrentDevice.device_code

    private var blockerObserver: ApiObserver<AppBlockerBean>? = null
    /**
     * Holds each LiveData that the shared blockerObserver observes forever, so onCleared can
     * detach the observer from all of them.
     */
    private val blockerLiveData = mutableListOf<LiveData<ApiResponse<AppBlockerBean>>>()

    enum class LoadState {
        Success,
        Error
    }

    init {
        // Each list starts out non-null, which the !! in onSuccess relies on.
        mAllCategories.value = ArrayList()
        mUserCategories.value = ArrayList()
        mNoCategories.value = ArrayList()
    }


    private fun fetchAppBlocker(deviceId: String): LiveData<ApiResponse<AppBlockerBean>> {
        return RetrofitManager.build(BlockerApi::class.java)
            .appBlocker(deviceId)
    }

    private fun removeCategory(deviceId: String, categoryID: String): LiveData<ApiResponse<String>> {
        return RetrofitManager.build(BlockerApi::class.java).removeBlockerCategory(deviceId, categoryID)
    }

    fun getDevice2(): LiveData<ApiResponse<DeviceDetail>>{
        return RetrofitManager.build(DeviceApi::class.java)
            .getDevice(deviceId)
    }

    /**
     * Returns null and sends nothing when there is no adapter. Otherwise all selected ids go out
     * in one removal request for deviceId.
     */
    fun removeSelectedCategories(adapter: CategorySelectDeleteAdapter?): LiveData<ApiResponse<String>>? {
        val selectDeleteId: String = getSelectedCategoryIds(adapter) ?: return null
        return removeCategory(deviceId, selectDeleteId)
    }


    fun loadAppBlocker() {
        val liveData: LiveData<ApiResponse<AppBlockerBean>> = fetchAppBlocker(deviceId)
        // the observer is created only once and reused
        if (blockerObserver == null) {
            blockerObserver = object : ApiObserver<AppBlockerBean>() {
                override fun onSuccess(data: AppBlockerBean) {
                    // The lists are changed in place without setting a new value, so their
                    // LiveData does not notify observers. The loadState post at the end is the
                    // only signal that the data changed.
                    mAllCategories.value?.run {
                        clear()
                        mUserCategories.value!!.clear()
                        addAll(data.category)
                        //拆分_system与user Category
                        if (mAllCategories.value?.size!! > 0) {
                            for (i in 0..this.size - 1) {
                                if (this[i].is_system != 1) mUserCategories.value?.add(this[i])
                            }
                        }
                    }
                    mNoCategories.value?.clear()
                    mNoCategories.value?.addAll(data.noCategory)
                    mLoadState.postValue(LoadState.Success)
                }

                override fun onError(code: Int, msg: String?) {
                    mLoadState.postValue(LoadState.Error)
                }
            }
        }
        // Each call observes a new LiveData with the same observer. Recording it here is what lets
        // onCleared remove the observer later.
        liveData.observeForever(blockerObserver!!)
        blockerLiveData.add(liveData)
    }

    fun getSelectedCategoryIds(adapter: CategorySelectDeleteAdapter?): String? {
        adapter ?: return null
        // Drops every id equal to 0 from the list that getSelectedIds returns, then calls
        // getSelectedIds again to build the string that is returned.
        var isread: MutableIterator<Int> = (adapter.getSelectedIds() as MutableList<Int>).iterator()
        while (isread.hasNext()){
            if(isread.next().toString().equals("0"))  isread.remove()
        }
        return GeneralUtils.getIntListToStr(adapter.getSelectedIds())
    }

    override fun onCleared() {
        super.onCleared()
        if (blockerObserver != null) {
            // Detaches the shared observer from every LiveData it was added to, so responses that
            // arrive after clearing no longer touch this view model.
            for (liveData in blockerLiveData) liveData.removeObserver(blockerObserver!!)
            blockerLiveData.clear()
        }
    }
}
