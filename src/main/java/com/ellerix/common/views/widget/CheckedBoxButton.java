/*
 * Check box whose toggle flips the checked state each time it is called, so a tap checks it and
 * the next tap unchecks it.
 */
package com.ellerix.common.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CheckedBoxButton extends AppCompatCheckBox {

    public CheckedBoxButton(Context context) {
        super(context);
    }

    public CheckedBoxButton(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void toggle() {
        // Inverting the current state means two calls in a row always return the box to where it
        // started.
        setChecked(!isChecked());
    }
}
