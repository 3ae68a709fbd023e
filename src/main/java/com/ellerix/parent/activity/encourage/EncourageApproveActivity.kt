/*
 * Shows a paged list of exchange applications for the current device, loaded from GuardApi with
 * the status filter "1,2" and 20 items per page. initView sets up the toolbar, the retry button
 * and the list, then asks for page 1. Each load-more pull asks for the page after the one the
 * server last reported. Every response either appends items to the adapter or, if the first page
 * fails, swaps the list for the retry layout.
 */
package com.ellerix.parent.activity.encourage

import android.view.View
import androidx.lifecycle.ViewModel
import com.ellerix.common.api.GuardApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.ExchangeListBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.parent.R
import com.ellerix.parent.adapter.reward.ApplyExchangeAdapter
import com.ellerix.parent.binding.EncourageApplyBinding

class EncourageApproveActivity : BaseMVVMActivity() {
    /**
     * The page number last reported by the server. It starts at 0, so a load-more before any
     * success asks for page 1.
     */
    private var currentPage = 0
    private lateinit var rvAdapter: ApplyExchangeAdapter
    private lateinit var binding: EncourageApplyBinding
    private fun initRecyclerView(){
        rvAdapter = ApplyExchangeAdapter(1, null)
        binding.recyclerList.adapter = rvAdapter
        // Pull-to-refresh is off and only load-more fetches data, so the adapter's list only ever
        // grows by appending.
        binding.refreshLayout.setEnableRefresh(false)
            .setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            loadData(currentPage + 1)
        }
    }
    private fun initToolbar(){
        binding.toolbar.run {
            tvBack.text = getString(R.string.title_encourage_approved)
            igBack.setOnClickListener {
                onBackPressed()
            }
            igRight.visibility = View.GONE
        }
    }

    private fun loadData(page:Int){
        // Only the first page shows the blocking loading indicator, but every response calls
        // hideLoading.
        if (page == 1) showLoading()
        RetrofitManager.build(GuardApi::class.java)
            .getApplyExchangeList(
                DeviceManager.getInstance().realCurrentDevice.id,
                "1,2",
                20,
                page
            )
            .observe(this) { response ->
                hideLoading()
                // When a later page fails, the list already shown stays visible. Only a failure at
                // page 1 or below shows the retry layout instead.
                if (response.code != 200){
                    toast(R.string.please_check_network)
                    binding.refreshLayout.finishLoadMore(false)
                    if (page<=1){
                        binding.retryNetworkLayout.root.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                    }
                }else{
                    //成功了
                    binding.retryNetworkLayout.root.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                    binding.recyclerList.visibility = View.VISIBLE
                    val bean = response.data
                    if (bean == null) {
                        binding.refreshLayout.finishLoadMore(false) //空数据
                    } else {
                        // The page comes from the response, not from the request. For example,
                        // current_page 3 with last_page 3 sets the footer to "no more data", and
                        // any further load-more would ask for page 4.
                        currentPage = bean.current_page
                        if (currentPage>=bean.last_page) binding.refreshLayout.finishLoadMoreWithNoMoreData()//到底了
                        bean.data?.let { list ->
                            if (list.isNotEmpty()){
                                binding.refreshLayout.finishLoadMore(true)
                                // Items are appended with addItems and never replaced.
                                rvAdapter.addItems(list.toMutableList())
                            }
                        }
                    }
                }
            }
    }

    override fun initView() {
        initToolbar()
        binding.retryNetworkLayout.btnRetry.setOnClickListener {
            // Retrying starts again from page 1 and shows the loading indicator.
            loadData(1)
        }
        initRecyclerView()
        loadData(1)
    }

    override fun onResume() {
        super.onResume()
    }
    override fun setRootLayout(): View {
        binding = EncourageApplyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViewModel(): ViewModel? {
        return null
    }
}
