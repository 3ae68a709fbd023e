/*
 * Shows two usage-report chart pages for one device as tabs on a ViewPager. initViewModel copies
 * the device id and code from the Intent into fields, and initView then passes them to both
 * PagerFragment pages. It also preselects the tab given by USAGE_REPORT_TYPE. The companion start
 * method supplies the device extras only.
 */
package com.ellerix.parent.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.parent.R
import com.ellerix.parent.adapter.ReportChartPagerAdapter
import com.ellerix.parent.binding.UsageReportBinding
import com.ellerix.parent.fragment.PagerFragment

@Route(path = "/parent/usageReport")
class UsageReportActivity : BaseMVVMActivity() {

    private lateinit var mBinding: UsageReportBinding

    /**
     * Stays empty until initViewModel reads KEY_ACTIVITY_DEVICE_ID, and it stays empty if that
     * extra is missing.
     */
    private var deviceId: String = ""

    private var deviceCode: String = ""

    private var pagerAdapter: ReportChartPagerAdapter? = null

    override fun initView() {
        val headerBinding = mBinding.includeHead
        headerBinding.tvBack.text = getString(R.string.trial_report_title)
        headerBinding.igBack.setOnClickListener { onBackClicked(it) }

        //统计
        val fragments = ArrayList<PagerFragment>(2).apply {
            // The first argument is the page index, 0 and 1, which also matches the tab position
            // used for preselection below.
            add(PagerFragment.newInstance(0, deviceId, deviceCode))
            add(PagerFragment.newInstance(1, deviceId, deviceCode))
        }
        pagerAdapter = ReportChartPagerAdapter(supportFragmentManager, this, fragments)

        //设置信息
        mBinding.tlReportChartFragment.setupWithViewPager(mBinding.vpReportChartFragment)
        mBinding.vpReportChartFragment.adapter = pagerAdapter
        // The limit equals the page count, 2, so neither chart fragment is torn down when the user
        // switches tabs.
        mBinding.vpReportChartFragment.offscreenPageLimit = fragments.size
        // start never puts USAGE_REPORT_TYPE, so launches through it read 0 and open on the first
        // tab.
        mBinding.tlReportChartFragment.also { it.selectTab(it.getTabAt(intent.getIntExtra("USAGE_REPORT_TYPE", 0))) }
    }

    override fun initViewModel(): ViewModel? {
        // Both extras fall back to "" when absent, so the fields are never null when initView
        // builds the pages.
        deviceId = intent.getStringExtra("KEY_ACTIVITY_DEVICE_ID") ?: ""
        deviceCode = intent.getStringExtra("KEY_ACTIVITY_DEVICE_CODE") ?: ""
        return null
    }

    override fun setRootLayout(): View {
        mBinding = UsageReportBinding.inflate(layoutInflater)
        return mBinding.root
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    companion object {
        fun start(context: Context, deviceId: String, deviceCode: String) {
            val intent = Intent(context, UsageReportActivity::class.java)
                .putExtra("KEY_ACTIVITY_DEVICE_ID", deviceId)
                .putExtra("KEY_ACTIVITY_DEVICE_CODE", deviceCode)
            context.startActivity(intent)
        }
    }
}
