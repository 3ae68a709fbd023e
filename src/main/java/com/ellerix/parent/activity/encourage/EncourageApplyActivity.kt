/*
 * Lists the exchange applications waiting for the current device, opens each one for approval, and
 * collects the approved ones to hand back to the caller. autoRefresh on the refresh layout
 * triggers the first loadData, which fetches the whole list in one page and fills the adapter.
 * When an approval screen returns, onActivityResult removes the item, lowers the count and, for
 * result code 16, records a gift copy. onBackPressed returns the count and the collected gifts
 * with RESULT_OK.
 */
package com.ellerix.parent.activity.encourage

import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.GuardApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.ExchangeGiftBean
import com.ellerix.common.data.bean.ExchangeListBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.parent.R
import com.ellerix.parent.adapter.reward.ApplyExchangeAdapter
import com.ellerix.parent.application.startActivityFromContext
import com.ellerix.parent.binding.EncourageApplyBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout

class EncourageApplyActivity : BaseMVVMActivity() {
    private lateinit var binding: EncourageApplyBinding
    private lateinit var adapter: ApplyExchangeAdapter
    /**
     * Holds gifts built from applications that were closed with result code 16; it is only
     * appended to and is returned on back.
     */
    private val gifts: MutableList<ExchangeGiftBean> by lazy {
        mutableListOf()
    }
    /**
     * Starts at -2, which differs from 0, so even a first load whose total is 0 passes the change
     * check in setApplyCount. It is also sent back as apply_size if the user leaves before any
     * load finishes.
     */
    private var applyCount = -2

    override fun setRootLayout(): View {
        binding = EncourageApplyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViewModel(): ViewModel? = null

    override fun initView() {
        setupTitleBar()
        setupRetryNetworkLayout()
        setupRecyclerView()
    }

    private fun setupTitleBar() {
        binding.toolbar.run {
            tvBack.text = getString(R.string.title_encourage_apply_by_child)
            igBack.setOnClickListener(this@EncourageApplyActivity::onBackClick)
            igRight.isVisible = true
            igRight.setImageResource(R.drawable.ic_credit_detail)
            igRight.setOnClickListener(this@EncourageApplyActivity::onCreditDetailClick)
        }
    }

    private fun onCreditDetailClick(view: View) {
        startActivityFromContext(this, EncourageApproveActivity::class.java)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("apply_size", applyCount)
        // The cast relies on mutableListOf producing a java.util.ArrayList on the JVM.
        intent.putParcelableArrayListExtra("agreed_exchange", gifts as ArrayList<out Parcelable>)
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    private fun setupRetryNetworkLayout() {
        // Only an apply count of -1 makes this retry layout visible again.
        binding.retryNetworkLayout.root.isVisible = false
    }

    private fun setupRecyclerView() {
        adapter = ApplyExchangeAdapter(0, null)
        // Request code 17 routes the approval screen's result back to onActivityResult.
        adapter.setOnChildClickListener { name, item ->
            ARouter.getInstance().build("/parent/approveExchange")
                .withString("APPROVE_EXCHANGE_CHILD_NAME_", name)
                .withString("APPROVE_EXCHANGE_APPROVE_ID_", item.id).navigation(
                    this@EncourageApplyActivity,
                    17
                )
        }
        binding.recyclerList.run {
            adapter = this@EncourageApplyActivity.adapter
        }
        binding.refreshLayout.run {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnRefreshListener(this@EncourageApplyActivity::onRefresh)
            // This fires onRefresh, which performs the first load without a manual pull.
            autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadData()
    }

    private fun loadData() {
        // Asks for status "0", page 1 and page size 9999, so the whole list arrives in one
        // request. The response is observed with this activity's lifecycle.
        RetrofitManager.build(GuardApi::class.java).getApplyExchangeList(
            DeviceManager.getInstance().realCurrentDevice.id,
            "0", 9999, 1
        ).observe(this, this::onApplyListLoaded)
    }

    private fun onApplyListLoaded(response: ApiResponse<ExchangeListBean>) {
        if (response.code == 200) {
            binding.recyclerList.isVisible = true
            binding.refreshLayout.finishRefresh(true)
            val list = response.data
            val data = list?.data
            // A null body or total is treated as 0 items.
            val applyCount = list?.total?.toInt() ?: 0
            setApplyCount(applyCount)
            // An empty or null page clears the adapter's previous items.
            adapter.setItemList(data?.toMutableList() ?: mutableListOf())
        } else {
            // On failure the current list stays visible and only the count is reset to 0.
            binding.refreshLayout.finishRefresh(false)
            toast(R.string.please_check_network)
            resetApplyCount()
        }
    }

    private fun resetApplyCount() {
        setApplyCount(0)
    }

    private fun setApplyCount(applyCount: Int) {
        // Views change only when the value differs, so setting 3 twice touches them once. A count
        // of -1 hides the list and shows the retry layout, and any other value hides the retry
        // layout.
        if (this.applyCount != applyCount) {
            this.applyCount = applyCount
            if (applyCount == -1) {
                binding.retryNetworkLayout.root.isVisible = true
                binding.recyclerList.isVisible  = false
            } else {
                binding.retryNetworkLayout.root.isVisible = false
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes 16 and 17 both remove the application, but only 16 adds it to gifts.
        if (requestCode == 17) {
            if (resultCode == 16 || resultCode == 17) {
                data?.let {
                    val approveId = it.getStringExtra("approveId") ?: ""
                    // A credit of -1 means the extra was absent, so the item keeps its current
                    // integral.
                    val credit = it.getIntExtra("credit", -1)
                    adapter.findById(approveId)?.let { exchange ->
                        if (credit != -1) {
                            exchange.integral = credit
                        }
                        // A successful removal lowers the count by one, for example from 5 to 4.
                        // If the item is found but cannot be removed, the whole list is reloaded
                        // instead.
                        if (adapter.removeItem(exchange)) {
                            setApplyCount(applyCount - 1)
                            if (resultCode == 16) {
                                // The new bean copies only id, title and the possibly updated
                                // integral from the application.
                                val gift = ExchangeGiftBean().also {
                                    it.id = exchange.id
                                    it.title = exchange.title
                                    it.integral = exchange.integral
                                }
                                this.gifts.add(gift)
                            }
                        } else {
                            loadData()
                        }
                    }
                }
            }
        }
    }
}
