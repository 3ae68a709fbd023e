/*
 * Caps an edit field at a weighted length where non-ASCII characters count as 2, and always
 * returns the part of the input that fits.
 */
package com.ellerix.common.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * 按长度限制输入，非ASCII字符计为2
 */
class MaxLengthInputFilter(var maxLength: Int) : InputFilter {

    override fun filter(
        src: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {

        // 原字符个数
        var dindex = 0
        var count = 0

        while (count <= maxLength && dindex < dest.length) {
            if (dindex in dstart until dend) {
                dindex++
                continue
            }
            count = if (dest[dindex++].toInt() < 128) count + 1 else count + 2
        }

        if (count > maxLength) {
            return ""
        }

        var sindex = start
        while (count <= maxLength && sindex < end) {
            count = if (src[sindex++].toInt() < 128) count + 1 else count + 2
        }

        // The last character pushed the total over, so it is dropped: with max 5, dest "abc" and
        // input "你好", the total reaches 7 and "你" is kept.
        if (count > maxLength) {
            sindex--
        }

        return src.subSequence(start, sindex)
    }
}
