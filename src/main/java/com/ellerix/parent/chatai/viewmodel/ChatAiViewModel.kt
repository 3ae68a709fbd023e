/*
 * Pages through the current device's chat messages for one date. The next page number is kept in
 * mPage, and every outcome is posted to listLiveData. getNewData resets to page 1. getNext
 * advances the page before requesting it, and the request rolls the page back on error. Status 200
 * marks a first page, 210 a following page, and errors pass through with their code and message.
 * Both public methods return the same listLiveData, so a caller can observe it once.
 */
package com.ellerix.parent.chatai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import app.viewmodel.BaseViewModel.BaseState as State
import com.ellerix.common.api.MineCallBack
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.utils.DeviceManager
import com.ellerix.parent.chatai.bean.ChatAiListBean

class ChatAiViewModel : BaseViewModel() {

    companion object{
        var mSize = 10

        const val WORK_TYPE = 2
    }

    private var mPage: Int = 1

    val listLiveData = MutableLiveData<State<ChatAiListBean?>>()

    private fun getChatAiList(
        next: Boolean = false,
        date: String
    ): LiveData<State<ChatAiListBean?>> {
        val service =
            RetrofitManager.build(ChatApi::class.java)

        // A snapshot of the requested page. The rollback applies only if mPage still equals it.
        // Example: getNext moves mPage from 1 to 2 and the request fails, so mPage goes back to 1.
        // If getNewData had meanwhile reset mPage to 1, page is 2 and nothing changes.
        val page = mPage
        // The page size is left at ChatApi's default of 10. The device id may be null if no
        // current device is set.
        service.getChatAiMessageList(DeviceManager.getInstance().realCurrentDevice?.id, date, mPage )
            .enqueue(object : MineCallBack<ChatAiListBean>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    if (next && mPage == page) mPage = page - 1
                    listLiveData.postValue(State(code,msg!!,null))
                }

                override fun onSuccess(data: ChatAiListBean?) {
                    // 200 for a fresh first page, 210 for a following page
                    if (!next){
                        listLiveData.postValue(State(200, "", data))
                    }else{
                        listLiveData.postValue(State(210,"",data))
                    }
                }
            })

        return listLiveData
    }

    fun getNewData(date: String): LiveData<State<ChatAiListBean?>> {
        mPage = 1
        return getChatAiList(false, date)
    }

    fun getNext(date: String): LiveData<State<ChatAiListBean?>> {
        // Advanced before the request and rolled back on error, so a repeated getNext retries
        // the failed page.
        mPage++
        return getChatAiList(true, date)
    }


}
