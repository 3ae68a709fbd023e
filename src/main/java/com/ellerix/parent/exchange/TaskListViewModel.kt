/*
 * Keeps three paged task lists (pending, done, expired) for one child, each with its own
 * accumulated items, server total and LiveData. loadTasks works out the next page from how many
 * items the tab already holds, appends that page to the tab's list, and posts only the new page to
 * the tab's LiveData. Loading state goes to refreshLive for a first page and to loadingLive for
 * later pages, and hasMore compares the held count with the last total reported. Selection is a
 * flag on each item: selectAll sets it and countSelected reads it. grantIntegral sends ids and
 * signals grantLive on success.
 */
package com.ellerix.parent.exchange

import androidx.lifecycle.MutableLiveData

import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.HabitApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.parent.TaskBeanList

class TaskListViewModel : BaseViewModel() {

    companion object {
        /**
         * These values are sent to getTaskToDoList as the list type and also pick the matching
         * list, total and LiveData.
         */
        const val TAB_PENDING = 1
        const val TAB_DONE = 2
        const val TAB_EXPIRED = 3
        const val PAGE_SIZE = 10
    }

    /**
     * Totals stay 0 until a page for that tab loads successfully, so hasMore is false before the
     * first load.
     */
    var pendingTotal = 0
    var doneTotal = 0
    var expiredTotal = 0

    var childId = ""

    /**
     * This class only ever appends to these lists, and loadTasks asks for page 1 only while the
     * tab's list is empty.
     */
    val pendingTasks = mutableListOf<TaskBeanList.TaskListBean>()
    val doneTasks = mutableListOf<TaskBeanList.TaskListBean>()
    val expiredTasks = mutableListOf<TaskBeanList.TaskListBean>()

    val pendingListLive = MutableLiveData<List<TaskBeanList.TaskListBean>>()
    val doneListLive = MutableLiveData<List<TaskBeanList.TaskListBean>>()
    val expiredListLive = MutableLiveData<List<TaskBeanList.TaskListBean>>()

    val grantLive = MutableLiveData<Boolean>()

    val loadingStateLive = MutableLiveData<Pair<Int, Boolean>>()

    // 选中状态变化
    val selectedTabLive = MutableLiveData<Int>()          // 哪个tab变了
    val selectedCountLive = MutableLiveData<Int>()  // 选中数量

    // ===== 加载状态 =====
    val loadingLive = MutableLiveData<Pair<Int, Boolean>>()
    /**
     * Every call uses setValue, so callers must be on the main thread.
     */
    fun setLoading(isFirst: Boolean, tab: Int, isLoading: Boolean) {
        if (isFirst) {

            refreshLive.setValue(Pair(tab, isLoading)) // 首次请求
        } else {
            loadingLive.setValue(Pair(tab, isLoading))   // 加载更多
        }
    }

    /**
     * Shared by first-page loads and grantIntegral, so both show the same refresh indicator for a
     * tab.
     */
    val refreshLive = MutableLiveData<Pair<Int, Boolean>>()

    fun grantIntegral(tab:Int, ids: String) {
        refreshLive.setValue(Pair(tab, true)) // 显示刷新动画
        val api = RetrofitManager.build(HabitApi::class.java)
        // ids is passed through as one string, unchanged.
        api.batchGrantIntegral(childId, ids).observeForViewModel(this, object : ApiObserver<String>() {
            override fun onSuccess(data: String?) {
                refreshLive.setValue(Pair(tab, false)) // 隐藏刷新动画
                toast(msg)
                grantLive.setValue(true)
            }

            override fun onError(code: Int, msg: String?) {
                refreshLive.setValue(Pair(tab, false)) // 隐藏刷新动画
                msg?.let { toast(it) }
            }
        })
    }

    /**
     * Any tab other than TAB_PENDING or TAB_DONE, including an unknown value, maps to the expired
     * list.
     */
    fun getTasksByTab(tab: Int): MutableList<TaskBeanList.TaskListBean> = when (tab) {
        TAB_PENDING -> pendingTasks
        TAB_DONE    -> doneTasks
        else        -> expiredTasks
    }

    fun getListLiveByTab(tab: Int): MutableLiveData<List<TaskBeanList.TaskListBean>> = when (tab) {
        TAB_PENDING -> pendingListLive
        TAB_DONE    -> doneListLive
        else        -> expiredListLive
    }

    /**
     * Counts only items already loaded, not the server total.
     */
    fun countSelected(tab: Int): Int = getTasksByTab(tab).count { it.isSelected }

    fun getTotalByTab(tab: Int): Int = when (tab) {
        TAB_PENDING -> pendingTotal
        TAB_DONE    -> doneTotal
        else        -> expiredTotal
    }

    fun loadTasks(tab: Int) {
        val list = getTasksByTab(tab)
        // Example: 0 held items gives ceil(0/10)+1 = 1, and 20 held items gives ceil(2.0)+1 = 3.
        val page = Math.ceil(list.size.toDouble() / PAGE_SIZE).toInt() + 1
        // Captured before the request so that both callbacks clear the same LiveData that was set
        // here.
        val isFirst = page == 1

        setLoading(isFirst, tab, true)

        val api = RetrofitManager.build(HabitApi::class.java)
        api.getTaskToDoList(childId, tab, page, PAGE_SIZE)
            .observeForViewModel(this, object : ApiObserver<TaskBeanList>() {
                override fun onSuccess(data: TaskBeanList?) {
                    // A null body or list shows a toast and is treated as an empty page, and the
                    // stored total is left unchanged.
                    val newItems: List<TaskBeanList.TaskListBean> = if (data == null || data.list == null) {
                        toast("获取数据失败了，请稍后再试~")
                        mutableListOf()
                    } else {
                        val total = data.total
                        // There is no else branch, so an unknown tab stores no total even though
                        // its items go into the expired list.
                        when (tab) {
                            TAB_PENDING -> this@TaskListViewModel.pendingTotal = total
                            TAB_DONE    -> this@TaskListViewModel.doneTotal = total
                            TAB_EXPIRED -> this@TaskListViewModel.expiredTotal = total
                        }
                        data.list
                    }

                    val liveData = getListLiveByTab(tab)

                    if (newItems.isNotEmpty()) {
                        list.addAll(newItems)
                    }

                    // Only the new page is posted, even when it is empty, so observers receive a
                    // result on every success; the full list comes from getTasksByTab.
                    liveData.setValue(newItems)

                    setLoading(isFirst, tab, false)
                }

                override fun onError(code: Int, msg: String?) {
                    // On failure the list is unchanged, so the next loadTasks asks for the same
                    // page again.
                    setLoading(isFirst, tab, false)
                    msg?.let { toast(it) }
                }
            })
    }



    fun hasMore(tab: Int): Boolean {
        return when (tab) {
            TAB_PENDING -> pendingTasks.size < pendingTotal
            TAB_DONE    -> doneTasks.size < doneTotal
            else        -> expiredTasks.size < expiredTotal
        }
    }



    fun selectAll(tab: Int, select: Boolean) {
        // Sets the flag on every loaded item of the tab, then reports which tab changed.
        getTasksByTab(tab).forEach { it.isSelected = select }
        selectedTabLive.setValue(tab)
        if (select) {
            // On select-all the count equals the number of loaded items, not the server total.
            selectedCountLive.setValue(getTasksByTab(tab).size)   // ✅ 全选时记录当前数量
        } else {
            selectedCountLive.setValue(0)                        // ✅ 取消全选时清零
        }
    }
}
