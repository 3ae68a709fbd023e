/*
 * Shows seven day cells as a multi-select row and converts their selection to and from
 * comma-separated day indexes, where index 0 is Sunday and 1 to 6 are Monday to Saturday. The
 * constructor inflates the layout, reads styling attributes and may preselect today. Every
 * selection change goes through toggleItem, which flips the cell, restyles it and notifies
 * onItemSelectStateChangeListener only when the any-day-selected state flips. setData rebuilds the
 * selection from a string, and getSelectString and getSelectNameString read it back with Monday
 * first and Sunday last.
 */
package com.ellerix.parent.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ellerix.common.utils.DateUtils
import com.ellerix.parent.R

class SelectWeekDayView : LinearLayout, View.OnClickListener {

    constructor(context: Context) : this(context, null)

    /**
     * Property initializers below run before this body, so the default drawables and colors are
     * already set and the attribute values replace them only when present.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_select_week_day, this)
        // index 0 is Sunday, indexes 1..6 are Monday..Saturday
        tabViews = arrayOf<TextView?>(
            findViewById(R.id.tv_day_7),
            findViewById(R.id.tv_day_1),
            findViewById(R.id.tv_day_2),
            findViewById(R.id.tv_day_3),
            findViewById(R.id.tv_day_4),
            findViewById(R.id.tv_day_5),
            findViewById(R.id.tv_day_6)
        ).requireNoNulls()

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectWeekDayView)

        val selectedBg = typedArray.getDrawable(R.styleable.SelectWeekDayView_itemSelectedBg)
        val unSelectedBg = typedArray.getDrawable(R.styleable.SelectWeekDayView_itemUnselectedBg)
        if (selectedBg != null) {
            mSelectedBg = selectedBg
        }
        if (unSelectedBg != null) {
            mUnSelectedBg = unSelectedBg
        }

        colorSelectedFg = typedArray.getColor(
            R.styleable.SelectWeekDayView_itemSelectedForeground, colorSelectedFg
        )
        colorUnSelectedFg =
            typedArray.getColor(R.styleable.SelectWeekDayView_itemUnselectedForeground, colorUnSelectedFg)

        val highlightToday = typedArray.getBoolean(R.styleable.SelectWeekDayView_markToday, true)
        // A size of 0, the default, counts as absent and keeps the layout's own width or height;
        // any other value is truncated to whole pixels.
        val itemWidth = typedArray.getDimension(R.styleable.SelectWeekDayView_itemWidth, 0F)
        val itemHeight = typedArray.getDimension(R.styleable.SelectWeekDayView_itemHeight, 0F)
        typedArray.recycle()
        for (view in tabViews) {
            view.setOnClickListener(this)
            view.layoutParams.apply {
                if (itemWidth != 0F) {
                    width = itemWidth.toInt()
                }
                if (itemHeight != 0F) {
                    height = itemHeight.toInt()
                }
            }
        }
        // Preselecting today goes through toggleItem, and a listener set later still learns the
        // state through its setter.
        if (highlightToday) markToday()
    }

    /**
     * Assigning a listener calls it at once with the current state, so callers need not query
     * hasSelection separately.
     */
    var onItemSelectStateChangeListener: ((selected: Boolean) -> Unit)? = null
        set(value) {
            field = value
            value?.invoke(hasSelection)
        }

    private val tabViews: Array<TextView>
    /**
     * Cached result of hasSelection(), compared after each toggle so the listener fires only on a
     * change from none selected to some, or back.
     */
    private var hasSelection = false

    private var mSelectedBg: Drawable =
        resources.getDrawable(R.drawable.shape_week_day_selected)
    private var mUnSelectedBg: Drawable =
        resources.getDrawable(R.drawable.shape_week_day_unselected)

    private var colorSelectedFg: Int = Color.WHITE
    private var colorUnSelectedFg: Int = resources.getColor(R.color.textGray)


    /**
     * Values 0 to 6 from DateUtils.getWeek map to the same tabViews index, and any other value
     * leaves the row unchanged. Because it toggles rather than sets, calling it twice deselects
     * today again.
     */
    fun markToday() {
        when (DateUtils.getWeek()) {
            1 -> tabViews[1].also {
                it.text = "今"
                toggleItem(it)
            }
            2 -> tabViews[2].also {
                it.text = "今"
                toggleItem(it)
            }
            3 -> tabViews[3].also {
                it.text = "今"
                toggleItem(it)
            }
            4 -> tabViews[4].also {
                it.text = "今"
                toggleItem(it)
            }
            5 -> tabViews[5].also {
                it.text = "今"
                toggleItem(it)
            }
            6 -> tabViews[6].also {
                it.text = "今"
                toggleItem(it)
            }
            0 -> tabViews[0].also {
                it.text = "今"
                toggleItem(it)
            }
            else -> {}
        }
    }

