/*
 * Extension helpers that append or prepend input filters on an EditText.
 */
package com.ellerix.common.utils

import android.text.InputFilter
import android.widget.EditText

/**
 * 输入框添加过滤器
 */
fun EditText.addFilter(filter: InputFilter) {
    this.filters = this.filters.plus(filter)
}

/**
 * add MaxLengthInputFilter
 */
fun EditText.setBitLength(maxBit: Int) {
    this.filters = this.filters.plus(MaxLengthInputFilter(maxBit))
}

/**
 * 禁止输入头部和尾部出现空格
 *
 */
fun EditText.setHeadTailSpaceDisable() {
    // Prepended so this filter runs before any filters already set.
    this.filters = arrayOf<InputFilter>(HeadTailSpaceInputFilter()).plus(this.filters)
    this.addTextChangedListener(HeadTailTextWatch(this))
}
