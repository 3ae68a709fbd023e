package com.ellerix.parent.views.widget

import android.content.Context
import android.util.AttributeSet
import lecho.lib.hellocharts.view.ColumnChartView

/**
 * The usage report's chart of the last seven days, one column a day; hellocharts' ColumnChartView
 * draws it.
 */
class WeekColumnChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ColumnChartView(context, attrs, defStyle)
