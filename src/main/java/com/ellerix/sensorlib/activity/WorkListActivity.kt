/*
 * Shows a paged list of RemindLog records with pull-to-refresh and load-more. DeviceListViewModel
 * publishes State objects through listLiveData. handleListResult reads the state's code to tell a
 * refresh result from a load-more result or an error. setListData then appends the payload to the
 * shared items list and hands that list to WorkAdapter. A refresh clears items before appending,
 * while load-more only appends. isEmptyView and isNetWorError switch the list, empty view, bottom
 * tips and network-error layout on or off to match the outcome.
 */
package com.ellerix.sensorlib.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.work.adapter.WorkAdapter
import app.remind.model.RemindLog
import app.remind.model.RemindLogList
import app.viewmodel.State
import app.viewmodel.DeviceListViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.sensorlib.binding.ActivityWorkListBinding
import com.ellerix.common.base.BaseMVVMActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * Registered with ARouter under this path, so the screen can be opened by route as well as through
 * Launcher.start.
 */
@Route(path = "/senSorLib/workList")
class WorkListActivity : BaseMVVMActivity() {
    /**
     * Rows shown so far: cleared only on a code 200 result and appended to by setListData, so
     * load-more pages accumulate.
     */
    private val items = ArrayList<RemindLog>()

    private val binding by lazy {
        ActivityWorkListBinding.inflate(layoutInflater)
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[DeviceListViewModel::class.java]
    }

    private val adapter by lazy {
        WorkAdapter(false)
    }


    private fun handleListResult(state: State) {
        // Codes 200 and 210 both end in setListData; any other code finishes both refresh and
        // load-more as failed, because this handler does not track which of the two was in
        // progress.
        when (state.code) {
            200 -> {
                // 刷新结果
                items.clear()
                // Turns load-more back on in case an earlier empty first page disabled it in
                // setListData.
                setLoadMoreEnabled(true)
                binding.smartRefresh.finishRefresh()
                isNetWorError(false)
                setListData(state.payload as RemindLogList?)
            }
            210 -> {
                // 加载更多结果
                binding.smartRefresh.finishLoadMore()
                isNetWorError(false)
                setListData(state.payload as RemindLogList?)
            }
            else -> {
                binding.smartRefresh.finishLoadMore(false)
                binding.smartRefresh.finishRefresh(false)
                isNetWorError(true)
            }
        }
    }
    /**
     * 展示列表是否异常
     */
    private fun isNetWorError(isError: Boolean) {
        // On error the list, empty view and tips are all hidden; on success only the error layout
        // is hidden, and isEmptyView, called later from setListData, decides what else shows.
        if (isError) {
            binding.layoutNetworkErr.root.visibility = View.VISIBLE
            binding.includeEmpty.emptyLayout.visibility = View.GONE
            binding.rvList.visibility = View.GONE
            binding.tvBottomTips.visibility = View.GONE
        } else {
            binding.layoutNetworkErr.root.visibility = View.GONE
        }
    }


    /**
     * 返回
     */
    private fun onBackClicked(view: View) {
        finish()
    }
    /**
     * 刷新
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh(2)
    }

    /**
     * 加载更多
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMore(2)
    }

    /**
     * 网络异常重试
     */
    private fun onRetryClicked(view: View) {
        viewModel.refresh(2)
    }

    private fun setListData(dataResult: RemindLogList?) {
        if (dataResult != null) {
            // Appended before the checks below, so this.items.isEmpty() is true only when this
            // page and every earlier page were empty.
            items.addAll(dataResult.items)

            val perPageSize = DeviceListViewModel.getPerPageSize()
            // Example, if getPerPageSize returned 20: a refresh with 0 items shows the empty view
            // and disables load-more; a load-more with 0 items after 35 rows marks no more data; a
            // page of 5 or 20 rows only hides the empty view and leaves load-more as it was.
            when {
                (dataResult.items.isEmpty()) -> {
                    if (this.items.isEmpty()) {
                        // 加载了第一页数据时，返回空，就展示空页面
                        isEmptyView(true)
                        binding.smartRefresh.setEnableLoadMore(false)
                    } else {
                        // 之前已经加载过数据了，所以不用展示空数据页面，只是将加载更多提示语改为已加载全部
                        isEmptyView(false)
                        binding.smartRefresh.finishLoadMoreWithNoMoreData()
                    }
                }

                (dataResult.items.size in 1 until perPageSize) -> {
                    // 没有空数据， 可能是第一页加载，返回的数据小于指定页的数量
                    isEmptyView(false)
                }

                else -> {
                    // 没有空数据
                    isEmptyView(false)
                }
            }
        }

        // Runs even for a null payload, handing the adapter the same accumulated list.
        adapter.setNewData(this.items)
    }

    override fun setRootLayout(): View {
        return binding.root
    }

    override fun initViewModel(): ViewModel {
        return viewModel
    }

    override fun initView() {
        // The observer is registered before the initial refresh(2) at the end of this method, so
        // the first result reaches handleListResult.
        viewModel.listLiveData.observe(this) {
            handleListResult(it)
        }
        binding.includeTitle.btnLeft.setOnClickListener {
            onBackClicked(it)
        }
        binding.includeTitle.tvTitle.text="行走禁看提醒记录"
        binding.smartRefresh.setOnRefreshListener { refreshLayout: RefreshLayout ->
            onRefresh(
                refreshLayout
            )
        }
        binding.smartRefresh.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            onLoadMore(
                refreshLayout
            )
        }
        binding.layoutNetworkErr.btnRepeat.setOnClickListener(::onRetryClicked)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        adapter.bindToRecyclerView(binding.rvList)
        binding.rvList.adapter = adapter
        adapter.setNewData(items)
        viewModel.refresh(2) // 第一次进入页面，调开接口数据
    }

    /**
     * 显示空数据
     */
    fun isEmptyView(visible: Boolean) {
        if (visible) {
            binding.includeEmpty.emptyLayout.visibility = View.VISIBLE
            binding.includeEmpty.tvEmpty.text = "暂无行走禁看提醒记录哦~"
            binding.rvList.visibility = View.GONE
            binding.tvBottomTips.visibility = View.GONE
        } else {
            binding.includeEmpty.emptyLayout.visibility = View.GONE
            binding.rvList.visibility = View.VISIBLE
            binding.tvBottomTips.visibility = View.VISIBLE
        }
    }
    fun setLoadMoreEnabled(enabled: Boolean) {
        binding.smartRefresh.setEnableLoadMore(enabled)
    }
    companion object Launcher {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, WorkListActivity::class.java)
            context.startActivity(intent)
        }
    }

}
