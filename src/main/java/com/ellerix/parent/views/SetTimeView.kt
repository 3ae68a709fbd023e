/*
 * A FrameLayout that edits a weekly time rule: seven day check boxes plus start, end and
 * allowed-duration rows, each row opening an ExpandableLayout with a ScreenTimeWheelView.
 * setSchedule parses strings and passes them to applySchedule, which sets the boxes, labels and
 * wheels. It keeps the start wheel's maximum at the end time, the end wheel's minimum at the start
 * time, and caps the allow wheel at the window between them. User edits come back through wheel
 * select callbacks and check box changes, which refresh the labels and the allow cap and then call
 * the stored data-change listener. All views are bound in init, and every other method depends on
 * that.
 */
package com.ellerix.parent.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import com.ellerix.parent.R
import com.umeng.commonsdk.statistics.common.MLog
import net.cachapa.expandablelayout.ExpandableLayout

class SetTimeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    CompoundButton.OnCheckedChangeListener {

    // ── 7 × CheckBox ──────────────────────────────────────────────────────────
    private lateinit var sunBox: CheckBox
    private lateinit var monBox: CheckBox
    private lateinit var tueBox: CheckBox
    private lateinit var wedBox: CheckBox
    private lateinit var thuBox: CheckBox
    private lateinit var friBox: CheckBox
    private lateinit var satBox: CheckBox

    // ── 时间行 ────────────────────────────────────────────────────────────────
    private lateinit var startText:       TextView
    private lateinit var startExpandable: ExpandableLayout
    private lateinit var startWheel:      ScreenTimeWheelView

    private lateinit var endText:         TextView
    private lateinit var endExpandable:   ExpandableLayout
    private lateinit var endWheel:        ScreenTimeWheelView

    private lateinit var allowRow:        View
    private lateinit var allowText:       TextView
    private lateinit var allowExpandable: ExpandableLayout
    private lateinit var allowWheel:      ScreenTimeWheelView

    /**
     * Stored listener called by notifyDataChanged with the seven day flags (Sunday first) and
     * start and end as zero-padded "HH:MM". The allowed duration is not passed; null means no
     * callback.
     */
    private var dataChangeListener: ((Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, String, String) -> Unit)? = null

    init {
        // The layout must be inflated before the bind calls, because they look up its child ids
        // and would fail to find them otherwise.
        LayoutInflater.from(context).inflate(R.layout.view_set_time, this)
        bindCheckBoxes()
        bindTimeViews()
        bindWheelListeners()
    }

    /** 初始化允许使用时长 把它转为文本 和滚动控件 */
    private fun showAllowTime(allowTime:Int) {
        // allowTime is in seconds, so 5400 gives hour 1 and minute 30, and the label reads 01
        // hours 30 minutes.
        val hour = allowTime / 3600
        val minute = allowTime / 60 % 60
        allowText.text = String.format("%02d小时 %02d分",hour,minute)
        allowWheel.setTime(hour,minute)
    }

