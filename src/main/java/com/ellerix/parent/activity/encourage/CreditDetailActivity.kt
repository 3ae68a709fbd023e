/*
 * Shows one device's child credit balance and a paged history of credit changes, and lets the
 * parent grant credits through a dialog. The device id comes from the intent and is used by every
 * request. initView starts a refresh that loads history page 1, and separately loads the balance
 * summary. Granting credits reloads both. On finish, a nonzero balance is handed back to the
 * caller as the activity result.
 */
package com.ellerix.parent.activity.encourage

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.GuardApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.CreditDetailBean
import com.ellerix.common.data.bean.parent.ChildIntegralInfo
import com.ellerix.common.data.bean.parent.PageBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.R
import com.ellerix.parent.adapter.reward.CreditDetailAdapter
import com.ellerix.parent.binding.ActivityCreditDetailBinding
import com.ellerix.parent.dialog.AddIntegralDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout

class CreditDetailActivity : BaseMVVMActivity() {

    /**
     * Set in initViewModel, with an empty string when the extra is absent; initView reads it, so
     * initViewModel must have run first or the lateinit read throws.
     */
    private lateinit var mDeviceId: String

    /**
     * 递增的，当前的页
     */
    private var currentPage = 0

    var mode: Int = 0

    /**
     * 积分数量返回到上一页
     */
    private var existingIntegral: Long = 0
    override fun setRootLayout(): LinearLayout {
        return mBinding.root;
    }
    /**
     * Holds only the balance from the last successful summary load; a balance of 0 leaves the
     * result unset.
     */
    override fun finish() {
        if (existingIntegral != 0L) {
            val data = Intent()
            data.putExtra(RESULT_KEY, existingIntegral)
            setResult(RESULT_OK, data)
        }
        super.finish()
    }

    /**
     * 总数
     */
    private var totalCount: Int = 0

    private val adapter: CreditDetailAdapter by lazy {
        CreditDetailAdapter().apply {
            bindToRecyclerView(mBinding.rvDetail)
            emptyView = LayoutInflater.from(this@CreditDetailActivity)
                .inflate(R.layout.layout_empty_box_sen, null);
        }
    }

