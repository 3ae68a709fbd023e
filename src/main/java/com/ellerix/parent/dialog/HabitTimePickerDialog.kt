/*
 * Shows an hour wheel and a minute wheel in a dialog and returns the chosen time through a
 * callback. Set the starting time and the listener before showPicker. onCreateView reads hour and
 * minute once, when it places the wheels, so calls made after the view exists do not move them. OK
 * reports the wheels' current indexes. These equal the hour and the minute because each wheel's
 * labels count up from 00.
 */
package com.ellerix.parent.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ellerix.parent.R
import com.ellerix.parent.adapter.ItemListWrapper
import com.ellerix.parent.binding.TimeSelectorBinding

/**
 * Picks a habit's time of day on an hour wheel and a minute wheel; OK hands (hour, minute) to the
 * listener.
 */
class HabitTimePickerDialog : DialogFragment() {

    /**
     * If no time is set, the wheels open at 12:30.
     */
    private var hour = 12
    private var minute = 30
    private var onTimeSelected: ((Pair<Int, Int>) -> Unit)? = null

    fun setTime(hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute
    }

    /**
     * Starts the wheels at a time given as "HH:mm"; other text leaves them where they are.
     */
    fun setCurrentTime(time: String?) {
        val parts = time?.split(':') ?: return
        // If either part fails to parse, this returns before setTime: "09:xx" changes neither
        // value, while "09:15" sets 9 and 15. Numbers are not range-checked, so "25:70" is stored
        // as given.
        setTime(parts.getOrNull(0)?.toIntOrNull() ?: return, parts.getOrNull(1)?.toIntOrNull() ?: return)
    }

    fun setOnTimeSelectedListener(listener: (Pair<Int, Int>) -> Unit): HabitTimePickerDialog {
        onTimeSelected = listener
        return this
    }

    fun showPicker(fragmentManager: FragmentManager) {
        show(fragmentManager, "HabitTimePickerDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialogstyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TimeSelectorBinding.inflate(inflater, container, false)
        binding.wvHour.setAdapter(ItemListWrapper((0..23).map { String.format("%02d", it) }))
        binding.wvMin.setAdapter(ItemListWrapper((0..59).map { String.format("%02d", it) }))
        // Index equals value, so index 9 shows "09".
        binding.wvHour.currentItem = hour
        binding.wvMin.currentItem = minute
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvOk.setOnClickListener {
            onTimeSelected?.invoke(binding.wvHour.currentItem to binding.wvMin.currentItem)
            dismiss()
        }
        return binding.root
    }
}