    /** 设置结束时间工具 */
    private fun setEndTime(endTime:String):Long {
        //先把参数的 结束时间转为文本显示
        endText.setText(endTime)
        //设置完时间之后把时间转码为小时和分,传入到滚动控件
        val timeArray = endTime.split(Regex(":"))
        // The string must be "H:M" with numeric parts: a missing colon throws IndexOutOfBounds,
        // and non-digits throw NumberFormatException.
        endWheel.setTime(timeArray[0].toInt(),timeArray[1].toInt())
        //设置开始时间滚动范围,最迟为结束时间,即开始时间
        startWheel.setMaxTime(timeArray[0].toInt(),timeArray[1].toInt())
        // Returns seconds since midnight, so "18:30" gives 18*3600+30*60 = 66600.
        return timeArray[0].toInt()*3600L+timeArray[1].toInt()*60L
    }
    /** 设置开始时间工具 */
    private fun setStartTime(startTime:String):Long {
        startText.setText(startTime)
        val timeArray = startTime.split(Regex(":"))
        startWheel.setTime(timeArray[0].toInt(),timeArray[1].toInt())
        // Mirror of setEndTime: shows the start, moves the start wheel, and raises the end wheel's
        // lower bound to it, returning seconds since midnight.
        endWheel.setMinTime(timeArray[0].toInt(),timeArray[1].toInt())
        return timeArray[0].toInt()*3600L+timeArray[1].toInt()*60L
    }
    /** 根据开始、结束时间刷新允许使用时长的上限 */
    private fun refreshAllowRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) {
        val startTotal    = startHour * 60 + startMinute
        val endTotal      = endHour * 60 + endMinute
        //设置允许的最大时间为 两个控件的时间差
        val minutesInWindow = endTotal - startTotal
        // Works in minutes, so a start of 08:00 and an end of 18:30 give 1110-480 = 630, capping
        // the allowed duration at 10 h 30 min.
        setMaxAllowTime(minutesInWindow)
    }

    /** 生成选中星期的字符串（格式：0,1,2,3,4,5,6，0=周日）*/
    private fun buildWeekString(): String = buildString {
        val checks = arrayOf(
            sunBox.isChecked, monBox.isChecked, tueBox.isChecked,
            wedBox.isChecked, thuBox.isChecked, friBox.isChecked, satBox.isChecked
        )
        // The index is the day number, so Sunday, Tuesday and Saturday checked give "0,2,6". No
        // days gives an empty string.
        checks.forEachIndexed { index, checked ->
            if (checked) {
                if (isNotEmpty()) append(",")
                append(index)
            }
        }
    }

    /** 通知数据变化监听 */
    private fun notifyDataChanged() {
        // Reads live wheel values rather than the labels, so the listener always sees what the
        // wheels hold even if a label differs.
        dataChangeListener?.invoke(
            sunBox.isChecked, monBox.isChecked, tueBox.isChecked,
            wedBox.isChecked, thuBox.isChecked, friBox.isChecked, satBox.isChecked,
            String.format("%02d:%02d", startWheel.getHour(), startWheel.getMin()),
            String.format("%02d:%02d", endWheel.getHour(),   endWheel.getMin())
        )
    }

    // ── 初始化辅助 ─────────────────────────────────────────────────────────────

    private fun bindCheckBoxes() {
        // This view is the listener for every box, so any check change ends in notifyDataChanged.
        sunBox = findViewById(R.id.cb_sun); sunBox.setOnCheckedChangeListener(this)
        monBox = findViewById(R.id.cb_mon); monBox.setOnCheckedChangeListener(this)
        tueBox = findViewById(R.id.cb_tue); tueBox.setOnCheckedChangeListener(this)
        wedBox = findViewById(R.id.cb_wed); wedBox.setOnCheckedChangeListener(this)
        thuBox = findViewById(R.id.cb_thu); thuBox.setOnCheckedChangeListener(this)
        friBox = findViewById(R.id.cb_fri); friBox.setOnCheckedChangeListener(this)
        satBox = findViewById(R.id.cb_sat); satBox.setOnCheckedChangeListener(this)
    }

    private fun bindTimeViews() {
        startText       = findViewById(R.id.tv_start_time)
        startExpandable = findViewById(R.id.expandable_layout_start)
        startWheel      = findViewById(R.id.wheelview_start)
        findViewById<View>(R.id.rl_start).setOnClickListener { view -> onStartRowClick(view) }

        endText         = findViewById(R.id.tv_end_time)
        endExpandable   = findViewById(R.id.expandable_layout_end)
        endWheel        = findViewById(R.id.wheelview_end)
        findViewById<View>(R.id.rl_end).setOnClickListener { view -> onEndRowClick(view) }

        allowRow        = findViewById(R.id.rl_allow)
        allowText       = findViewById(R.id.tv_allow_time)
        allowExpandable = findViewById(R.id.expandable_layout_allow)
        allowWheel      = findViewById(R.id.wheelview_allow)
        allowRow.setOnClickListener { view -> onAllowRowClick(view) }
        // The allow wheel gets setLabels, which the start and end wheels do not.
        allowWheel.setLabels()
    }

    // ── 点击逻辑（三个时间行互斥展开）─────────────────────────────────────────────

    private fun onStartRowClick(view: View) {
        // Row clicks are ignored while any wheel is scrolling, so the bound updates below never
        // read a wheel mid-fling.
        if (isWheelActive()) return
        // Start and end act as a pair: clicking the open one closes it and opens the other, while
        // clicking the closed one opens it. The allow panel is always closed here, and the wheel
        // about to show gets its bound refreshed from the other wheel first.
        if (startExpandable.isExpanded) {
            startExpandable.collapse(); endExpandable.expand(); allowExpandable.collapse()
            //结束时间最早为开始时间
            endWheel.setMinTime(startWheel.getHour(),startWheel.getMin())
        } else {
            startExpandable.expand(); endExpandable.collapse(); allowExpandable.collapse()
            //开始时间最迟为结束时间
            startWheel.setMaxTime(endWheel.getHour(),endWheel.getMin())
        }
    }

    private fun onEndRowClick(view: View) {
        if (isWheelActive()) return
        // Same toggle as the start row with the roles swapped, so at most one of start or end is
        // open at a time.
        if (endExpandable.isExpanded) {
            endExpandable.collapse(); startExpandable.expand(); allowExpandable.collapse()
            //开始时间最迟为结束时间
            startWheel.setMaxTime(endWheel.getHour(),endWheel.getMin())
        } else {
            endExpandable.expand(); startExpandable.collapse(); allowExpandable.collapse()
            //结束时间最早为开始时间
            endWheel.setMinTime(startWheel.getHour(),startWheel.getMin())
        }
    }

    private fun onAllowRowClick(view: View) {
        if (isWheelActive()) return
        // Closing the allow panel falls back to the start panel. Opening it closes both time
        // panels and recomputes the allow cap from the current window, as refreshAllowRange does.
        if (allowExpandable.isExpanded) {             // 收起
            allowExpandable.collapse(); endExpandable.collapse(); startExpandable.expand()
            //开始时间最迟为结束时间
            startWheel.setMaxTime(endWheel.getHour(),endWheel.getMin())
        } else {                                      // 展开
            allowExpandable.expand(); endExpandable.collapse(); startExpandable.collapse()
            val startTotal    = startWheel.getHour() * 60 + startWheel.getMin()
            val endTotal      = endWheel.getHour() * 60 + endWheel.getMin()
            //设置允许的最大时间为 两个控件的时间差
            val minutesInWindow = endTotal - startTotal
            setMaxAllowTime(minutesInWindow)
        }
    }

    // ── 滚轮监听 ──────────────────────────────────────────────────────────────

    private fun bindWheelListeners() {
        // Each callback receives the wheel's formatted text. Start and end changes also refresh
        // the allow cap and notify the listener.
        startWheel.setOnTimeSelect { checkTime -> onStartTimeSelected(checkTime) }
        endWheel.setOnTimeSelect { checkTime -> onEndTimeSelected(checkTime) }
        allowWheel.setOnTimeSelect { checkTime -> onAllowTimeSelected(checkTime) }
    }

    private fun onStartTimeSelected(checkTime: String) {
        startText.text = checkTime
        refreshAllowRange(startWheel.getHour(), startWheel.getMin(), endWheel.getHour(), endWheel.getMin())
        notifyDataChanged()
    }

    private fun onEndTimeSelected(checkTime: String) {
        endText.text = checkTime
        refreshAllowRange(startWheel.getHour(), startWheel.getMin(), endWheel.getHour(), endWheel.getMin())
        notifyDataChanged()
    }

    private fun onAllowTimeSelected(checkTime: String) {
        // The allow label is rebuilt from the wheel values instead of checkTime, and the listener
        // is not notified because it carries no duration.
        allowText.text = String.format("%02d小时 %02d分", allowWheel.getHour(), allowWheel.getMin())
    }

    /**刷新允许使用的最大时长, 至多为 结束时间 - 开始时间*/
    private fun setMaxAllowTime(minutesInWindow:Int) {
        // Both the current allow value and the window are in minutes here.
        val allowTime = allowWheel.getHour() * 60+allowWheel.getMin()
        //设置控件的最大范围

        if (minutesInWindow>=0) allowWheel.setMaxTime(minutesInWindow / 60,minutesInWindow % 60)
        //如果控件范围小于文本,更新文本显示
        if (minutesInWindow<allowTime){
            allowText.setText(String.format("%02d小时 %02d分",minutesInWindow/60,minutesInWindow%60))
        }
    }


    // ── 对外 API ──────────────────────────────────────────────────────────────

    /** 一次性回调所有数据 */
    fun setOnAllDataChange(function: ((Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, String, String, String) -> Unit)?) {
        // Unlike setOnDataChangeFun, the function is not stored. It is called once, immediately,
        // with the days, start, end and allowed duration as "HH:MM".
        if (function==null) return
        function.invoke(sunBox.isChecked,monBox.isChecked,tueBox.isChecked,wedBox.isChecked,thuBox.isChecked,friBox.isChecked,satBox.isChecked,
            String.format("%02d:%02d", startWheel.getHour(), startWheel.getMin()),
            String.format("%02d:%02d", endWheel.getHour(),   endWheel.getMin()),
            String.format("%02d:%02d", allowWheel.getHour(),   allowWheel.getMin()))
    }

    /** 一次性回调时间数据（weeks, start, end, allow）*/
    fun setOnWeekTimeChange(function: ((String, String, String, String) -> Unit)?) {
        if (function == null) return
        // Also a one-shot call. Days come as the comma-separated index string from
        // buildWeekString.
        function.invoke(
            buildWeekString(),
            String.format("%02d:%02d", startWheel.getHour(), startWheel.getMin()),
            String.format("%02d:%02d", endWheel.getHour(),   endWheel.getMin()),
            String.format("%02d:%02d", allowWheel.getHour(), allowWheel.getMin())
        )
    }

    /** 返回允许使用时长，格式 "HH:MM" */
    fun getAllow(): String =
        String.format("%02d:%02d", allowWheel.getHour(), allowWheel.getMin())

    /** 返回时间结束时间，格式 "HH:MM" */
    fun getEnd(): String =
        String.format("%02d:%02d", endWheel.getHour(), endWheel.getMin())

    /** 返回时间开始时间，格式 "HH:MM" */
    fun getStart(): String =
        String.format("%02d:%02d", startWheel.getHour(), startWheel.getMin())

    /** 返回选中星期，格式如 "0,1,2,3,4,5,6"（0=周日）*/
    fun getWeeks(): String = buildWeekString()

    fun reset() {
    }

    /** 当前有滚动控件正在滑动 */
    fun isWheelActive(): Boolean =
        startWheel.isScrolling()||endWheel.isScrolling()||allowWheel.isScrolling()

    // ── CheckBox 监听 ─────────────────────────────────────────────────────────

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        notifyDataChanged()
    }



    /**
     * Passes the flag up the parent chain as usual and also down to all three wheels.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
        startWheel.requestDisallowInterceptTouchEvent(disallowIntercept)
        endWheel.requestDisallowInterceptTouchEvent(disallowIntercept)
        allowWheel.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /** 设置允许使用时长行及其展开区域的可见性 */
    fun setAllowVisible(visible: Boolean) {
        // Hides both the row and its panel, using GONE so they take no space in the layout.
        allowRow.visibility = if (visible) View.VISIBLE else View.GONE
        allowExpandable.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** 设置数据变化监听（7个星期CheckBox + 开始时间 + 结束时间） */
    fun setOnDataChangeFun(dataChange: ((Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, String, String) -> Unit)?) {
        // Only stores the listener, so nothing fires until a box or wheel changes or a schedule is
        // applied. Passing null clears it.
        dataChangeListener = dataChange
    }

    fun collapseAll() {
        // Leaves only the start panel open and closes the end and allow panels.
        startExpandable.expand()
        endExpandable.collapse()
        allowExpandable.collapse()
    }

    /** 应用规则到视图 */
    fun setSchedule(
        weeks: String = "0,1,2,3,4,5,6",
        start: String = "00:00",
        end: String = "23:59",
        allow: String = "23:59"
    ){
        //初始化 选中的星期
        val weekArray = Array(7){false}
        // An empty weeks string leaves every day unchecked. Each listed entry must be an integer
        // from 0 to 6, since it indexes the seven-slot array, and anything else throws.
        if (!TextUtils.isEmpty(weeks)){
            //每天之间用逗号隔开,逗号前数字为第几天
            val weekStrArray = weeks.split(",")
            weekStrArray.forEach {
                weekArray[it.toInt()] = true
            }
        }

        //允许使用时长格式为 小时:分钟，转为秒数
        val allowTimeArray = allow.split(":")
        // The allowed duration comes in as "HH:MM" and is converted to seconds because
        // applySchedule and showAllowTime expect seconds, so "02:30" gives 9000.
        val allowSeconds = allowTimeArray[0].toInt()*3600+allowTimeArray[1].toInt()*60

        applySchedule(weekArray[0],weekArray[1],weekArray[2],weekArray[3],weekArray[4],weekArray[5],weekArray[6],
            start,end,allowSeconds)
        // applySchedule already notifies at its end, so a single setSchedule call reaches the
        // listener at least twice.
        notifyDataChanged()
    }
    /**
     * 批量设置选中状态和开始、结束、允许使用时长
     * @param sun ~ sat  默认均为true（全部选中）
     * @param start 开始时间，格式"HH:MM"，默认"00:00"
     * @param end   结束时间，格式"HH:MM"，默认"23:59"
     * @param allow 允许使用时长（秒），默认为 23小时59分 的秒数
     */
    fun applySchedule(
        sun: Boolean = true, mon: Boolean = true, tue: Boolean = true,
        wed: Boolean = true, thu: Boolean = true, fri: Boolean = true, sat: Boolean = true,
        start: String = "00:00",
        end:   String = "23:59",
        allow: Int = 23*3600+59*60
    ) {
        // Each box whose state actually changes fires onCheckedChanged, so the listener may be
        // called here with the old wheel times before they are updated below.
        sunBox.isChecked = sun; monBox.isChecked = mon; tueBox.isChecked = tue
        wedBox.isChecked = wed; thuBox.isChecked = thu; friBox.isChecked = fri; satBox.isChecked = sat
        MLog.e("StartTime:$start EndTime:$end AllowTime:$allow")
        val endArray = end.split(Regex(":"))
        val startArray = start.split(Regex(":"))

        startText.text = start
        endText.text = end
        
        // Wheel values are set before the cross bounds, and the start's maximum is set to the end
        // while the end's minimum is set to the start, keeping start no later than end.
        startWheel.setTime(startArray[0].toInt(),startArray[1].toInt())
        endWheel.setTime(endArray[0].toInt(),endArray[1].toInt())
        startWheel.setMaxTime(endArray[0].toInt(),endArray[1].toInt())
        endWheel.setMinTime(startArray[0].toInt(),startArray[1].toInt())

        // Lifts the allow cap to 23:59 first, so the new value is set against the full day and not
        // the previous rule's window.
        setMaxAllowTime(23*60+59)
        showAllowTime(allow)
        // Then narrows the cap to the new window in minutes. With 08:00 to 12:00 and a 23:59
        // allowance, the window is 240, so the label drops to 4 hours.
        setMaxAllowTime(endArray[0].toInt()*60+endArray[1].toInt()-(startArray[0].toInt()*60+startArray[1].toInt()))
        notifyDataChanged()
    }
}
