package com.ellerix.common.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * 禁止输入头部和尾部出现空格: drops spaces typed at the head or the tail of the text.
 */
class HeadTailSpaceInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var input = source.subSequence(start, end).toString()
        if (dstart == 0) input = input.trimStart()
        if (dend == dest.length) input = input.trimEnd()
        return if (input.length == end - start) null else input
    }
}
