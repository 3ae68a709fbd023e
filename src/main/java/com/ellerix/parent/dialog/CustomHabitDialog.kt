/*
 * Shows a bottom-anchored picker with two linked wheels, one for habit groups and one for all
 * habits of all groups in a single flat list, and reports the habit chosen on OK. Data enters only
 * through showHabitLib, which stores the list before showing. onCreate sets the style,
 * onCreateView inflates the binding and fills the wheels, and onStart sizes and positions the
 * window. Each group records where its habits start in the flat list, which keeps the two wheels
 * in step in both directions.
 */
package com.ellerix.parent.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.contrarywind.view.WheelView
import com.ellerix.common.data.bean.CustomHabitBean
import com.ellerix.common.data.bean.HabitLibItem
import com.ellerix.common.data.bean.HabitLibTitleItem
import com.ellerix.parent.R
import com.ellerix.parent.adapter.ItemListWrapper
import com.ellerix.parent.binding.DialogCustomHabitLibBinding
import com.ellerix.parent.views.IWheelView

class CustomHabitDialog : DialogFragment() {
    private lateinit var binding: DialogCustomHabitLibBinding
    private var habitSelectedAction: ((CustomHabitBean) -> Unit)? = null
    private var habitLib: List<HabitLibItem>? = null

    private fun setupViews() {
        // habitLib is held only in a field set by showHabitLib; if the view is created without it,
        // the dialog closes itself instead of showing empty wheels.
        val habitLib = habitLib ?: run {
            dismiss()
            return
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        populateWheels(habitLib)
    }

    private fun setupWheel(
        view: IWheelView,
        list: List<String>,
        block: (position: Int) -> Unit
    ) {
        view.apply {
            setItemsVisibleCount(5)
            setDividerColor(0x00000000)
            setCyclic(false)
            setTextColorCenter(0xFF333333.toInt())
            setTextColorOut(0xFF666666.toInt())
            setTextSize(resources.getDimension(R.dimen.dp_16) / 3)
            setLineSpacingMultiplier(2.5F)
            setAdapter(ItemListWrapper(list))
            setOnItemSelectedListener {
                block(it)
            }
        }
    }

    /**
     * Groups whose habits are null or empty are skipped, so each title owns at least one habit and
     * the ranges are contiguous. For example, group A with 2 habits, B with none and C with 3 give
     * titles A (first 0, count 2) and C (first 2, count 3) over habits 0 to 4.
     */
    private fun populateWheels(habitLib: List<HabitLibItem>) {
        val titles = mutableListOf<HabitLibTitleItem>()
        val titleTextList = mutableListOf<String>()
        val habits = mutableListOf<CustomHabitBean>()
        val habitTextList = mutableListOf<String>()
        habitLib.forEach { l ->
            val children = l.habits ?: return@forEach
            if (children.isEmpty()) return@forEach
            titles.add(
                HabitLibTitleItem(
                    name = l.name,
                    firstChildIndex = habits.size,
                    childCount = children.size,
                )
            )
            titleTextList.add(l.name)
            habits += children
            children.forEach {
                // A null name becomes an empty entry so that wheel positions still match indexes
                // in habits.
                habitTextList.add(it.name ?: "")
            }
        }
        // Choosing C, title index 1, moves the habits wheel to position 2; nothing moves when the
        // wheel is already there.
        setupWheel(binding.wvTitles, titleTextList) {
            // move the habits wheel to the first habit of the selected title
            val firstChild = titles[it].firstChildIndex
            if (binding.wvHabits.currentItem != firstChild) {
                binding.wvHabits.smoothScroll(WheelView.ACTION.DAGGLE)
                binding.wvHabits.currentItem = firstChild
            }
        }
        // The ranges are disjoint, so at most one title matches: habit position 3 lies in C's
        // range 2 to 4 and selects title index 1.
        setupWheel(binding.wvHabits, habitTextList) { it ->
            // scroll title view after habits view changed
            titles.forEachIndexed { index, habitLibTitleItem ->
                if (it < habitLibTitleItem.firstChildIndex ||
                    it >= habitLibTitleItem.firstChildIndex + habitLibTitleItem.childCount
                ) {
                    return@forEachIndexed
                }
                if (binding.wvTitles.currentItem != index) {
                    binding.wvTitles.currentItem = index
                }
            }
        }
        binding.tvOk.setOnClickListener {
            // getOrNull covers an empty habit list, where OK just dismisses without calling the
            // listener.
            habits.getOrNull(binding.wvHabits.currentItem)?.let { habitSelectedAction?.invoke(it) }
            dismiss()
        }
    }

    fun setOnHabitSelectedListener(action: (CustomHabitBean) -> Unit): CustomHabitDialog {
        habitSelectedAction = action
        return this
    }

    fun showHabitLib(fragmentManager: FragmentManager, habitLib: List<HabitLibItem>) {
        this.habitLib = habitLib
        show(fragmentManager,"CustomHabitLibDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialogstyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCustomHabitLibBinding.inflate(inflater, container, false)
        setupViews()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        isCancelable = true
        // Sets full width, content height and bottom gravity, then assigns the attributes back to
        // the window so the changed values take effect.
        dialog?.window?.let { m ->
            m.attributes?.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.BOTTOM
                m.attributes = it
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
    }
}
