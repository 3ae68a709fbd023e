/*
 * Shows a selectable calendar running from today to the end of the year two years ahead, marks the
 * dates the server returns for the device, and lets the user toggle dates on and off before
 * sending only the changes back. The marked dates live in schemes, keyed by the calendar library's
 * Calendar.toString(), and each toggle also updates addedDates and removedDates so that they hold
 * the net difference from what was loaded. initView reads the intent and today's date before it
 * calls loadData, because the request and buildCalendar both depend on those fields. Leaving the
 * screen through the back key, the title-bar arrow or the confirm button ends in submitChanges or
 * finish, and a successful submit returns REQUEST_CODE as the result.
 */
package com.ellerix.parent.activity

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.GuardApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.binding.ContentBackBinding
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.TimeUtils
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.binding.CalendarBinding
import com.ellerix.parent.dialog.MonthDialog

class CalendarActivity:BaseMVVMActivity() {
    private lateinit var binding: CalendarBinding

    // 1: holiday mode, 2: encourage mode (today's date is fixed)
    private  var guardMode=1
    private var todayYear:Int=0
    /**
     * Comes from java.util.Calendar, so it is zero-based, while the calendar library uses months 1
     * to 12; this is why todayMonth + 1 appears wherever it is compared with a library Calendar.
     */
    private var todayMonth:Int=0
    private var todayDay:Int=0
    /**
     * Holds the month the calendar is showing, kept current by updateMonthTitle, and passed to the
     * month dialog as its preselected value.
     */
    private var displayYear:Int=0
    private var displayMonth:Int=0
    private val schemes=HashMap<String,Calendar>()
    /**
     * Dates are stored as zero-padded "year-month-day" strings, and a date is never in both sets
     * because markAdded and markRemoved cancel each other out.
     */
    private val addedDates=HashSet<String>()
    private val removedDates=HashSet<String>()
    private var serverDates:List<String>?=null
    private lateinit var deviceId:String

    fun loadData() {
        showLoading()
        val guardApi = RetrofitManager.build(GuardApi::class.java)
        val startYear=todayYear.toString()
        // Asks for today's year through two years later, which matches the range given to setRange
        // in initView.
        val endYear=(todayYear+2).toString()
        guardApi.getChildCalendar(deviceId, startYear,endYear,guardMode)
            .observe(this, object : ApiObserver<List<String>>() {
                override fun onSuccess(data: List<String>?) {
                    hideLoading()
                    serverDates=data
                    data?.forEach {
                        try {
                            // Each entry is split on "-" into year, month and day; an entry that
                            // fails to split or parse throws and is skipped by the empty catch.
                            val parts = it.split("-")
                            // buildCalendar is called twice, once to build the key and once for
                            // the stored value, and both calls pass isFocus true.
                            schemes.put(buildCalendar(parts[0].toInt(),parts[1].toInt(),parts[2].toInt(),true).toString(),
                                buildCalendar(parts[0].toInt(),parts[1].toInt(),parts[2].toInt(),true))
                        } catch (e: Exception) {

                        }
                    }
                    // In encourage mode today is always marked, even when the server did not
                    // return it; a date added here gets isFocus false, so its scheme type is 2
                    // rather than 1.
                    if (guardMode == 2) {
                        val c=buildCalendar(todayYear,todayMonth+1,todayDay,false)
                        if (!schemes.containsKey(c.toString())) {
                            schemes.put(c.toString(), c)
                        }
                    }
                    // Hands the whole map to the view in one call, replacing the marks it showed
                    // before.
                    binding.calendarView.setSchemeDate(schemes)
                    // The date title, calendar and confirm button are made visible only after a
                    // successful load.
                    setHolidayViewsVisible(true)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.let {
                        toast(it)
                    }

                }
            })
    }


