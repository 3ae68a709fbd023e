/*
 * Shows a child's reward tasks on three pager tabs (pending, confirmed, expired) and lets the
 * parent pick pending tasks to confirm and grant credits. The device id comes from the launch
 * intent and goes to TaskListViewModel, whose LiveData drives the screen. The pending list sets
 * the header action and tab badge, a (tab type, selecting) pair toggles select mode, and the
 * selected count updates the footer. Tab types 1–3 match pager positions 0–2.
 */
package com.ellerix.parent.activity.encourage

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.parent.TaskBeanList
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.binding.TaskListBinding
import com.ellerix.parent.fragment.encourage.TaskListFragment
import com.ellerix.parent.exchange.TaskListViewModel

/**
 * 界面名称：积分列表
 */
@Route(path = "/parent/taskList")
class TaskListActivity : BaseMVVMActivity() {

    companion object {
        /**
         * Puts the device id under the extra that initViewModel reads; a null or blank id makes
         * the activity finish at once.
         */
        fun start(context: Context, deviceId: String?) {
            val intent = Intent(context, TaskListActivity::class.java)
            intent.putExtra("KEY_ACTIVITY_DEVICE_ID", deviceId)
            context.startActivity(intent)
        }
    }

    /**
     * Cleared on the first onStart, so only later starts, such as returning from another screen,
     * call reloadData.
     */
    private var firstStart = true

    /*** 获取当前选中的Tab类型 */
    private fun getCurrentTabType(): Int {
        // Maps pager position to the view model's tab type: 0 gives 1, 1 gives 2, and any other
        // position gives 3.
        return when (binding.viewPager.currentItem) {
            0 -> {
                1
            }
            1 -> {
                2
            }
            else -> {
                3
            }
        }
    }

    private val binding: TaskListBinding by lazy {
        TaskListBinding.inflate(layoutInflater)
    }

    /**
     * Creating this lazily also wires the tab layout to the pager, and initView touches it once to
     * force that. An offscreen limit of 3 keeps every page retained.
     */
    private val pagerAdapter: TaskPagerAdapter by lazy {
        val fragments = listOf(
            TaskListFragment(1),
            TaskListFragment(2),
            TaskListFragment(3)
        )
        TaskPagerAdapter(
            supportFragmentManager,
            fragments
        ).apply {
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            binding.viewPager.adapter = this
            binding.viewPager.offscreenPageLimit = fragments.size
        }
    }


    override fun setRootLayout(): ConstraintLayout = binding.root

