/*
 * Radio button whose toggle flips the checked state, so a second tap unchecks it instead of
 * leaving it checked as a standard radio button does.
 */
package com.ellerix.common.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class CheckedRadioButton extends AppCompatRadioButton {

    public CheckedRadioButton(Context context) {
        super(context);
    }

    public CheckedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        // Flips in both directions, so the button can go back to unchecked.
        setChecked(!isChecked());
    }
}
