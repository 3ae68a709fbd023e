/*
 * Shows a daily encourage report as four HabitReportFragment pages, one per tab, each given its
 * page position and the device id. initViewModel reads the device id from the Intent and returns
 * no ViewModel. initView then builds the pager adapter, links the pager to the MagicIndicator tabs
 * through MagicIndicatorPageListener and sends event 48 through EventHelper. mDeviceId and
 * pagerAdapter are lateinit, so initViewModel must run before any page is created, and initView
 * must run before the navigator asks for titles.
 */
package com.ellerix.parent.encourage.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.R
import com.ellerix.parent.binding.ActivityEncourageReportBinding
import com.ellerix.parent.encourage.adapter.TabFragmentAdapter
import com.ellerix.parent.fragment.encourage.HabitReportFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

@Route(path = "/parent/encourageReportDaily")
class EncourageReportActivity : BaseMVVMActivity() {

    companion object Launcher {
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, EncourageReportActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context, because there is no existing task to join.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("KEY_ACTIVITY_DEVICE_ID", deviceId)
            context.startActivity(intent)
        }
    }

    private val mBinding by lazy {
        // The first access inflates the layout and also calls setContentView with it, so whichever
        // code reads mBinding first installs the content view.
        ActivityEncourageReportBinding.inflate(layoutInflater).apply { setContentView(root) }
    }


    private val pageChangeListener by lazy { MagicIndicatorPageListener(mBinding.indicator) }
    private lateinit var mDeviceId: String

    private fun onBackClicked() {
        finish()
    }

    private lateinit var pagerAdapter: TabFragmentAdapter

    override fun setRootLayout(): ConstraintLayout = mBinding.root

    override fun initView() {
        with(mBinding.titleBar) {
            igBack.setOnClickListener {
                onBackClicked()
            }
            tvBack.setText(R.string.title_activity_encourage_report)
        }
        with(mBinding) {
            // The factory passes the page position straight to HabitReportFragment together with
            // mDeviceId, so positions 0 to 3 line up with the four titles and the fragment decides
            // what each one shows.
            pagerAdapter = TabFragmentAdapter(
                this@EncourageReportActivity,
                arrayOf("日", "周", "月", "总")
            ) { position ->
                HabitReportFragment.newInstance(position, mDeviceId)
            }
            pager.apply {
                adapter = pagerAdapter
                registerOnPageChangeCallback(pageChangeListener)
            }

            indicator.navigator = CommonNavigator(this@EncourageReportActivity).apply {
                isAdjustMode = true
                adapter = EncourageNavigatorAdapter()
            }

        }
        with(EventHelper.Holder.getInstance()) {
            onEvent(this@EncourageReportActivity, 48)
        }
    }

    override fun initViewModel(): ViewModel? {
        // Falls back to "0" when the extra is missing; returning null means this screen supplies
        // no ViewModel of its own.
        mDeviceId = intent.getStringExtra("KEY_ACTIVITY_DEVICE_ID") ?: "0"
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.pager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    inner class EncourageNavigatorAdapter : CommonNavigatorAdapter() {
        override fun getIndicator(context: Context?): IPagerIndicator {
            // Only the fill colour is set, so padding and corner radius stay at
            // WrapPagerIndicator's defaults.
            val wrap = WrapPagerIndicator(context)
            wrap.fillColor = Color.parseColor("#0DDCB4")
            return wrap
        }

        override fun getTitleView(context: Context, position: Int): IPagerTitleView {
            val title = MinePagerTitleView(context)
            title.apply {
                text = pagerAdapter.getPageTitle(position)
                normalColor = Color.parseColor("#666666")
                selectedColor = Color.parseColor("#FFFFFF")
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.sp_15))
                // Tapping a title switches the pager, and the pager's page callback then moves the
                // indicator.
                setOnClickListener {
                    mBinding.pager.currentItem = position
                }
            }
            return title
        }

        /**
         * The tab count comes from the pager adapter, so the four titles always match the four
         * pages.
         */
        override fun getCount(): Int {
            return pagerAdapter.itemCount
        }

    }

}
