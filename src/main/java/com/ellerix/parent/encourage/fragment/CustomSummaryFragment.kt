/*
 * Shows the all-time summary for the selected habit of one child device. initView writes the
 * device's monitor name and the view model's selectedItemId. It then observes summaryData and asks
 * the shared activity-scoped HabitReportViewModel to loadSummary, and each emitted value redraws
 * the card. A null summary, or one with zero tasks, gets the bronze card without a detail link;
 * any other summary gets the gold card with streak and completion figures.
 */
package com.ellerix.parent.encourage.fragment

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.LoginBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.R
import com.ellerix.parent.binding.CustomHabitTotalReportFragmentBinding
import com.ellerix.parent.encourage.data.CustomSummaryReportBean
import com.ellerix.parent.encourage.viewmodel.HabitReportViewModel
import okhttp3.internal.toLongOrDefault

class CustomSummaryFragment : BaseFragment2() {
    private val binding by lazy { CustomHabitTotalReportFragmentBinding.inflate(layoutInflater) }
    protected val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(HabitReportViewModel::class.java)
    }

    override fun inflateView(): NestedScrollView {
        return binding.root
    }

    override fun initView() {
        // deviceId is parsed as a Long, falling back to 0 when it is not numeric, and that Long is
        // used to look the device up in DeviceManager.
        val childUserId = viewModel.deviceId.toLongOrDefault(0L)
        val currentChild = DeviceManager.getInstance().getDevice(childUserId)
        showDeviceName(currentChild)
        viewModel.summaryData.observe(this) { bean ->
            if (bean == null || bean.tasksNum == 0) {
                showEmptyState()
            } else {
                showSummary(bean)
            }
        }
        viewModel.loadSummary()
    }

    override fun createViewModel(): HabitReportViewModel {
        return viewModel
    }

    override fun onImmersiveStateChanged() {}

    private fun showDeviceName(user: LoginBean.DevicesBean) {
        binding.tvSummary1.text = user.monitor_name + "已坚持"
        binding.tvSummary2.text = viewModel.selectedItemId
    }

    private fun showEmptyState() {
        binding.ivSummary.setImageResource(R.drawable.bg_custom_report_summary_bronze)
        binding.tvCheckDetail.visibility = View.GONE
    }

    private fun showSummary(bean: CustomSummaryReportBean) {
        binding.ivSummary.setImageResource(R.drawable.bg_custom_report_summary_gold)
        binding.tvSummaryNum.text = bean.insistDayNum.toString()
        binding.tvTotalCompletion.text = bean.success_rate
        binding.tvCurrentInsist.text = bean.current_continuous_times.toString() + "天"
        binding.tvHighestInsist.text = bean.highest_continuous_times.toString() + "天"

        // firstSuccessDay and latelyTime are shown exactly as received from the bean, with no
        // formatting.
        binding.tvFirstCompletion.text = bean.firstSuccessDay
        binding.tvRecentCompletion.text = bean.latelyTime

        binding.tvCheckDetail.visibility = View.VISIBLE
        // Writes 1 to the shared timeType, so other observers of the same activity-scoped view
        // model can react to it.
        binding.tvCheckDetail.setOnClickListener {
            viewModel.timeType.value = 1
            EventHelper.Holder.getInstance().onEvent(requireContext(), 197)
        }

    }

    companion object {
        /**
         * Stores deviceId under KEY_ACTIVITY_DEVICE_ID in the arguments; initView takes the id
         * from the view model's deviceId.
         */
        fun newInstance(deviceId: String): CustomSummaryFragment {
            return CustomSummaryFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_ACTIVITY_DEVICE_ID", deviceId)
                }
            }
        }
    }
}
