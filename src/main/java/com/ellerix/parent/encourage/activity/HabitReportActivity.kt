/*
 * Shows the habit report for one child device. initViewModel resolves the device from the launch
 * intent's id and subscribes to the view model's toast, loading and report LiveData, and each
 * onStart asks the view model for the report. A report with entries fills the header and adds one
 * list fragment for each way type present; no entries switches the screen to its empty state,
 * whose button opens the habit centre. Tapping a header title writes the habit's way type, task id
 * and title into reportHeader, and its observer opens the focus or custom report screen.
 */
package com.ellerix.parent.encourage.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.LoginBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GlideUtil
import com.ellerix.parent.R
import com.ellerix.parent.binding.HabitReportBinding
import com.ellerix.parent.encourage.data.ReportListBean
import com.ellerix.parent.encourage.fragment.HabitReportListFragment
import com.ellerix.parent.encourage.viewmodel.HabitReportViewModel2

@Route(path = "/parent/habitReport")
class HabitReportActivity : BaseMVVMActivity() {

    private val binding by lazy {
        HabitReportBinding.inflate(
            layoutInflater
        )
    }
    /**
     * ViewModelProvider scopes one HabitReportViewModel2 to this activity, and lazy creates it on
     * first access from either initView or initViewModel.
     */
    private val habitReportViewModel by lazy {
        ViewModelProvider(this)[HabitReportViewModel2::class.java]
    }
    /**
     * Set in initViewModel from the launch id and may stay null, in which case showReport stops
     * after switching views and requestReport takes its empty branch.
     */
    private var device: LoginBean.DevicesBean? = null

    override fun setRootLayout(): ConstraintLayout {
        return binding.root
    }