    override fun initView() {
        binding.includeHead.btnBack.setOnClickListener(::onBackClick)
        binding.includeHead.tvTitle.text = "确认发放积分"
        binding.includeHead.tvAction.setTextColor(getColorC(R.color.black19))
        binding.includeHead.tvAction.setOnClickListener(::onActionClick)

        // While visible in select mode, the mask consumes taps, because onIgnoredClick does
        // nothing.
        binding.viewMask.setOnClickListener { onIgnoredClick(it) }

        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // The Select action appears only on the pending tab, and only when that tab has tasks.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.includeHead.tvAction.isVisible = getCurrentTabType() ==
                        1 && viewModel.getTasksByTab(
                    1
                ).isNotEmpty()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })


        binding.cbSelectAll.setOnClickListener(::onCheckAllClick)
        binding.btnSelectAll.setOnClickListener(::onCompleteClick)

        showDefaultHeader()

        pagerAdapter

    }

    override fun initViewModel(): ViewModel {
        val deviceId = intent.getStringExtra("KEY_ACTIVITY_DEVICE_ID")
        // Without a device id the screen closes; the view model is still returned, but no
        // observers are attached.
        if (deviceId.isNullOrBlank()) {
            finish()
            return viewModel
        }

        viewModel.childId = deviceId

        viewModel.pendingListLive.observe(this, ::onTasksChanged)

        viewModel.loadingStateLive.observe(this, ::onSelectModeChanged)

        viewModel.selectedCountLive.observe(this, ::onSelectedCountChanged)

        // The pending tab's list (type 1) decides whether the header action is offered.
        viewModel.getListLiveByTab(1)
            .observe(this, ::onPendingListChanged)

        viewModel.toastLiveData.observe(this, ::onToast)

        return viewModel
    }

    private val viewModel: TaskListViewModel by lazy {
        ViewModelProvider(this)[TaskListViewModel::class.java]
    }

    private fun reloadData() {
        // Shows the network message when checkConnect returns true; otherwise posts true to
        // grantLive.
        if (checkConnect()) {
            toast(R.string.network)
        } else {
            viewModel.grantLive.setValue(true)
        }
    }

    /*** 返回 */
    private fun onBackClick(view: View) {
        finish()
    }

    /*** 切换选择模式 */
    private fun onActionClick(view: View) {
        val currentTabType = getCurrentTabType()
        // With no prior state, the mode counts as off, so the first tap enters select mode for the
        // current tab.
        val enter = viewModel.loadingStateLive.value?.second ?: false

        viewModel.loadingStateLive.setValue(Pair(currentTabType, !enter))
    }

    private fun onCheckAllClick(view: View) {
        val currentTabType = getCurrentTabType()
        viewModel.selectAll(currentTabType, binding.cbSelectAll.isChecked)
    }

    private fun onCompleteClick(view: View) {
        val currentTabType = getCurrentTabType()
        val commonDialog = CommonDialog(this)
        val selectedTaskList =
            viewModel.getTasksByTab(currentTabType).filter { it.isSelected }
        // Sums credits of the selected tasks; for example, two tasks worth 5 and 10 show 15 in the
        // dialog.
        val selectedAmount = selectedTaskList.sumOf { it.integral }
        commonDialog.setContent("已选任务将确认为已完成，\n孩子可获得${selectedAmount}积分。")
        commonDialog.setDialogListener(object : CommonDialog.DialogListener {
            override fun ok() {
                // Selected ids are joined with commas, so ids 7 and 9 become "7,9". Select mode is
                // then switched off for the tab.
                val idsString = selectedTaskList.joinTo(StringBuilder(), separator = ",") {
                    it.id
                }.toString()
                viewModel.grantIntegral(getCurrentTabType(), idsString)
                viewModel.loadingStateLive.setValue(Pair(getCurrentTabType(), false))

                commonDialog.dismiss()
            }

            override fun cancel() {
                commonDialog.dismiss()
            }
        })
        commonDialog.show()
    }

    private fun onTasksChanged(list: List<TaskBeanList.TaskListBean>?) {
        scrollToTab(viewModel.pendingTotal)
    }

    private fun onSelectModeChanged(pair: Pair<Int, Boolean>) {
        if (pair.second) {
            enterSelectMode()
        } else {
            exitSelectMode()
        }
    }

    private fun onSelectedCountChanged(integer: Int?) {
        // Updates the footer only while select mode is on. Select-all is checked when every task
        // on the current tab is selected, and confirm is disabled at zero.
        if (viewModel.loadingStateLive.value?.second == true) {
            binding.tvSelectNum.text = "已选 $integer"
            binding.cbSelectAll.isChecked = integer == viewModel.getTasksByTab(
                getCurrentTabType()).size
            binding.btnSelectAll.isEnabled = !(integer == 0)
        }
    }

    private fun onPendingListChanged(list: List<TaskBeanList.TaskListBean>?) {
        // Hides the header action when the pending tab is empty; otherwise shows it only while the
        // pending tab is current.
        if (viewModel.getTasksByTab(1).isEmpty()) {
            showDefaultHeader()
        } else if (getCurrentTabType() == 1) {
            binding.includeHead.tvAction.visibility = View.VISIBLE
        }
    }

    private fun onToast(message: String) {
        toast(message)
    }

    private fun exitSelectMode() {
        binding.includeHead.btnBack.visibility = View.VISIBLE
        binding.includeHead.tvAction.visibility = View.VISIBLE
        binding.includeHead.tvAction.text = "选择"
        binding.viewMask.visibility = View.GONE
        binding.viewPager.isSlideable = true
        binding.tvSelectNum.text = "已选 0"
        binding.cbSelectAll.isChecked = false
        binding.btnSelectAll.isEnabled = false
        binding.clDelete.visibility = View.GONE

        // Also clears the selection on the current tab, so no picks remain after leaving select
        // mode.
        viewModel.selectAll(getCurrentTabType(), false)
    }

    private fun enterSelectMode() {
        binding.includeHead.btnBack.visibility = View.GONE
        binding.includeHead.tvAction.visibility = View.VISIBLE
        binding.includeHead.tvAction.text = "取消"
        binding.viewMask.visibility = View.VISIBLE
        // Turns off swiping between pages while picking tasks.
        binding.viewPager.isSlideable = false
        binding.clDelete.visibility = View.VISIBLE
    }

    private fun showDefaultHeader() {
        binding.includeHead.btnBack.visibility = View.VISIBLE
        binding.includeHead.tvAction.text = "选择"
        // The default header hides the action; tab selection or onPendingListChanged shows it
        // again when pending tasks exist.
        binding.includeHead.tvAction.visibility = View.GONE
        binding.viewMask.visibility = View.GONE
        binding.clDelete.visibility = View.GONE
    }


    private fun scrollToTab(pendingCount: Int) {
        // Shows the pending total as the red-dot count on the first tab.
        binding.tabLayout.setRedDotCount(0, pendingCount)
    }

    override fun onStart() {
        super.onStart()
        if (firstStart) {
            firstStart = false
        } else {
            reloadData()
        }
    }


    /*** ignore touch screen */
    private fun onIgnoredClick(view: View) {
    }


    /**
     * Serves the three prebuilt fragments by position. The count comes from pageTypes, so both
     * lists must stay the same length.
     */
    class TaskPagerAdapter(fm: FragmentManager, private val fragments: List<TaskListFragment>) :
        FragmentStatePagerAdapter(fm, 1) {

        private val pageTypes =
            arrayOf(
                1,
                2,
                3
            )

        override fun getItem(position: Int): TaskListFragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return pageTypes.size
        }

        /**
         * Titles follow the fragment order: pending, confirmed, then expired for any other
         * position.
         */
        override fun getPageTitle(position: Int) = when (position) {
            0 -> {
                "待确认"
            }
            1 -> {
                "已确认"
            }
            else -> {
                "已过期"
            }
        }
    }
}