    private fun updateItemStyle(tv: TextView, selected: Boolean) {
        if (selected) {
            tv.background = mSelectedBg
            tv.setTextColor(colorSelectedFg)
        } else {
            tv.background = mUnSelectedBg
            tv.setTextColor(colorUnSelectedFg)
        }
    }

    private fun toggleItem(tv: TextView) {
        tv.isSelected = !tv.isSelected
        updateItemStyle(tv, tv.isSelected)
        val hasSelected = this.hasSelection()
        if (hasSelection != hasSelected) {
            hasSelection = hasSelected
            onItemSelectStateChangeListener?.invoke(hasSelected)
        }
    }

    /**
     * Resets cells and styles without touching hasSelection or the listener, so the caller must
     * reconcile the cached flag afterwards.
     */
    private fun clearSelection() {
        for (view in tabViews) {
            view.isSelected = false
            updateItemStyle(view, view.isSelected)
        }
    }

    override fun onClick(v: View) {
        (v as? TextView)?.run(this::toggleItem)
    }

    /**
     * Tokens other than exactly 0 to 6 are ignored, including ones with spaces such as " 1"; a
     * repeated token toggles its cell back off, so "1,1" leaves Monday unselected.
     */
    fun setData(data: String) {
        clearSelection()
        val days = data.split(",")
        days.forEach {
            when (it) {
                "0" -> toggleItem(tabViews[0])
                "1" -> toggleItem(tabViews[1])
                "2" -> toggleItem(tabViews[2])
                "3" -> toggleItem(tabViews[3])
                "4" -> toggleItem(tabViews[4])
                "5" -> toggleItem(tabViews[5])
                "6" -> toggleItem(tabViews[6])
                else -> {}
            }
        }
        // Needed because clearSelection leaves hasSelection stale: for data "" after a nonempty
        // selection no toggle runs, and only this check reports the change to false.
        val hasSelected = hasSelection()
        if (hasSelection != hasSelected) {
            hasSelection = hasSelected
            onItemSelectStateChangeListener?.invoke(hasSelected)
        }
    }

    fun hasSelection(): Boolean {
        for (view in tabViews) {
            if (view.isSelected) {
                return true
            }
        }
        return false
    }

    fun getSelectString(): String {
        val builder = StringBuilder()
        // Monday to Saturday come first and Sunday last, e.g. Sunday, Monday and Saturday selected
        // yield "1,6,0"; the exact matches in getSelectNameString depend on this order.
        for (index in 1 until tabViews.size) {
            if (tabViews[index].isSelected) {
                builder.append(index).append(",")
            }
        }
        if (tabViews[0].isSelected) {
            builder.append("0,")
        }
        if (builder.isNotEmpty()) {
            builder.delete(builder.length - 1, builder.length)
        }
        return builder.toString()
    }

    fun getSelectNameString(): String {
        val selectString = getSelectString()
        // Exact matches for Monday to Friday, Saturday plus Sunday, and all seven days return a
        // combined label; any other set lists each selected day's name in the same Monday-first
        // order, separated by spaces.
        if ("1,2,3,4,5" == selectString) {
            return "工作日"
        }
        if ("6,0" == selectString) {
            return "周末"
        }
        if ("1,2,3,4,5,6,0" == selectString) {
            return "每天"
        }
        val builder = StringBuilder()
        if (tabViews[1].isSelected) builder.append("周一 ")
        if (tabViews[2].isSelected) builder.append("周二 ")
        if (tabViews[3].isSelected) builder.append("周三 ")
        if (tabViews[4].isSelected) builder.append("周四 ")
        if (tabViews[5].isSelected) builder.append("周五 ")
        if (tabViews[6].isSelected) builder.append("周六 ")
        if (tabViews[0].isSelected) builder.append("周日 ")
        if (builder.isNotEmpty()) builder.delete(builder.length - 1, builder.length)
        return builder.toString()
    }
}
