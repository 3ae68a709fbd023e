/*
 * Limits an edit field by weighted length, counting ASCII characters as 1 and all others as 2, and
 * trims inserted text to the part that still fits.
 */
package com.ellerix.common.utils

import android.text.InputFilter
import android.text.Spanned

class CharLengthFilter(private var mMax: Int) : InputFilter {


    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // 原字符个数
        var dindex = 0
        var count = 0
        var dcursor = -1
        var ecursor = -1

        while (dindex < dest.length) {
            val c = dest[dindex]

            // Records the weighted offsets of the replaced range. An index equal to dest length is
            // never visited, so the checks below fall back to the full count.
            if (dindex == dstart) dcursor = count
            if (dindex == dend) ecursor = count

            count += if (c.toInt() < 128) 1 else 2
            dindex++
        }

        if (dcursor == -1) dcursor = count
        if (ecursor == -1) ecursor = count

        // 剩余可输入长度，非ASCII字符占2
        var rst = mMax - (count - (ecursor - dcursor))

        // Example: with max 10, dest "abcd" and nothing replaced, 6 units are left, so inserting
        // "你好你好" keeps "你好你" once the budget reaches 0.
        if (rst <= 0) {
            return ""
        }

        var nindex = start
        while (nindex < end) {
            val c = source[nindex++]

            if (c.toInt() < 128) {
                if (rst < 1) {
                    return if (nindex - 1 > start) source.subSequence(start, nindex - 1) else ""
                } else {
                    rst -= 1
                }
            } else {
                if (rst < 2) {
                    return if (nindex - 1 > start) source.subSequence(start, nindex - 1) else ""
                } else {
                    rst -= 2
                }
            }

            if (rst <= 0)
                return source.subSequence(start, nindex)
        }
        // Returning null tells the framework to accept the source unchanged.
        return null
    }
}
