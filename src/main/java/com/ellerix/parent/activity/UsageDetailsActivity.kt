package com.ellerix.parent.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.App
import com.ellerix.common.utils.GlideUtil
import com.ellerix.parent.R
import com.ellerix.parent.binding.UsageDetailsAppItemBinding
import com.ellerix.parent.binding.UsageDetailsBinding
import com.ellerix.parent.viewmodel.UsageDetailsViewModel

/**
 * One child's app use, session by session, for a period (today, this week, last week, this month)
 * and one app or all of them, a page at a time. The app is picked in SelectAppActivity.
 */
class UsageDetailsActivity : BaseMVVMActivity() {

    companion object {
        private const val REQUEST_APP = 1
        private val PERIODS = arrayOf("今日", "本周", "上周", "本月")

        /**
         * type is one of UsageDetailsViewModel's TYPE values; appName null or empty means all apps.
         */
        fun start(activity: Activity, deviceId: String, deviceCode: String, type: Int, appName: String?) {
            val intent = Intent(activity, UsageDetailsActivity::class.java)
                .putExtra("KEY_ACTIVITY_DEVICE_ID", deviceId)
                .putExtra("KEY_ACTIVITY_DEVICE_CODE", deviceCode)
                .putExtra("USAGE_DETAILS_TYPE", type)
                .putExtra(SelectAppActivity.EXTRA_APP_NAME, appName)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: UsageDetailsBinding
    private lateinit var viewModel: UsageDetailsViewModel
    private val adapter by lazy { AppAdapter(this) }

    /** Whether the next list replaces the shown one (a new filter) or follows it (the next page). */
    private var firstPage = true

    override fun setRootLayout(): View {
        binding = UsageDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViewModel(): ViewModel {
        val factory = UsageDetailsViewModel.UsageDetailsViewModelFactory(
            intent.getStringExtra("KEY_ACTIVITY_DEVICE_ID") ?: "",
            intent.getStringExtra("KEY_ACTIVITY_DEVICE_CODE")
        )
        viewModel = ViewModelProvider(this, factory)[UsageDetailsViewModel::class.java]
        viewModel.appList.observe(this) { showApps(it ?: emptyList()) }
        return viewModel
    }

    override fun initView() {
        binding.includeHead.tvBack.text = getString(R.string.usage_details_title)
        binding.includeHead.igBack.setOnClickListener { finish() }
        binding.rvData.adapter = adapter
        binding.etAppName.setOnClickListener {
            SelectAppActivity.start(this, REQUEST_APP, viewModel.deviceId, viewModel.deviceCode)
        }
        binding.ivDelete.setOnClickListener { filter(viewModel.getPeriod(), "") }
        val choosePeriod = View.OnClickListener {
            AlertDialog.Builder(this)
                .setItems(PERIODS) { _, which -> filter(which, viewModel.getAppName()) }
                .show()
        }
        binding.tvChooseTime.setOnClickListener(choosePeriod)
        binding.ivChooseTime.setOnClickListener(choosePeriod)
        binding.srlData.setOnRefreshListener { filter(viewModel.getPeriod(), viewModel.getAppName()) }
        binding.srlData.setOnLoadMoreListener {
            firstPage = false
            viewModel.loadUsageDetails()
        }
        filter(
            intent.getIntExtra("USAGE_DETAILS_TYPE", UsageDetailsViewModel.TYPE_TODAY),
            intent.getStringExtra(SelectAppActivity.EXTRA_APP_NAME) ?: ""
        )
    }

    private fun filter(period: Int, appName: String) {
        firstPage = true
        binding.tvChooseTime.text = PERIODS[period]
        binding.etAppName.setText(appName)
        binding.ivDelete.visibility = if (appName.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.srlData.setNoMoreData(false)
        viewModel.updateFilter(period, appName)
    }

    private fun showApps(apps: List<App>) {
        binding.srlData.finishRefresh()
        binding.srlData.finishLoadMore()
        if (firstPage) adapter.setListData(apps) else adapter.addAllData(apps)
        // a page shorter than a full one is the last
        binding.srlData.setNoMoreData(apps.size < UsageDetailsViewModel.PAGE_SIZE)
        val empty = adapter.itemCount == 0
        binding.includeEmpty.root.visibility = if (empty) View.VISIBLE else View.GONE
        binding.srlData.visibility = if (empty) View.GONE else View.VISIBLE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SelectAppActivity hands back the picked name whatever the result code
        val appName = data?.getStringExtra(SelectAppActivity.EXTRA_APP_NAME)
        if (requestCode == REQUEST_APP && appName != null) {
            filter(viewModel.getPeriod(), appName)
        }
    }

    private class AppAdapter(context: Context) : BaseRecyclerViewAdapter<App, AppAdapter.Holder>(context) {

        class Holder(val binding: UsageDetailsAppItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(UsageDetailsAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindItem(holder: Holder, position: Int, items: List<App>) {
            val app = items[position]
            GlideUtil.displayImagePlaceHolder(context, app.icon, holder.binding.itemIcon, R.drawable.ic_placeholder)
            holder.binding.itemName.text = app.name
            holder.binding.itemTime.text = app.duration_str
            holder.binding.lastTime.text = app.date
            holder.binding.separator.visibility = if (position == items.size - 1) View.INVISIBLE else View.VISIBLE
        }
    }
}
