/*
 * Shows a bottom-anchored month picker with a year wheel and a month wheel. The choices are
 * limited to a range from a start year and month to an end year and month. setDateRange must run
 * after construction and before use: it stores the bounds, installs both adapters and sets the
 * first selection. The month adapter reads the year wheel's current item on every call, so the
 * first year lists months from minMonth, the last year lists months up to maxMonth, and the other
 * years list 1 to 12. onYearSelected keeps the chosen month where the new year allows it, and Save
 * reports the picked year and its 1-based month through listener.
 */
package com.ellerix.parent.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.contrarywind.view.WheelView
import com.ellerix.parent.R
import com.contrarywind.adapter.WheelAdapter

class MonthDialog(context: Context) : Dialog(context, R.style.dialogstyle) {

    private lateinit var yearWheel: WheelView
    private lateinit var monthWheel: WheelView
    private var minYear = 0
    private var minMonth = 0
    private var maxYear = 0
    private var maxMonth = 0
    /**
     * This is an index on the month wheel, not a month number; in the first year, index 0 stands
     * for minMonth.
     */
    private var selectedMonth = 0
    /**
     * This is the year wheel index from before the latest scroll; onYearSelected compares against
     * it before overwriting it.
     */
    private var selectedYearIndex = 0

    /**
     * Receives the chosen year and its 1-based month when Save is tapped.
     */
    var listener: ((Int, Int) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_month)
        initWheels()
    }

    private fun onYearSelected(index: Int) {
        // Only a change in month count needs remapping. For example, with minMonth 5 and maxMonth
        // 3 over 2020 to 2022, index 2 in 2020 is month 7. That month is outside 1..3 for 2022, so
        // it falls back to index 0, but it becomes index 6 in 2021.
        if (getMonthCount(selectedYearIndex) != getMonthCount(index)) {
            val targetMonth = if (selectedYearIndex == 0) minMonth + selectedMonth else selectedMonth + 1
            val minMonth = if (index == 0) minMonth else 1
            val maxMonth = if (index == yearWheel.itemsCount - 1) maxMonth else 12
            val result = if (targetMonth in minMonth..maxMonth) targetMonth - minMonth else 0
            selectedMonth = if (result >= 0) result else 0
            monthWheel.currentItem = selectedMonth
        } else {
            monthWheel.currentItem = selectedMonth
        }

        selectedYearIndex = index
    }

    private fun getMonthCount(index: Int): Int {
        return when (index) {
            // The first year runs from minMonth to 12, or to maxMonth when it is also the last year,
            // so minMonth 5 gives 8 items in a longer range.
            0 -> (if (yearWheel.itemsCount == 1) maxMonth else 12) - minMonth + 1
            // The last year lists months 1 to maxMonth, so its count equals maxMonth.
            yearWheel.itemsCount - 1 -> maxMonth
            else -> 12
        }
    }

    fun setDateRange(minYear: Int, minMonth: Int, maxYear: Int, maxMonth: Int, selectYear: Int, selectMonth: Int) {
        this.minYear = minYear
        this.minMonth = minMonth
        this.maxYear = maxYear
        this.maxMonth = maxMonth
        yearWheel.adapter = MonthRangeAdapter(maxYear, minYear)
        monthWheel.adapter = object : WheelAdapter<Int> {
            override fun getItemsCount(): Int {
                return getMonthCount(yearWheel.currentItem)
            }

            override fun getItem(index: Int): Int {
                return if (yearWheel.currentItem == 0) minMonth + index else index + 1
            }

            override fun indexOf(item: Int?): Int {
                return -1
            }
        }

        // The year is set first because the month adapter sizes and labels itself from the year
        // wheel's current item. For example, with minYear 2020 and minMonth 5, selecting 2020-07
        // gives year index 0 and month index 2, while 2021-03 gives year index 1 and month index
        // 2.
        selectedYearIndex = selectYear - minYear
        yearWheel.currentItem = selectedYearIndex

        selectedMonth = if (minYear == selectYear) selectMonth - minMonth else selectMonth - 1
        monthWheel.currentItem = selectedMonth
    }

    private fun initWheels() {
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            cancel()
        }
        findViewById<View>(R.id.tv_save).setOnClickListener {
            cancel()
            // Maps the wheel indexes back to values the same way the month adapter labels them, so
            // the month passed on is 1-based.
            listener?.invoke(minYear + yearWheel.currentItem, if (yearWheel.currentItem == 0) minMonth + monthWheel.currentItem else monthWheel.currentItem + 1)
        }

        yearWheel = findViewById(R.id.wheel_year)
        yearWheel.setItemsVisibleCount(7)
        yearWheel.setTextColorCenter(0xff2CE1BD.toInt())
        yearWheel.setDividerColor(0xffffff)
        yearWheel.setOnItemSelectedListener(::onYearSelected)
        yearWheel.setCyclic(false)

        monthWheel = findViewById(R.id.wheel_month)
        monthWheel.setCyclic(false)
        monthWheel.setItemsVisibleCount(7)
        monthWheel.setTextColorCenter(0xff2CE1BD.toInt())
        monthWheel.setDividerColor(0xffffff)
        monthWheel.setOnItemSelectedListener { index ->
            selectedMonth = index
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val mWindow = window
        if (mWindow != null) {
            mWindow.setGravity(Gravity.BOTTOM)
            val lp: WindowManager.LayoutParams = mWindow.getAttributes()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            mWindow.setAttributes(lp)
        }
    }

    private class MonthRangeAdapter(val maxValue: Int, val minValue: Int) : WheelAdapter<Int> {
        override fun getItemsCount(): Int {
            // The range is inclusive, so 2020 to 2022 gives three years.
            return maxValue - minValue + 1
        }

        override fun getItem(index: Int): Int {
            return minValue + index
        }

        override fun indexOf(item: Int?): Int {
            return -1
        }
    }
}
