/*
 * A bottom-anchored dialog picks a start and end time of day as zero-padded "HH:mm" text. One hour
 * wheel and one minute wheel are shared by both times, and startSelected decides which label they
 * write to. showTimeRange shows the dialog synchronously, fills both labels and points the wheels
 * at the chosen one. Each wheel change rewrites that label and then keeps the end strictly after
 * the start. Save passes both strings and the duration to ItemPickCallback. A true return keeps
 * the dialog open; false or a null listener dismisses it.
 */
package com.ellerix.parent.views

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.adapter.ItemListWrapper
import com.ellerix.parent.binding.TimeSelectBinding

class TimeRangeDialog(private val listener: ItemPickCallback? = null) : DialogFragment(){
    private lateinit var mBinding: TimeSelectBinding

    private val mMinList = ArrayList<String>()
    private val mHourList = ArrayList<String>()
    private var startSelected = true

    /**
     * Runs after the lists are declared and before hourAdapter and minuteAdapter are built, so
     * both wrappers receive filled lists. Each list index equals its value, for example index 7
     * holds "07".
     */
    init {
        for (i in 0 until 60) {
            mMinList.add(i.threePadding())
        }
        for (i in 0 until 24) {
            mHourList.add(i.threePadding())
        }
    }

    /**
     * Pads to two digits, so 5 becomes "05" and 42 stays "42". This keeps the index-equals-value
     * rule and lets adjustEndTime compare times as strings.
     */
    private fun Int.threePadding() = if (this < 10) "0$this" else "$this"

    /**
     * Converts both labels to minutes since midnight and splits the difference into hours and
     * minutes. For example, 08:30 to 10:15 gives 615 − 510 = 105, returned as [1, 45].
     */
    private fun computeDuration(): IntArray{
        val hour =
            parseHour(mBinding.tvIntervalTimeStart.text.toString()) * 60 + parseMinute(mBinding.tvIntervalTimeStart.text.toString())
        val hour1 =
            parseHour(mBinding.tvIntervalTimeEnd.text.toString()) * 60 + parseMinute(mBinding.tvIntervalTimeEnd.text.toString())
        val interval = hour1 - hour
        return intArrayOf(interval / 60, interval % 60)
    }

    private fun parseHour(time: String) = time.split(":")[0].toInt()

    private fun parseMinute(time: String) = time.split(":")[1].toInt()

    private fun minusOneMinute(time: String): IntArray {
        val current = time.split(":").let { t ->
            t[0].toInt() * 60 + t[1].toInt()
        }
        // Clamped at 00:00, so "00:00" gives [0, 0] instead of a negative time.
        val target = (current - 1).coerceAtLeast(0)
        return intArrayOf(target / 60, target % 60)
    }

    private fun plusOneMinute(time: String): IntArray {
        val current = time.split(":").let { t ->
            t[0].toInt() * 60 + t[1].toInt()
        }
        // Clamped at 23:59 (1439 minutes), so "23:59" stays [23, 59].
        val target = (current + 1).coerceAtMost(23 * 60 + 59)
        return intArrayOf(target / 60, target % 60)
    }

    private var hourAdapter = ItemListWrapper(mHourList)

    private var minuteAdapter = ItemListWrapper(mMinList)

