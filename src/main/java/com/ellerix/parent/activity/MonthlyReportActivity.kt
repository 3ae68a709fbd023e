/*
 * Shows a monthly usage report for one child device, identified by the ids, month and name the
 * launching intent passes as extras. initViewModel reads those extras, asks MonthlyReportViewModel
 * to load the report and observes its report and error LiveData. Both observers hide the loading
 * indicator. A report goes through bindReport, which writes total and longest usage text and fills
 * up to three ranked app slots through bindCommonApp. The binding is created in setRootLayout, so
 * that must run before initView or bindReport touch it.
 */
package com.ellerix.parent.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.MonthlyReportBean
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.SpannableStringFactory
import com.ellerix.parent.R
import com.ellerix.parent.binding.MonthReportBinding
import com.ellerix.parent.viewmodel.MonthlyReportViewModel
import kotlin.math.roundToInt

@Route(path = "/parent/monthReport")
class MonthlyReportActivity : BaseMVVMActivity() {

    private lateinit var binding: MonthReportBinding
    lateinit var deviceId: String
    lateinit var childName: String
    lateinit var deviceCode: String
    lateinit var currentTime: String
    private lateinit var monthReportViewModel: MonthlyReportViewModel

    override fun initView() {
        val titleBar = binding.includeHead
        titleBar.igBack.setOnClickListener { finish() }
        titleBar.tvBack.text = "月报"
        EventHelper.Holder.getInstance().onEvent(this, 26)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun setRootLayout(): View {
        binding = MonthReportBinding.inflate(this.layoutInflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initViewModel(): ViewModel {
        val intent = intent
        // A missing extra becomes an empty string and is still passed to load unchanged.
        deviceId = intent.getStringExtra("MONTH_REPORT_DEVICE_ID_") ?: ""
        deviceCode = intent.getStringExtra("MONTH_REPORT_DEVICE_CODE_") ?: ""
        currentTime = intent.getStringExtra("MONTH_REPORT_DEVICE_TIME_") ?: ""
        childName = intent.getStringExtra("MONTH_REPORT_DEVICE_NAME") ?: ""
        val factory = MonthlyReportViewModel.Factory(application)
        monthReportViewModel = ViewModelProvider(this, factory).get(
            MonthlyReportViewModel::class.java
        )
        showLoading()
        monthReportViewModel.load(deviceId, deviceCode, currentTime)
        // The observers are registered after load is called. LiveData hands its latest value to an
        // observer once it becomes active, so a result that is already posted is still shown.
        monthReportViewModel.reportLiveData.observe(this) {
            hideLoading()
            bindReport(it)
        }
        monthReportViewModel.errorLiveData.observe(this) {
            hideLoading()
            toast(it)
        }
        return monthReportViewModel
    }

    private fun bindReport(bean: MonthlyReportBean?) {
        binding.cardViewHead.visibility = View.VISIBLE
        binding.llBody.visibility = View.VISIBLE
        binding.llFoot.visibility = View.VISIBLE
        binding.tvNameAndTime.text =
            "【" + childName + " " + monthReportViewModel.currentTime + "】"
        // The month is the text after the first "-" in the view model's currentTime, not in this
        // activity's field. For "2023-07" the index is 5, "07" parses to 7 and the label reads
        // "7月报告". With no "-" the index is 0, so the whole string must be digits. An empty string
        // fails the length check and gives "0月报告". Any non-digit text after the dash makes toInt
        // throw NumberFormatException.
        var indexMonth = monthReportViewModel.currentTime.indexOf("-") + 1
        if (indexMonth < monthReportViewModel.currentTime.length) {
            indexMonth = monthReportViewModel.currentTime.indexOf("-") + 1
            val month = monthReportViewModel.currentTime.substring(indexMonth).toInt()
            binding.tvMonth.text = month.toString() + "月报告"
        } else {
            binding.tvMonth.text = "0月报告"
        }
        // A null bean or app_activity counts as zero usage, which shows the hint instead of the
        // content.
        val totalMinute = bean?.app_activity?.durationTotalMinute ?: 0
        val totalHour = bean?.app_activity?.durationTotalHour ?: 0
        val totalDay = bean?.app_activity?.durationTotalDay ?: 0
        if (totalMinute == 0 && totalHour == 0 && totalDay == 0) {
            binding.tvContent.visibility = View.INVISIBLE
            binding.tvHint.visibility = View.VISIBLE
        } else {
            val stringBuilder = StringBuilder()
            if (totalDay != 0) {
                stringBuilder.append(totalDay).append("天")
            }
            // Taken together this appends hours whenever totalHour is nonzero. For day 1, hour 0
            // and minute 5 the text is "1天5分钟".
            if ((totalHour != 0 && totalMinute != 0) || (totalDay != 0 && totalHour != 0) || totalHour != 0) {
                stringBuilder.append(totalHour).append("小时")
            }
            if (totalMinute != 0) {
                stringBuilder.append(totalMinute).append("分钟")
            }
            binding.tvContentTotal.text = SpannableStringFactory.getColorfulNumberString(
                stringBuilder,
                ContextCompat.getColor(this, R.color.decoration_first)
            )
            // Missing longest-date or longest-minute values render as 0.
            val longestDuration = "在" + (bean?.app_activity?.duration_longest_date
                ?: 0).toString() + "号 时长" + (bean?.app_activity?.durationLongestMinute
                ?: 0).toString() + "分钟"
            binding.tvContentMost
                .text = SpannableStringFactory.getColorfulNumberString(
                longestDuration,
                ContextCompat.getColor(this, R.color.decoration_first)
            )
        }
        // These four arrays are parallel: index i in each refers to the same ranked slot.
        val ivRanks = arrayOf(
            binding.ivRank1,
            binding.ivRank2,
            binding.ivRank3
        )
        val rankApps = arrayOf(
            binding.ivRank1App,
            binding.ivRank2App,
            binding.ivRank3App
        )
        val rankAppNames = arrayOf(
            binding.tvRank1App,
            binding.tvRank2App,
            binding.tvRank3App
        )
        val rankTimes = arrayOf(
            binding.tvRank1Time,
            binding.tvRank2Time,
            binding.tvRank3Time
        )
        val size = bean?.app_activity?.common_app?.size ?: 0
        if (size == 0) {
            binding.tvRankHint.visibility = View.VISIBLE
        } else if (size > 0) {
            // Only the first three apps are shown and any further entries are ignored. Slots past
            // size keep the visibility the layout gives them.
            for (i in 0 until minOf(size, ivRanks.size)) {
                ivRanks[i].visibility = View.VISIBLE
                rankApps[i].visibility = View.VISIBLE
                rankAppNames[i].visibility = View.VISIBLE
                rankTimes[i].visibility = View.VISIBLE
                // bean cannot be null here, since a null bean gives size 0. The let only satisfies
                // the nullable type.
                bean?.let {
                    bindCommonApp(
                        rankApps[i],
                        rankAppNames[i],
                        rankTimes[i],
                        bean.app_activity.common_app[i]
                    )
                }
            }
        }
    }

    private fun bindCommonApp(
        iv: ImageView,
        appName: TextView,
        time: TextView,
        commonApp: MonthlyReportBean.AppActivity.CommonApp
    ) {
        GlideUtil.DisplayImagesLoad(this, commonApp.icon, iv)
        appName.text = commonApp.name
        // duration is divided as milliseconds into minutes and rounded. For example, 90000 gives
        // 1.5, and roundToInt rounds that half up to 2, shown as "2分钟".
        var label = (commonApp.duration / 1000f / 60).roundToInt().toString() + "分钟"
        time.text = SpannableStringFactory.getColorfulNumberString(
            label,
            ContextCompat.getColor(this, R.color.decoration_first)
        )
    }
}
