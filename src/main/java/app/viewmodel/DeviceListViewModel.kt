/*
 * Pages through the current device's remind log list and publishes every result on a single
 * LiveData. refresh resets page to 1 and loadMore increments it. Both call fetchPage, which
 * enqueues a request with page and pageSize and returns listLiveData at once. PageCallback later
 * posts a BaseState: type 200 for a refresh, 210 for a load-more, or the error code and message on
 * failure.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.remind.api.RemindApi
import app.remind.model.RemindLogList
import com.ellerix.common.api.MineCallBack
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.utils.DeviceManager

class DeviceListViewModel : BaseViewModel() {
    public val listLiveData: MutableLiveData<BaseState<RemindLogList>> = MutableLiveData()

    /**
     * Page number is 1-based and shared by every request from this instance.
     */
    private var page = 1


    /**
     * 刷新数据
     */
    public fun refresh(mode: Int): LiveData<BaseState<RemindLogList>> {
        page = 1
        return fetchPage(mode)
    }

    /**
     * 加载更多
     */
    public fun loadMore(mode: Int): LiveData<BaseState<RemindLogList>> {
        page++
        return fetchPage(mode, true)
    }

    /**
     * 拉取
     */
    private fun fetchPage(mode: Int, isLoadMore: Boolean = false): LiveData<BaseState<RemindLogList>> {
        val call = RetrofitManager.build(RemindApi::class.java).getRemindLogList(DeviceManager.getInstance().realCurrentDevice.id, mode,page, pageSize)
        call.enqueue(PageCallback(isLoadMore,this@DeviceListViewModel))
        return listLiveData
    }

    private class PageCallback(private val isLoadMore:Boolean,private val viewModel: DeviceListViewModel) :
        MineCallBack<RemindLogList>() {
        override fun onSuccess(remindLogList: RemindLogList?) {
            if (!isLoadMore) {
                viewModel.listLiveData.postValue(BaseState(type = 200, msg = "", data = remindLogList))
            } else {
                viewModel.listLiveData.postValue(BaseState(type = 210, msg = "", data = remindLogList))
            }
        }

        override fun onError(code: Int, msg: String?) {
            super.onError(code, msg)
            // Rolls back a failed load-more so the next one asks for the same page, e.g. page 2
            // fails, page goes back to 1, and the next loadMore requests 2 again.
            if (isLoadMore && viewModel.page > 1) viewModel.page--
            viewModel.listLiveData.postValue(BaseState(type = code, msg = msg!!, data = null))
        }
    }


    /**
     * 分页属性
     */
    companion object {
        /**
         * Mutable and shared by all instances, and read when each request is built.
         */
        var pageSize = 10
        @JvmStatic fun getPerPageSize() = pageSize
        const val MODE_REFRESH = 1
        const val MODE_MORE = 2
    }

}
