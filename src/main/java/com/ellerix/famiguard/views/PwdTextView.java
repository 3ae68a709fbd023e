/*
 * Draws an optional filled black circle centred over the normal text view content: showDots sets
 * the radius and turns it on, hideDots turns it off, and each one asks for a redraw.
 */
package com.ellerix.famiguard.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PwdTextView extends androidx.appcompat.widget.AppCompatTextView {
    private boolean dotsVisible;
    /**
     * Radius in pixels used by onDraw; only showDots changes it.
     */
    private float dotRadius;

    public PwdTextView(Context context) {
        this(context, null);
    }

    public PwdTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hideDots() {
        dotsVisible = false;
        invalidate();
    }

    public void showDots(float rasins) {
        dotsVisible = true;
        if (rasins == 0) {
            // Zero picks a quarter of the current width using integer division, so a width of 30
            // gives 7; before layout the width is 0, so the radius is 0 too.
            dotRadius = getWidth() / 4;
        } else {
            dotRadius = rasins;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotsVisible) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, dotRadius, paint);
        }
    }
}
