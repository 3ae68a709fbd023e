/*
 * Shows activity reports inside one screen whose layout is picked from the launching Intent
 * extras. A "GeofenceReports" page tag gets one geofence-scoped TrialReportFragment placed into
 * rlReportFragments, with the tab layout and pager removed. Otherwise TYPE_REPORT 0 builds three
 * tabbed TrialReportFragment pages on a ViewPager, and any other type adds one all-activities
 * fragment to flReportSingleFragment. The device id is read into mDeviceID in initViewModel and is
 * used by both non-geofence layouts. The companion starters write the extras that initView later
 * reads.
 */
package com.ellerix.parent.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.parent.R
import com.ellerix.parent.adapter.DashboardPagerAdapter
import com.ellerix.parent.binding.ActivityTrialReportBinding
import com.ellerix.parent.fragment.TrialReportFragment

@Route(path = "/parent/trailReport")
class TrialReportActivity : BaseMVVMActivity() {

    private lateinit var mBinding: ActivityTrialReportBinding

    /**
     * Assigned in initViewModel and read by setupTrialTabs and setupActivityReport; reading it
     * before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mDeviceID: String

    private val fragments = ArrayList<TrialReportFragment>(3)

    private var pagerAdapter: DashboardPagerAdapter? = null

    override fun initView() {
        // A missing TYPE_REPORT extra yields 0, which selects the tabbed layout unless the
        // geofence check below matches first.
        val type = intent.getIntExtra("TYPE_REPORT", 0)
        val pageName = intent.getStringExtra("TAG_ACTIVITIES_PAGE")

        mBinding.includeHead.igBack.setOnClickListener {
            onBackClicked(it)
        }

        // The geofence check runs before the type check, so startGeofenceReport launches (which
        // carry no TYPE_REPORT) never fall into the tab layout.
        if ("GeofenceReports" == pageName) {
            //地理围栏信息。
            mBinding.includeHead.tvBack.text = getString(R.string.activity_geofence_reports_title)
            // Removing the tab strip and pager from the root view leaves rlReportFragments to hold
            // the geofence fragment alone.
            mBinding.root.removeView(mBinding.tlReportFragment)
            mBinding.root.removeView(mBinding.vpReportFragment)


            val ft = supportFragmentManager.beginTransaction()

            val deviceId = intent?.getStringExtra("CURRENT_DEVICE_ID") ?: ""
            val geofenceName = intent?.getStringExtra("CURRENT_GEOFENCE_NAME") ?: ""
            val geofenceID = intent?.getStringExtra("CURRENT_GEOFENCE_ID") ?: ""
            val fragment = TrialReportFragment.newInstanceWithGeofence(
                pageName, deviceId,
                geofenceName, geofenceID
            )
            ft.replace(mBinding.rlReportFragments.id, fragment)
            // commitNow runs the replace synchronously, so the fragment is attached before
            // initView returns.
            ft.commitNow()
        } else if (type == 0) {
            //试用报告，按标签页显示。
            setupTrialTabs()
        } else {
            //查看某一个设备的统计结果。
            setupActivityReport()
        }
    }

    private fun setupTrialTabs() {
        mBinding.flReportSingleFragment.visibility = View.GONE
        mBinding.includeHead.tvBack.text = getString(R.string.trial_report_title)

        //设置Tabs和ViewPager
        addFragments(mDeviceID)
        pagerAdapter = DashboardPagerAdapter(supportFragmentManager, this, fragments)
        // setupWithViewPager makes the TabLayout follow adapter changes, so the tabs are filled
        // once the adapter is set on the next line.
        mBinding.tlReportFragment.setupWithViewPager(mBinding.vpReportFragment)
        mBinding.vpReportFragment.adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every page alive: from page 0, pages 1 and 2 are
        // both within range and are never destroyed.
        mBinding.vpReportFragment.offscreenPageLimit = 3

    }

    private fun addFragments(deviceId: String) {
        // Tab order follows insertion: all activities first, then app activity, then web activity,
        // each scoped to the same device id.
        fragments.add(TrialReportFragment.newInstance("TAG_ACTIVITIES_PAGE_ALL", deviceId))
        fragments.add(TrialReportFragment.newInstance("AppActivity", deviceId))
        fragments.add(TrialReportFragment.newInstance("WebActivity", deviceId))
    }

    private fun setupActivityReport() {
        // Hiding rlReportFragments leaves flReportSingleFragment as the only visible container for
        // the single report.
        mBinding.rlReportFragments.visibility = View.GONE
        mBinding.includeHead.tvBack.text = getString(R.string.activity_report_title)

        val ft = supportFragmentManager.beginTransaction()
        ft.add(
            mBinding.flReportSingleFragment.id,
            TrialReportFragment.newInstance("TAG_ACTIVITIES_PAGE_ALL", mDeviceID)
        )
        // commitAllowingStateLoss does not throw if state has already been saved, but the add may
        // then be lost on restore.
        ft.commitAllowingStateLoss()
    }

    override fun initViewModel(): ViewModel? {
        mDeviceID = intent.getStringExtra("CURRENT_DEVICE_ID") ?: ""
        return null
    }

    override fun setRootLayout(): View {
        mBinding = ActivityTrialReportBinding.inflate(layoutInflater)
        return mBinding.root
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    companion object {
        /**
         * Leaving type at 0 opens the three tabs, and any other value opens the single
         * all-activities report.
         */
        fun startTrialReport(context: Context, deviceId: String, type: Int = 0) {
            val intent = Intent(context, TrialReportActivity::class.java).apply {
                putExtra("CURRENT_DEVICE_ID", deviceId)
                putExtra("TYPE_REPORT", type)
            }
            context.startActivity(intent)
        }

        /**
         * pageTag must equal "GeofenceReports" for the geofence layout; any other tag falls
         * through to the type check, where type reads as 0 and the tabs are shown.
         */
        fun startGeofenceReport(
            context: Context,
            pageTag: String,
            deviceID: String,
            geofenceName: String,
            geofenceId: String
        ) {
            val intent = Intent(context, TrialReportActivity::class.java).apply {
                putExtra("TAG_ACTIVITIES_PAGE", pageTag)
                putExtra("CURRENT_DEVICE_ID", deviceID)
                putExtra("CURRENT_GEOFENCE_NAME", geofenceName)
                putExtra("CURRENT_GEOFENCE_ID", geofenceId)
            }
            context.startActivity(intent)
        }
    }


}