    /**
     * The first access inflates the layout and calls setContentView, so whichever of setRootLayout
     * or initView touches mBinding first installs the layout; later accesses reuse it.
     */
    private val mBinding: ActivityCreditDetailBinding by lazy {
        ActivityCreditDetailBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun initView() {
        mBinding.includeTitle.apply {
            igBack.setOnClickListener(::onBackClick)
            tvBack.setText(R.string.title_credit_detail)
        }

        val currentDevice = DeviceManager.getInstance().currentDevice.value
        if (currentDevice != null) {
            mBinding.tvChildName.text = "${currentDevice.monitor_name}的积分"
        }

        mBinding.smartRefresh.apply {
            setOnRefreshListener(::onRefresh)
            setOnLoadMoreListener(::onLoadMore)
            // autoRefresh fires onRefresh, which loads page 1; the summary request on the next
            // lines runs alongside it.
            autoRefresh()
        }
        mBinding.btnGiftCredit.setOnClickListener(::onAddClick)
        loadChildIntegralInfo(mDeviceId, true)
    }

    override fun initViewModel(): ViewModel? {
        mDeviceId = intent.getStringExtra(deviceIdKey) ?: ""
        return null
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadCreditDetail(1)
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadCreditDetail(currentPage + 1)
    }

    /**
     * Page 1 replaces the list and higher pages append. Disabling the opposite gesture first keeps
     * a refresh and a load-more from running at once.
     */
    private fun loadCreditDetail(page: Int) {
        if (page == 1) {
            mBinding.smartRefresh.setEnableLoadMore(false)
        } else {
            mBinding.smartRefresh.setEnableRefresh(false)
        }

        RetrofitManager.build(GuardApi::class.java)
            .loadCreditDetail(mDeviceId, page)
            .observe(this, object : ApiObserver<PageBean<CreditDetailBean>>() {
                override fun onSuccess(bean: PageBean<CreditDetailBean>?) {
                    // currentPage moves only on success, so a failed load-more asks for the same
                    // page again.
                    currentPage = page
                    val list = bean?.list ?: arrayListOf()
                    if (page == 1) {
                        adapter.replaceData(list)
                        mBinding.smartRefresh.finishRefresh()
                        // The total is read only from page 1; appended pages reuse it.
                        totalCount = bean?.count ?: 0
                    } else {
                        adapter.addData(list)
                        mBinding.smartRefresh.finishLoadMore()
                    }
                    mBinding.smartRefresh.setEnableRefresh(true)
                    // For example, with a total of 25 and pages of 10, the list holds 20 after
                    // page 2, which is below 25, so load-more stays on; page 3 brings 25 and turns
                    // it off.
                    if (adapter.getData().size >= totalCount) {
                        mBinding.smartRefresh.setEnableLoadMore(false)
                    } else {
                        mBinding.smartRefresh.setEnableLoadMore(true)
                    }

                }

                override fun onError(code: Int, s: String?) {
                    // Either gesture may be the active one, so both are finished as failed; then
                    // the gesture disabled in loadCreditDetail is enabled again.
                    mBinding.smartRefresh.finishRefresh(false)
                    mBinding.smartRefresh.finishLoadMore(false)
                    if (page == 1) {
                        mBinding.smartRefresh.setEnableLoadMore(true)
                    } else {
                        mBinding.smartRefresh.setEnableRefresh(true)
                    }
                    if (s != null) {
                        toast(s)
                    }
                }
            })
    }

    private fun onAddClick(view: View) {
        AddIntegralDialog(this).apply {
            confirmCallback = { integral, remark -> addIntegral(integral, remark) }
        }.show()
    }

    private fun addIntegral(integral: Int, desc: String) {
        showLoading()
        RetrofitManager.build(GuardApi::class.java).addIntegral(mDeviceId, integral, desc)
            .observe(this) { apiResponse ->
                if (apiResponse.code == 200) {
                    // On success the loading indicator stays up until the summary request, called
                    // without its own indicator, answers and hides it; autoRefresh then reloads
                    // history page 1.
                    loadChildIntegralInfo(mDeviceId, false)
                    mBinding.smartRefresh.autoRefresh()
                } else {
                    hideLoading()
                    toast(apiResponse.msg)
                }
                EventHelper.Holder.getInstance()
                    .onEvent(this, 169, if (apiResponse.code == 200) "成功" else "失败")
            }
    }

    private fun loadChildIntegralInfo(deviceId: String, isShowLoading: Boolean) {
        if (isShowLoading) showLoading()
        RetrofitManager.build(GuardApi::class.java)
            .getChildIntegralInfo(deviceId)
            .observe(this) { apiResponse ->
                hideLoading()
                // A non-200 code or null data leaves the cached balance and the labels unchanged.
                if (apiResponse.code == 200) {
                    val integralInfo = apiResponse.data
                    if (integralInfo != null) {
                        existingIntegral = integralInfo.existingIntegral ?: 0L
                        val name = integralInfo.monitorName ?: ""
                        bindIntegralInfo(name, integralInfo.existingIntegral ?: 0L, integralInfo.getIntegral ?: 0L, integralInfo.useIntegral?: 0L)
                    }
                }
            }
    }

    private fun bindIntegralInfo(name: String, existingIntegral: Long, getIntegral: Long, useIntegral: Long) {
        mBinding.tvChildName.text = "${name}的积分"
        mBinding.tvChildCurrentCredit.text = existingIntegral.toString()
        mBinding.tvTotalCount.text = getIntegral.toString()
        // Used credits are shown as an absolute value, so -30 displays as 30.
        mBinding.tvUsedCount.text = kotlin.math.abs(useIntegral).toString()
    }

    companion object Launcher {
        const val RESULT_KEY = "RESULT_DATA_CREDIT"
        const val REQUEST_CODE = 222

        /**
         * Starts the screen for a result with REQUEST_CODE; on RESULT_OK the caller finds the Long
         * balance under RESULT_KEY.
         */
        fun start(activity: Activity, deviceId: String) {
            val intent = Intent(activity, CreditDetailActivity::class.java)
            intent.putExtra(deviceIdKey, deviceId)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
