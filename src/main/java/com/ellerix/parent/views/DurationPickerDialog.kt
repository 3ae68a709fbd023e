/*
 * A bottom-anchored dialog for choosing an hours-and-minutes duration on two cyclic wheels, capped
 * at a maximum. Callers open it through showPicker, which shows the fragment at once and then sets
 * the limit, the starting value and the wheel positions. Each wheel scroll rebuilds the total in
 * milliseconds from both wheels, clamps it to the limit, snaps the wheels back if it was clamped
 * and refreshes the title text. Save passes the current value to the optional TimeLimitChecker.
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
import com.contrarywind.view.WheelView
import com.ellerix.parent.R
import com.ellerix.parent.adapter.ItemListWrapper
import com.ellerix.parent.bean.guardMillis2Str
import com.ellerix.parent.binding.TimeSelectBinding
import kotlin.math.min

class DurationPickerDialog(
    private val limitChecker: TimeLimitChecker? = null,
) : DialogFragment() {

    /**
     * Two-digit labels 00–59 whose index equals their numeric value, so a wheel position converts
     * straight to minutes and back.
     */
    private val minuteList = ArrayList<String>().apply {
        for (i in 0..59) add(if (i < 10) "0${i}" else i.toString())
    }

    /**
     * Hours 00–23, padded the same way; only durations under 24 hours map onto a wheel position.
     */
    private val hourList = ArrayList<String>().apply {
        for (i in 0..23) add(if (i < 10) "0${i}" else i.toString())
    }

    private val hourAdapter = ItemListWrapper(hourList)
    private val minuteAdapter = ItemListWrapper(minuteList)

    private lateinit var binding: TimeSelectBinding

    /**
     * Zero until showPicker sets it, so any selection made before then clamps to zero.
     */
    private var maxMillis: Long = 0
    private var selectedMillis: Long = 0

    private fun onHourSelected(index: Int) {
        updateSelection(hourList[index], isHour = true)
    }

    private fun onMinuteSelected(index: Int) {
        updateSelection(minuteList[index], isHour = false)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        confirm()
    }

    private fun setupWheel(wheel: WheelView) {
        wheel.setItemsVisibleCount(6)
        wheel.setLineSpacingMultiplier(1.6f)
        wheel.setDividerColor(Color.TRANSPARENT)
        wheel.setCyclic(true)
        wheel.setTextColorCenter(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The theme-taking getColor overload exists only from API 23 (M); older devices
                // use the one-argument form.
                resources.getColor(R.color.guard_primary, resources.newTheme())
            } else {
                resources.getColor(R.color.guard_primary)
            }
        )
    }

    private fun getSelectedHour(): Int {
        return hourList[binding.wheelviewHour.currentItem].toInt()
    }

    private fun getSelectedMinute(): Int {
        return minuteList[binding.wheelviewMin.currentItem].toInt()
    }

    private fun updateSelection(selected: String, isHour: Boolean) {
        // The total is rebuilt from both wheels, not from the arguments; for example, wheels at
        // 01:30 give (3600+1800)*1000 = 5,400,000 ms.
        selectedMillis = (getSelectedHour() * 3600 + getSelectedMinute() * 60) * 1000L
        // Clamp to the allowed maximum and move the wheels back if it was exceeded
        selectedMillis = min(selectedMillis, maxMillis)

        // The wheels move only when clamping changed the value; for example, a max of 5,400,000
        // with the wheels at 02:00 (7,200,000) snaps them to 01:30.
        if (selectedMillis != (getSelectedHour() * 3600 + getSelectedMinute() * 60) * 1000L) {
            syncWheelsToValue()
        }

        binding.tvTitleTime.text = guardMillis2Str(selectedMillis)
    }

    private fun syncWheelsToValue() {
        // Splits milliseconds back into wheel indexes: 5,400,000 ms is 5400 s, giving hour 1 and
        // minute 30, and leftover seconds are dropped.
        val seconds = selectedMillis / 1000
        val hour = (seconds / 3600).toInt()
        val minute = ((seconds % 3600) / 60).toInt()

        binding.wheelviewHour.currentItem = hour
        binding.wheelviewMin.currentItem = minute
    }

    fun showPicker(fragmentManager: FragmentManager, selected: Long, max: Long) {
        // showNow runs the transaction immediately, so binding is already inflated when the lines
        // below use it.
        showNow(fragmentManager, "/layout")
        maxMillis = max
        selectedMillis = selected

        binding.tvTitleTime.text = guardMillis2Str(selected)
        syncWheelsToValue()
    }

    private fun confirm() {
        // The dialog is dismissed unless a checker is present and returns true for the current
        // value.
        if (limitChecker?.isValid(selectedMillis) != true) dismiss()
    }

    private fun initWheels() {
        setupWheel(binding.wheelviewHour)
        setupWheel(binding.wheelviewMin)

        binding.wheelviewMin.setAdapter(minuteAdapter)
        binding.wheelviewHour.setAdapter(hourAdapter)
        // Hour text hugs the right edge and minute text the left, which draws the two columns
        // toward the middle.
        binding.wheelviewHour.setGravity(Gravity.RIGHT)
        binding.wheelviewMin.setGravity(Gravity.LEFT)

        binding.wheelviewHour.setOnItemSelectedListener(this@DurationPickerDialog::onHourSelected)
        binding.wheelviewMin.setOnItemSelectedListener(this@DurationPickerDialog::onMinuteSelected)

        binding.tvCancel.setOnClickListener(this@DurationPickerDialog::onCancelClicked)
        binding.tvSave.setOnClickListener(this@DurationPickerDialog::onConfirmClicked)

        // Hides the interval row and shows the title row that updateSelection writes to.
        binding.flInterval.visibility = View.GONE
        binding.flTitle.visibility = View.VISIBLE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = TimeSelectBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)

        val params = dialog?.window?.attributes

        // Pins the window to the bottom edge at full width and content height.
        params?.gravity = Gravity.BOTTOM
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT

        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, once binding has been set.
        initWheels()
    }
}