    override fun initView() {
        binding.headInclude.igBack.setOnClickListener(::onBackClick)
        binding.headInclude.tvBack.text = "习惯报告"
        binding.headInclude.tvBack.paint.isFakeBoldText = true
        binding.emptyInclude.tvTip.text = "暂无习惯数据，快去建立习惯吧～"
        binding.createButton.setOnClickListener(::onHabitCenterClick)
        // reportHeader is written by the header title click handlers below, so each tap passes
        // through the view model before it navigates.
        habitReportViewModel.reportHeader.observe(this, ::onTypeSelected)
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onHabitCenterClick(v: View) {
        // With no resolved device, device?.id is null and Kotlin's toString on a null receiver
        // passes the text "null".
        HabitCenterActivity.start(this, device?.id.toString())
    }

    /**
     * type.first is the way type, 1 or 2 as commented in showReport, and type.second holds the
     * habit task id and then the title; any other way type does nothing.
     */
    private fun onTypeSelected(type: Pair<Int, Pair<String, String>>) {
        when (type.first) {
            1 -> {
                EventHelper.Holder.getInstance().onEvent(this, 196, "专注习惯报告")
                EncourageReportActivity.Launcher.start(this, device!!.id.toString())
            }
            2 -> {
                EventHelper.Holder.getInstance().onEvent(this, 196, "自定义习惯报告")
                CustomHabitReportActivity.Launcher.start(
                    this,
                    device!!.id.toString(),
                    type.second.first,
                    type.second.second
                )
            }
        }
    }

    override fun initViewModel(): ViewModel {
        // A missing extra falls back to "0", which parses to 0L; an extra that is not a number
        // makes toLong throw.
        val deviceId = intent.getStringExtra("KEY_ACTIVITY_DEVICE_ID") ?: "0"
        device = DeviceManager.getInstance().getDevice(deviceId.toLong())
        habitReportViewModel.toastLiveData.observe(this, ::showToast)
        habitReportViewModel.loadingLiveData.observe(this, ::onLoadingChanged)
        habitReportViewModel.reportList.observe(this, ::onReportLoaded)
        return habitReportViewModel
    }

    private fun showToast(content: String) {
        toast(content)
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun onReportLoaded(list: ReportListBean?) {
        // A null report and a null or empty list both go to the empty state.
        if (null == list || (list.getList().isNullOrEmpty())) {
            updateEmptyState()
        } else {
            showReport(list)
        }
    }

    /**
     * Reuses any HabitReportListFragment already in the container, so repeated loads on each
     * onStart do not stack fragments, and an existing fragment keeps the type and habitId it was
     * first created with.
     */
    private fun addHabitFragment(
        @IdRes containerId: Int,
        type: Int,
        habitId: String
    ): HabitReportListFragment {
        var fragment =
            supportFragmentManager.findFragmentById(containerId) as? HabitReportListFragment
        // commitNow applies the add at once, so a later bean of the same way type in the same loop
        // finds this fragment and adds nothing.
        if (null == fragment) {
            fragment = HabitReportListFragment.newInstance(type, habitId)
            supportFragmentManager.beginTransaction()
                .add(containerId, fragment, containerId.toString())
                .setReorderingAllowed(true)
                .commitNow()
        }
        return fragment
    }

    private fun showReport(reportList: ReportListBean) {
        binding.emptyInclude.root.visibility = View.GONE
        binding.createButton.visibility = View.GONE
        binding.reportLayout.visibility = View.VISIBLE
        binding.contentScroll.visibility = View.VISIBLE
        // The views have already switched to report mode here, so a missing device leaves the
        // header unfilled and does not show the empty state.
        val d = this.device ?: return
        GlideUtil.displayCircleImage(
            binding.childPicture, d.profile, R.drawable.ic_default_child_profile
        )
        binding.childNameText.text = d.monitor_name
        binding.childDeviceText.text = d.device_name
        // Shows successful tasks over total tasks, for example 3 of 5 gives "3/5".
        binding.totalSuccessText.text = "${reportList.getTotalSuccessTaskNum()}/${reportList.getTotalTaskNum()}"
        // A click listener is installed only when there is a title, so the "--" placeholder does
        // not navigate.
        if (null == reportList.insistLongestHabitData?.title) {
            binding.insistLongestText.text = "--"
        } else {
            binding.insistLongestText.text = reportList.insistLongestHabitData?.title
            binding.insistLongestText.setOnClickListener { v ->
                onInsistHabitClick(reportList, v)
            }
        }
        if (null == reportList.highestCompletionRateData?.title) {
            binding.highestCompletionText.text = "--"
        } else {
            binding.highestCompletionText.text = reportList.highestCompletionRateData?.title
            binding.highestCompletionText.setOnClickListener { v ->
                onHighestRateClick(reportList, v)
            }
        }
        // Both containers start hidden, and each is shown only if some bean has its way type; a
        // list with only way_type 2 beans shows just the custom container.
        binding.focusHabitFragment.visibility = View.GONE
        binding.customHabitFragment.visibility = View.GONE
        // way type 1 is a focus habit, 2 a custom habit
        for (bean in reportList.getList()) {
            when (bean.way_type) {
                1 -> {
                    binding.focusHabitFragment.visibility = View.VISIBLE
                    addHabitFragment(binding.focusHabitFragment.id, bean.way_type, bean.habit_name)
                }
                2 -> {
                    binding.customHabitFragment.visibility = View.VISIBLE
                    addHabitFragment(binding.customHabitFragment.id, bean.way_type, bean.habit_name)
                }
            }
        }
    }

    /**
     * Writes to reportHeader and does not navigate directly, so onTypeSelected does the launch for
     * both header titles.
     */
    private fun onInsistHabitClick(reportData: ReportListBean, v: View) {
        habitReportViewModel.reportHeader.value =
            Pair(
                reportData.insistLongestHabitData.way_type,
                Pair(
                    reportData.insistLongestHabitData.habit_task_id,
                    reportData.insistLongestHabitData.title
                )
            )
    }

    private fun onHighestRateClick(reportData: ReportListBean, v: View) {
        habitReportViewModel.reportHeader.value =
            Pair(
                reportData.highestCompletionRateData.way_type,
                Pair(
                    reportData.highestCompletionRateData.habit_task_id,
                    reportData.highestCompletionRateData.title
                )
            )
    }

    private fun requestReport() {
        // The report is loaded only when checkConnect() returns false and a device was resolved;
        // every other case shows the empty state and the network toast.
        if (!checkConnect() && device != null) {
            habitReportViewModel.loadReport(device!!.id.toString())
        } else {
            updateEmptyState()
            toast(R.string.network)
        }
    }

    private fun updateEmptyState() {
        // Reads the report the view model already holds, so a report that loaded earlier stays on
        // screen and only a missing or empty one is hidden.
        val list = habitReportViewModel.reportList.value
        if (list?.getList().isNullOrEmpty()) {
            binding.emptyInclude.root.visibility = View.VISIBLE
            binding.createButton.visibility = View.VISIBLE
            binding.reportLayout.visibility = View.GONE
            binding.contentScroll.visibility = View.GONE
        }
    }

    /**
     * Runs each time the activity becomes visible, so the report is requested again whenever the
     * user returns.
     */
    override fun onStart() {
        super.onStart()
        requestReport()
    }

    companion object Launcher {
        /**
         * The id travels as a string, and initViewModel parses it back with toLong.
         */
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, HabitReportActivity::class.java)
            intent.putExtra("KEY_ACTIVITY_DEVICE_ID", deviceId)
            context.startActivity(intent)
        }
    }
}
