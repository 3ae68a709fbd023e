/*
 * Lists reminder records page by page in a WorkAdapter, fed by DeviceListViewModel.listLiveData.
 * The first load, pull-to-refresh and the retry button call refresh(1), and pulling up calls
 * loadMore(1). onListLoaded treats code 200 as a fresh first page that replaces the list, 210 as
 * an extra page that is appended, and any other code as a network error. All pages collect in
 * dataList, which the adapter always shows. showRecords uses the size of each page to switch
 * between the list, the empty placeholder and the no-more-data state.
 */
package com.ellerix.sensorlib.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import app.remind.model.RemindLog
import app.remind.model.RemindLogList
import app.viewmodel.DeviceListViewModel
import app.viewmodel.State
import app.work.adapter.WorkAdapter
import com.example.sensorlib.binding.ActivityMyopiaListBinding
import com.ellerix.common.base.BaseMVVMActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout

@Route(path = "/senSorLib/myopiaList")
class MyopiaListActivity:BaseMVVMActivity(){

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MyopiaListActivity::class.java))
        }
    }

    private val binding by lazy {
        ActivityMyopiaListBinding.inflate(layoutInflater)
    }
    private val viewModel by lazy { ViewModelProvider(this).get(DeviceListViewModel::class.java) }
    private val adapter by lazy { WorkAdapter(isWork = true) }
    /**
     * Holds the records of every page loaded since the last 200 result and is the list the adapter
     * shows.
     */
    private val dataList = ArrayList<RemindLog>()
    override fun initView() {
        viewModel.listLiveData.observe(this, Observer { onListLoaded(it) })

        with(binding) {
            includeTitle.ivBack.setOnClickListener { onBackClicked(it) }
            includeTitle.tvTitle.text = "视力保护记录"

            smartRefresh.setOnRefreshListener { onRefresh(it) }
            smartRefresh.setOnLoadMoreListener { onLoadMore(it) }
            layoutNetworkErr.btnRepeat.setOnClickListener { onRetryClicked(it) }

            rvList.layoutManager = LinearLayoutManager(this@MyopiaListActivity)
            adapter.bindToRecyclerView(rvList)
            rvList.adapter = adapter
            adapter.setNewData(dataList)
        }

        // The first load is requested only after the observer is attached, so its result is
        // handled by onListLoaded.
        viewModel.refresh(1)
    }

    override fun initViewModel(): ViewModel = viewModel
    override fun setRootLayout(): View = binding.root

    private fun onListLoaded(state: State) {
        when(state.code) {
            // A fresh first page clears earlier records and turns load-more back on, since an
            // earlier empty result may have turned it off.
            200 -> {
                dataList.clear()
                binding.smartRefresh.finishRefresh()
                binding.smartRefresh.setEnableLoadMore(true)
                showRecords(state.payload as RemindLogList?)
                isNetWorError(false)
            }
            // An extra page is appended to dataList without clearing it.
            210 -> {
                binding.smartRefresh.finishLoadMore()
                showRecords(state.payload as RemindLogList?)
                isNetWorError(false)
            }
            else -> {
                binding.smartRefresh.finishRefresh(false)
                binding.smartRefresh.finishLoadMore(false)
                isNetWorError(true)
            }
        }
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    private fun onRefresh(@Suppress("UNUSED_PARAMETER") refreshLayout: RefreshLayout) {
        viewModel.refresh(1)
    }

    private fun onLoadMore(@Suppress("UNUSED_PARAMETER") refreshLayout: RefreshLayout) {
        viewModel.loadMore(1)
    }

    private fun onRetryClicked(@Suppress("UNUSED_PARAMETER")view: View) {
        viewModel.refresh(1)
    }

    /**
     * An error hides both the list and the empty view. Success hides only the error view and
     * leaves list visibility to showRecords, which has already run by then.
     */
    private fun isNetWorError(isNetError: Boolean) {
        if (isNetError) {
            binding.layoutNetworkErr.root.visibility = View.VISIBLE
            binding.includeEmpty.emptyLayout.visibility = View.GONE
            binding.rvList.visibility = View.GONE
        }else {
            binding.layoutNetworkErr.root.visibility = View.GONE
        }

    }

    /** 追加记录并刷新列表 */
    fun showRecords(logs: RemindLogList?) {
        logs.let {
            // A null page adds nothing, but the adapter is still given the current dataList.
            logs?.let {
                dataList.addAll(it.items)
                // A page with 1 to pageSize-1 items is short, and a page of pageSize or more is
                // full. Both just show the list; neither one stops load-more.
                if (it.items.size in 1..(DeviceListViewModel.pageSize - 1)) {
                    isEmptyView(false)
                }else if (it.items.isEmpty()) {
                    // An empty page with no earlier records shows the empty placeholder and
                    // disables pulling up. An empty page after earlier records shows the
                    // no-more-data footer instead.
                    if (dataList.isEmpty()) {
                        isEmptyView(true)
                        binding.smartRefresh.setEnableLoadMore(false)
                    }else {
                        isEmptyView(false)
                        binding.smartRefresh.finishLoadMoreWithNoMoreData()
                    }
                }else {
                    isEmptyView(false)
                }
            }
            // The same dataList instance is handed to the adapter each time.
            adapter.setNewData(dataList)
        }
    }

    /**
     * Shows either the empty placeholder with its message or the list, never both.
     */
    fun isEmptyView(flag:Boolean) {
        if (flag) {
            binding.includeEmpty.emptyLayout.visibility = View.VISIBLE
            binding.rvList.visibility = View.GONE
            binding.includeEmpty.tvEmpty.text = "暂无视力保护记录哦~"
        } else {
            binding.includeEmpty.emptyLayout.visibility = View.GONE
            binding.rvList.visibility = View.VISIBLE
        }
    }

}
