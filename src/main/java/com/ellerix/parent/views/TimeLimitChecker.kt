/*
 * Decides whether a time value is acceptable; DurationPickerDialog passes milliseconds.
 */
package com.ellerix.parent.views

interface TimeLimitChecker {

    fun isValid(time: Long): Boolean
}
