/*
 * Pages through a user's message list and exposes both the accumulated messages and the page state
 * as LiveData. setUserId should be called before any request, because every request reads userId.
 * reload fetches page 1 and replaces the list, while loadNextPage fetches the next page and
 * appends to it; both record the page through onPageLoaded. Observers are attached with
 * observeForever and detached in onCleared. markMessageRead hands its request LiveData straight
 * back to the caller.
 */
package com.ellerix.parent.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.MessageApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.data.bean.Page
import com.ellerix.common.data.bean.parent.NewsBean
import com.ellerix.common.data.bean.parent.PageBean

class MessageViewModel : ViewModel() {

    companion object {
        private const val PAGE_SIZE = 10
    }

    private var userId = 0
    private var currentPage = 0
    private val observerRemovals = mutableListOf<() -> Unit>()
    private val messageListSource = MutableLiveData<List<NewsBean>>()
    val messageListLiveData: LiveData<List<NewsBean>> = messageListSource

    private val messagePageSource = MutableLiveData<Page<List<NewsBean>>>()
    val messagePageLiveData: LiveData<Page<List<NewsBean>>> = messagePageSource

    fun setUserId(userId: Int) {
        this.userId = userId
    }

    private fun requestMessages(
        page: Int
    ): LiveData<ApiResponse<PageBean<NewsBean>>> {
        return RetrofitManager.build(MessageApi::class.java)
            .messageList(userId, page, PAGE_SIZE)
    }

    /**
     * Both success paths call this before updating the list, so the page state becomes success
     * even when the returned list is null or empty. The success page is built from the list
     * itself.
     */
    private fun onPageLoaded(page: Int, list: List<NewsBean>?) {
        currentPage = page
        messagePageSource.value = Page.getSuccessPage(page, PAGE_SIZE, list)
    }

    /**
     * The request is not observed here; the caller must observe the returned LiveData to trigger
     * it and read the result.
     */
    fun markMessageRead(id: Int, ids: String): LiveData<ApiResponse<String>> {
        return RetrofitManager.build(MessageApi::class.java).seeMessage(id, ids)
    }

    fun loadNextPage() {
        // currentPage only advances in onPageLoaded, so a page that failed is requested again on
        // the next call.
        val page = currentPage + 1
        messagePageSource.value = Page.getFetchPage(1)
        val source = requestMessages(page)
        val observer = object : ApiObserver<PageBean<NewsBean>>() {
            override fun onSuccess(pageBean: PageBean<NewsBean>?) {
                onPageLoaded(page, pageBean?.list)
                pageBean?.let {
                    if (it.list != null && it.list.size > 0) {
                        // appends to the list already held by the LiveData
                        val list = (messageListSource.value ?: arrayListOf()) as MutableList<NewsBean>
                        list.addAll(pageBean.list)
                        // The same list instance is set again so that observers see the appended
                        // messages.
                        messageListSource.value = list
                    }
                }
            }

            override fun onError(msgId: Int, msg: String?) {
                super.onError(msgId, msg)
                messagePageSource.value = Page.getErrorPage(msg)
            }
        }
        source.observeForever(observer)
        observerRemovals.add { source.removeObserver(observer) }
    }

    fun reload() {
        messagePageSource.value = Page.getFetchPage(1)
        val source = requestMessages(1)
        val observer = object : ApiObserver<PageBean<NewsBean>>() {
            override fun onSuccess(pageBean: PageBean<NewsBean>?) {
                onPageLoaded(1, pageBean?.list)
                pageBean?.let {
                    // Replaces the list, dropping messages from pages loaded earlier.
                    messageListSource.value = pageBean.list
                }
            }

            override fun onError(msgId: Int, msg: String?) {
                super.onError(msgId, msg)
                messagePageSource.value = Page.getErrorPage(msg)
            }
        }
        source.observeForever(observer)
        observerRemovals.add { source.removeObserver(observer) }
    }

    /**
     * Detaches every observeForever observer registered by reload and loadNextPage.
     */
    override fun onCleared() {
        super.onCleared()
        observerRemovals.forEach { it() }
        observerRemovals.clear()
    }

}
