package com.ellerix.parent.encourage.view

import com.haibin.calendarview.Calendar

/**
 * Returns null when the day has no scheme list, otherwise whether any scheme was removed.
 */
fun Calendar.removeTypeTwoSchemes(): Boolean? = schemes?.removeAll {
    it.type == 2
}

fun Calendar.removeTypeOneSchemes(): Boolean? = schemes?.removeAll {
    it.type == 1
}

fun Calendar.getTypeTwoSchemeName() = schemes?.find { it.type == 2 }?.scheme

fun Calendar.getTypeOneSchemeName() = schemes?.find { it.type == 1 }?.scheme

/**
 * Keeps at most one type-2 scheme per day. A null name leaves any existing one in place.
 */
fun Calendar.addTypeTwoScheme(scheme: String?) {
    if(scheme == null) return
    removeTypeTwoSchemes()
    addScheme(2, 0, scheme)
}

fun Calendar.addTypeOneScheme(scheme: String?) {
    if(scheme == null) return
    removeTypeOneSchemes()
    addScheme(1, 0, scheme)
}

/**
 * The marks as the report's calendars read and clear them: type 2 is the day's selection
 * ("SCHEME_SELECTED"/"SCHEME_UNSELECTED"), type 1 its status ("SCHEME_BEFORE_NO_TASK" and the others).
 */
object CalendarSchemeHelper {
    fun getSelectScheme(calendar: Calendar) = calendar.getTypeTwoSchemeName()

    fun clearSelectScheme(calendar: Calendar) = calendar.removeTypeTwoSchemes()

    fun getStatusScheme(calendar: Calendar) = calendar.getTypeOneSchemeName()

    fun clearStatusScheme(calendar: Calendar) = calendar.removeTypeOneSchemes()

    fun getSchemeType(calendar: Calendar) = calendar.getTypeOneSchemeName()

    /** Takes the selection off a day. */
    fun removeScheme(calendar: Calendar) {
        calendar.removeTypeTwoSchemes()
    }
}
