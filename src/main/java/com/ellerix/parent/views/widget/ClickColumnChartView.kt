package com.ellerix.parent.views.widget

import android.content.Context
import android.util.AttributeSet
import lecho.lib.hellocharts.view.ColumnChartView

/**
 * The habit report's column chart, whose columns the parent taps to pick a day; hellocharts'
 * ColumnChartView draws it and reports the taps.
 */
class ClickColumnChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ColumnChartView(context, attrs, defStyle)