    private fun getColor2(res: Int): Int {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> resources.getColor(res, requireActivity().theme)
            else -> resources.getColor(res)
        }
    }

    private fun setupWheels() {
        with(mBinding) {
            wheelviewHour.addStyle()
            wheelviewMin.addStyle()
            wheelviewMin.adapter = minuteAdapter
            wheelviewHour.adapter = hourAdapter
            wheelviewHour.setGravity(Gravity.RIGHT)
            wheelviewMin.setGravity(Gravity.LEFT)
            wheelviewHour.setOnItemSelectedListener { updateTimes() }
            wheelviewMin.setOnItemSelectedListener { updateTimes() }
            tvCancel.setOnClickListener { dismiss() }
            tvSave.setOnClickListener { realSave() }
            tvIntervalTimeStart.setOnClickListener { switchTab(true) }
            tvIntervalTimeEnd.setOnClickListener { switchTab(false) }
            switchTab(true)
        }
    }

    private fun getSelectedHour() = mHourList[mBinding.wheelviewHour.currentItem].toInt()

    private fun getSelectedMinute() = mMinList[mBinding.wheelviewMin.currentItem].toInt()

    /**
     * Cyclic wheels wrap, so scrolling past 59 comes back to 00. The centre text uses
     * guard_primary, resolved against a fresh theme on API 23 and above.
     */
    private fun IWheelView.addStyle(){
        setItemsVisibleCount(6)
        setLineSpacingMultiplier(1.6f)
        setDividerColor(Color.TRANSPARENT)
        setCyclic(true)
        setTextColorCenter(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                this@TimeRangeDialog.resources.getColor(R.color.guard_primary, this@TimeRangeDialog.resources.newTheme())
            else
                this@TimeRangeDialog.resources.getColor(R.color.guard_primary)
        )
    }

    private fun updateTimes(){
        val hour = getSelectedHour()
        val minute = getSelectedMinute()
        updateTimeText(startSelected, hour, minute)
        adjustEndTime()
    }


    private fun realSave(){
        val startTime = mBinding.tvIntervalTimeStart.text
        val endTime = mBinding.tvIntervalTimeEnd.text
        MyLog.infoDefaultTag("startTime:${startTime}   endTime:${endTime}")
        // The dialog closes only when the listener is null or returns something other than true.
        if(listener?.onItemPicked(startTime.toString(), endTime.toString(), computeDuration()) != true){
            dismiss()
        }
    }

    private fun adjustEndTime(){
        val startTime = mBinding.tvIntervalTimeStart.text.toString()
        val endTime = mBinding.tvIntervalTimeEnd.text.toString()
        // A string comparison works here because both values are zero-padded "HH:mm", so string
        // order matches time order.
        if (endTime > startTime) {
            return
        }
        // setWheelPosition writes to the label being edited. Editing the start and reaching end
        // 09:30 moves the start to 09:29. Editing the end to 09:00 with start 10:00 moves the end
        // to 10:01.
        if (startSelected) {
            minusOneMinute(endTime).also { setWheelPosition(it[0], it[1]) }
        } else {
            plusOneMinute(startTime).also { setWheelPosition(it[0], it[1]) }
        }
    }

    private fun switchTab(start: Boolean) {
        val currentTime: String
        if (start) {
            mBinding.tvIntervalTimeStart.setTextColor(getColor2(R.color.guard_primary))
            mBinding.tvIntervalTimeEnd.setTextColor(getColor2(R.color.guard_black))
            currentTime = mBinding.tvIntervalTimeStart.text.toString()
        } else {
            mBinding.tvIntervalTimeEnd.setTextColor(getColor2(R.color.guard_primary))
            mBinding.tvIntervalTimeStart.setTextColor(getColor2(R.color.guard_black))
            currentTime = mBinding.tvIntervalTimeEnd.text.toString()
        }
        startSelected = start
        // The wheels move only when the label splits into exactly two parts. Setting currentItem
        // to a value is valid because the index equals the value.
        currentTime.split(":").let { it ->
            if (it.size == 2) {
                with(mBinding) {
                    wheelviewHour.currentItem = it[0].toInt()
                    wheelviewMin.currentItem = it[1].toInt()
                }
            }
        }
    }

    private fun updateTimeText(start: Boolean, hour: Int, minute: Int) {
        val str = "${hour.threePadding()}:${minute.threePadding()}"
        if (start) {
            mBinding.tvIntervalTimeStart.text = str
        } else {
            mBinding.tvIntervalTimeEnd.text = str
        }
    }

    private fun setWheelPosition(hour: Int, minute: Int) {
        with(mBinding) {
            wheelviewHour.currentItem = hour
            wheelviewMin.currentItem = minute
            updateTimeText(startSelected, hour, minute)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sets mBinding, which every other method reads. Those methods must not run before this.
        mBinding = TimeSelectBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Makes the window white, pins it to the bottom edge, and sets it to full width with height
     * fitted to its content.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        val outMetrics = DisplayMetrics()
        val wm: WindowManager = requireActivity().windowManager
        wm.defaultDisplay.getMetrics(outMetrics)
        dialog?.window?.apply {
            val params: WindowManager.LayoutParams = attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWheels()
    }

    fun showTimeRange(mFragmentManager: FragmentManager, startTime: String, endTime: String, selectStart: Boolean){
        // showNow commits right away, so onCreateView and onViewCreated have set mBinding before
        // the labels below are assigned. This also overrides the initial switchTab(true) from
        // setupWheels.
        showNow(mFragmentManager, "/layout")
        mBinding.tvIntervalTimeStart.text = startTime
        mBinding.tvIntervalTimeEnd.text = endTime
        switchTab(selectStart)
    }

    fun release(){
    }
}
