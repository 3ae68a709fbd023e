/*
 * Shows the report for one custom habit task as three swipeable pages under a MagicIndicator tab
 * strip. Launcher.start packs the device id, task id and task name into the Intent. initViewModel
 * copies them into the activity-scoped HabitReportViewModel and observes its toast, loading and
 * timeType LiveData, with timeType choosing the visible page. initView attaches the pager adapter
 * to the ViewPager2 and forwards the pager's scroll callbacks to the indicator through
 * HabitIndicatorPageListener. It also builds the tabs from that same adapter, so titles and pages
 * share one index; the page callback is removed again in onDestroy.
 */
package com.ellerix.parent.encourage.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.parent.R
import com.ellerix.parent.binding.ActivityCustomHabitReportBinding
import com.ellerix.parent.encourage.adapter.TabFragmentAdapter
import com.ellerix.parent.encourage.fragment.CustomReportCalendarFragment
import com.ellerix.parent.encourage.fragment.CustomSummaryFragment
import com.ellerix.parent.encourage.fragment.TaskCalendarFragment
import com.ellerix.parent.encourage.viewmodel.HabitReportViewModel
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class CustomHabitReportActivity : BaseMVVMActivity() {

    // Content bounds use the width of a single character, so the indicator is the same size on every tab
    open class MinePagerTitleView(context: Context) : SimplePagerTitleView(context) {

        /**
         * The left edge is the view's horizontal centre minus half the glyph width; with left =
         * 100, width = 80 and a 20 px glyph it returns 100 + 40 - 10 = 130.
         */
        override fun getContentLeft(): Int {
            val rect = Rect()
            paint.getTextBounds("总", 0, 1, rect)
            val contentWidth: Int = rect.width()
            return left + width / 2 - contentWidth / 2
        }

        /**
         * Mirror of getContentLeft: the same example gives 100 + 40 + 10 = 150, so the content
         * span is one glyph wide whatever the real title length is.
         */
        override fun getContentRight(): Int {
            val rect = Rect()
            paint.getTextBounds("总", 0, 1, rect)
            val contentWidth: Int = rect.width()
            return left + width / 2 + contentWidth / 2
        }

        /**
         * Vertical bounds are measured from the view's own top (height / 2), not from its top
         * coordinate in the parent, and span the full font height bottom - top; for height 40 and
         * a font height of 18 this returns 20 + 9 = 29.
         */
        override fun getContentBottom(): Int {
            val metrics: Paint.FontMetrics = paint.fontMetrics
            val contentHeight: Float = metrics.bottom - metrics.top
            return (height / 2 + contentHeight / 2).toInt()
        }

        /**
         * Same centring as getContentBottom; the example above yields 20 - 9 = 11.
         */
        override fun getContentTop(): Int {
            val metrics: Paint.FontMetrics = paint.fontMetrics
            val contentHeight: Float = metrics.bottom - metrics.top
            return (height / 2 - contentHeight / 2).toInt()
        }
    }

    companion object Launcher {

        /**
         * The extras written here are read back by initViewModel; the device id key is a plain
         * string literal rather than a constant, so both places must change together.
         */
        fun start(
            context: Context,
            deviceId: String,
            habitTaskId: String,
            habitTaskName: String
        ) {
            val intent = Intent(context, CustomHabitReportActivity::class.java)
            intent.putExtra("KEY_ACTIVITY_DEVICE_ID", deviceId)
            intent.putExtra(HABIT_TASK_ID_KEY, habitTaskId)
            intent.putExtra(HABIT_TASK_NAME_KEY, habitTaskName)
            context.startActivity(intent)
        }

        const val HABIT_TASK_ID_KEY = "KEY_HABIT_TASK_ID"
        const val HABIT_TASK_NAME_KEY = "KEY_HABIT_TASK_NAME"
    }

    private val binding by lazy {
        ActivityCustomHabitReportBinding.inflate(
            layoutInflater
        )
    }
    private val pageChangeListener by lazy { HabitIndicatorPageListener(binding.indicator) }
    /**
     * Titles and page factory share one index: position 0 builds the summary page, 1 the report
     * calendar and 2 the task calendar, and any other position falls back to a report calendar
     * page.
     */
    private val pagerAdapter by lazy {
        TabFragmentAdapter(
            this,
            arrayOf("总", "月", "周")
        ) { position ->
            when (position) {
                0 -> CustomSummaryFragment()
                1 -> CustomReportCalendarFragment()
                2 -> TaskCalendarFragment()

                else -> CustomReportCalendarFragment()
            }
        }
    }

    /**
     * ViewModelProvider(this) scopes the instance to this activity, so every access returns the
     * same ViewModel that initViewModel configures.
     */
    private val customReportViewModel by lazy {
        ViewModelProvider(this).get(HabitReportViewModel::class.java)
    }

    override fun setRootLayout(): LinearLayout = binding.root


    override fun initView() {
        with(binding.titleBar) {
            igBack.setOnClickListener {
                onBackClicked()
            }
            // The title shows the task name only if initViewModel has already copied it from the
            // Intent into selectedItemId.
            tvBack.text = customReportViewModel.selectedItemId
        }
        with(binding) {
            viewpager.apply {
                adapter = pagerAdapter
                // A limit equal to the page count keeps every created page attached, so swiping
                // between tabs does not rebuild the fragments.
                offscreenPageLimit = pagerAdapter.itemCount
                registerOnPageChangeCallback(pageChangeListener)
            }
            indicator.navigator = CommonNavigator(this@CustomHabitReportActivity).apply {
                // Adjust mode spreads the tabs evenly across the indicator's width.
                isAdjustMode = true
                adapter = ReportNavigatorAdapter()
            }
        }
    }

    private fun onBackClicked() = finish()

    private fun showToast(message: String) = toast(message)

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) showLoading() else hideLoading()
    }

    /**
     * Driven by timeType, whose value is used directly as a page index; setting currentItem also
     * fires onPageSelected, which moves the indicator.
     */
    private fun onPageIndexChanged(pageIndex: Int) {
        binding.viewpager.currentItem = pageIndex
    }

    override fun initViewModel(): HabitReportViewModel {
        intent?.run {
            with(customReportViewModel) {
                // Missing extras default to "0" for both ids and to an empty task name.
                deviceId = getStringExtra("KEY_ACTIVITY_DEVICE_ID") ?: "0"
                habitTaskId = getStringExtra(HABIT_TASK_ID_KEY) ?: "0"
                selectedItemId = getStringExtra(HABIT_TASK_NAME_KEY) ?: ""
            }
        }
        return customReportViewModel.apply {
            toastLiveData.observe(this@CustomHabitReportActivity) { showToast(it) }
            loadingLiveData.observe(this@CustomHabitReportActivity) { onLoadingChanged(it) }
            timeType.observe(this@CustomHabitReportActivity) { onPageIndexChanged(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback registered in initView, so the pager no longer holds the listener or
        // its indicator.
        binding.viewpager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Passes every ViewPager2 scroll-state, scroll and selection event unchanged to the
     * MagicIndicator, so the tab highlight follows swipes and programmatic page changes.
     */
    class HabitIndicatorPageListener(var indicator: MagicIndicator) : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            indicator.onPageScrollStateChanged(state)
        }

        override fun onPageSelected(position: Int) {
            indicator.onPageSelected(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            indicator.onPageScrolled(
                position,
                positionOffset,
                positionOffsetPixels
            )
        }
    }

    inner class ReportNavigatorAdapter : CommonNavigatorAdapter() {

        /**
         * The white rounded background is sized from the selected title's content bounds plus
         * these horizontal and vertical paddings.
         */
        override fun getIndicator(context: Context?): IPagerIndicator {
            return WrapPagerIndicator(context).apply {
                horizontalPadding = getDimensionPixel(R.dimen.dp_45)
                verticalPadding = getDimensionPixel(R.dimen.dp_8)
                // 设置圆形背景的半径
                roundRadius = getDimension(R.dimen.dp_8)
                // 设置圆形背景的颜色
                fillColor = Color.WHITE
            }
        }

        /**
         * Each tab is an anonymous MinePagerTitleView that turns fake bold on when selected and
         * off when deselected, on top of the normal and selected colour swap done by
         * SimplePagerTitleView.
         */
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            return object : MinePagerTitleView(context) {
                override fun onDeselected(index: Int, totalCount: Int) {
                    super.onDeselected(index, totalCount)
                    // 修改文字为非加粗样式
                    paint.isFakeBoldText = false
                }

                override fun onSelected(index: Int, totalCount: Int) {
                    super.onSelected(index, totalCount)
                    // 修改文字为加粗样式
                    paint.isFakeBoldText = true
                }
            }.apply {
                // 设置标题文本
                text = pagerAdapter.getPageTitle(index)
                normalColor = getColorC(R.color.gray99)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.sp_13))
                selectedColor = getColorC(R.color.black3)

                // Tapping a tab only moves the pager; the resulting onPageSelected then updates
                // the indicator through HabitIndicatorPageListener.
                setOnClickListener {
                    binding.viewpager.currentItem = index
                }
            }
        }

        /**
         * The tab count is taken from the pager adapter, so tabs and pages cannot disagree in
         * number.
         */
        override fun getCount(): Int {
            return pagerAdapter.itemCount
        }
    }
}