    override fun initView() {
        // Falls back to holiday mode (1) when the extra is missing, and deviceId falls back to an
        // empty string.
        guardMode= intent.getIntExtra("guard_mode",guardMode)
        deviceId= intent.getStringExtra("deviceId")?:""
        val calendar=java.util.Calendar.getInstance()
        calendar.timeInMillis= TimeUtils.getTimeNow()
        todayYear=calendar.get(java.util.Calendar.YEAR)
        todayMonth=calendar.get(java.util.Calendar.MONTH)
        todayDay=calendar.get(java.util.Calendar.DAY_OF_MONTH)
        val titleBar: ContentBackBinding = binding.titleBar
        titleBar.igBack.setOnClickListener { _: View? ->
            onBackRequested()
        }

        titleBar.tvBack.text =  "设置日历"
        binding.dateText.setOnClickListener {

            showMonthDialog()
        }

        val calendarView=binding.calendarView
        // Example: if java.util.Calendar gives month 0, the range starts at library month 1 on
        // today's day and ends on 31 December two years later.
        calendarView.setRange(todayYear, todayMonth + 1, todayDay, todayYear + 2, 12, 31)
        updateMonthTitle(todayYear,todayMonth+1)
        calendarView.setOnMonthChangeListener { year, month -> updateMonthTitle(year,month) }
        // Returning true for today in encourage mode makes today unselectable, so its forced mark
        // can never be toggled off or enter the added or removed sets.
        calendarView.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            override fun onCalendarIntercept(calendar: Calendar?): Boolean {
                if (calendar == null) return false
                if (guardMode == 2 &&
                    calendar.year == todayYear &&
                    calendar.month == todayMonth + 1 &&
                    calendar.day == todayDay) {
                    return true
                }
                return false
            }

            override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {

            }

        })
        // Multi-select is used as a toggle: a tap on a marked date removes it from both the map
        // and the view, and a tap on an unmarked date adds it to both, and either way the net
        // change is recorded.
        calendarView.setOnCalendarMultiSelectListener(object : CalendarView.OnCalendarMultiSelectListener {
            override fun onCalendarMultiSelect(calendar: Calendar?, curSize: Int, maxSize: Int) {
               if(calendar==null) {return}
                if (schemes.containsKey(calendar.toString())) {
                    calendarView.removeSchemeDate(calendar)
                    schemes.remove(calendar.toString())
                    markRemoved(calendar)
                } else {
                    schemes.put(calendar.toString(), calendar)
                    calendarView.addSchemeDate(calendar)
                    markAdded(calendar)
                }
            }

            override fun onCalendarMultiSelectOutOfRange(calendar: Calendar?) {
            }

            override fun onMultiSelectOutOfSize(calendar: Calendar?, maxSize: Int) {
            }
        })
        binding.confirmButton.setOnClickListener { submitChanges() }

        // Runs after every listener is attached, so the scheme dates from the server land on a
        // fully wired view.
        loadData()


        // Reports a different event id depending on the mode.
        EventHelper.Holder.getInstance().let {
            if (guardMode == 1) {
                it.onEvent(this, 53)
            } else
            {
                it.onEvent(this, 54)
            }
        }


    }

    override fun initViewModel(): ViewModel? {

        return null
    }

    override fun setRootLayout(): View {
        binding = CalendarBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    /**
     * Sends the hardware back key through the same save prompt as the title-bar arrow, and
     * consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackRequested()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun onBackRequested()
    {
        // With no pending changes the screen closes without asking.
        if (addedDates.size == 0 && removedDates.size == 0) {
            finish()
        } else {
            val commonDialog=CommonDialog(this)
            commonDialog.setMessage(   "是否保存更改信息？"
            )
            val finalCommonDialog = commonDialog
            commonDialog.withListener(object:CommonDialog.DialogListener{
                // Cancel discards the changes and closes, while ok submits them, and the screen
                // then closes only if the request succeeds.
                override fun cancel() {
                    finalCommonDialog.cancel()
                    finish()
                }

                override fun ok() {
                    finalCommonDialog.cancel()
                    submitChanges()
                }
            })
            commonDialog.show()

        }
    }

    /**
     * Created once on first use. Picking the current month scrolls to today because earlier days
     * fall before the calendar's range, and any other month scrolls to day 1.
     */
    private val monthDialog: MonthDialog by lazy {
        val d = MonthDialog(this)
        d.listener = {y,m->
            if (todayYear == y && todayMonth + 1 == m) {
                binding.calendarView.scrollToCalendar(y, m, todayDay)
            } else {
                binding.calendarView.scrollToCalendar(y, m, 1)
            }
        }
        d
    }

    private fun setHolidayViewsVisible(visible: Boolean) {
        if (visible) {
            binding.dateText.visibility = View.VISIBLE
            binding.calendarLayout.visibility = View.VISIBLE
            binding.confirmButton.visibility = View.VISIBLE
        } else {
            binding.dateText.visibility = View.GONE
            binding.calendarLayout.visibility = View.GONE
            binding.confirmButton.visibility = View.GONE
        }
    }

    private fun showMonthDialog() {
        // Limits the dialog to the same months as the calendar's range and preselects the month
        // being shown.
        monthDialog.setDateRange(todayYear, todayMonth + 1,todayYear+2,12,displayYear, displayMonth)
        monthDialog.show()
    }

    private fun updateMonthTitle(year: Int, month: Int) {
        displayYear = year
        displayMonth = month
        // Pads the month to two digits, so month 3 is shown as "03" followed by 月.
        binding.dateText.text = String.format("%d-%02d月", year, month)
    }

    private fun markAdded(calendar: Calendar) {
        // Example: month 3, day 7 is written as "-03-07" after the year, which is the same format
        // markRemoved uses, so the two sets can match each other's entries.
        val month = String.format("%d-%02d-%02d", calendar.year, calendar.month, calendar.day)
        // Re-adding a date that was removed in this session only undoes the removal, so the server
        // is not asked to add a date it already has.
        if (removedDates.contains(month)) {
            removedDates.remove(month)
        } else {
            addedDates.add(month)
        }
    }

    private fun markRemoved(calendar: Calendar) {
        val month = String.format("%d-%02d-%02d", calendar.year, calendar.month, calendar.day)
        if (addedDates.contains(month)) {
            addedDates.remove(month)
        } else {
            removedDates.add(month)
        }
    }

    /**
     * Every date gets a scheme, but a type is set only for today in encourage mode: 1 when the
     * date came from the server and 2 when it was added locally in loadData.
     */
    private fun buildCalendar(y:Int,m:Int,d:Int,isFocus:Boolean):Calendar
    {
        val c=Calendar()
        c.setYear(y)
        c.setMonth(m)
        c.setDay(d)
        val scheme=Calendar.Scheme()
        if (guardMode == 2&&
            c.year == todayYear &&
            c.month == todayMonth + 1 &&
            c.day == todayDay
        ) {
            scheme.setType(if(isFocus) 1 else 2)
        }
        c.addScheme(scheme)
        return c
    }

    private fun submitChanges() {
        // Sends no request when nothing changed.
        if (removedDates.size == 0 && addedDates.size == 0) {
            finish()
            return
        }
        showLoading()

        // The dates are joined with commas, and their order follows HashSet iteration, which is
        // not sorted.
        val addStr=  addedDates.joinToString(",")
        val removeStr=  removedDates.joinToString(",")
        val guardApi = RetrofitManager.build(GuardApi::class.java)
        // The removed dates are passed before the added dates.
        guardApi.setChildCalendar(deviceId, removeStr,addStr,guardMode)
            .observe(this, object : ApiObserver<String>() {
                override fun onSuccess(data: String?) {
                    hideLoading()

                    // The log tag depends on the mode, and any mode other than 1 or 2 sends no
                    // log.
                    if (guardMode == 1) {
                        SocketMessageHandler.sendLog("holiday_change")
                    } else if (guardMode == 2) {
                        SocketMessageHandler.sendLog("holiday_change_encourage")
                    }
                    Toast.makeText(this@CalendarActivity, "修改完成", Toast.LENGTH_SHORT).show()
                    finishWithResult(addedDates, removedDates)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.let {
                        showDialog(it)
                    }

                }
            })


    }

    /**
     * Sets the result code to REQUEST_CODE (200) rather than RESULT_OK, so a caller has to compare
     * resultCode with 200 to tell that a save succeeded.
     */
    private fun finishWithResult(
        addedSet: HashSet<String>,
        removedSet: HashSet<String>
    ) {
        setResult(REQUEST_CODE)
        finish()
    }



    companion object Launcher {
        const val REQUEST_CODE = 200

        /**
         * Starts the screen for a result using REQUEST_CODE, the same value finishWithResult
         * returns as the result code, and the mode defaults to 1.
         */
        fun launch(context: Activity, deviceId: String, mode: Int = 1) {
            val intent = Intent(context, CalendarActivity::class.java)
            intent.putExtra("guard_mode", mode)
            intent.putExtra("deviceId", deviceId)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
