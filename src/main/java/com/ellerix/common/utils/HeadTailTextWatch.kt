/*
 * Trims leading and trailing whitespace from an EditText as the user types, keeping the cursor
 * within the new text.
 */
package com.ellerix.common.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class HeadTailTextWatch(var editText: EditText) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.let {
            val finalString = it.trim()
            // Also ends the second call raised by setText below, because that text is already
            // trimmed.
            if (s.toString() == finalString.toString()) {
                return
            }
            val selection = editText.selectionStart
            editText.setText(finalString)
            editText.setSelection(if (selection > finalString.length) finalString.length else selection)
        }
    }
}
