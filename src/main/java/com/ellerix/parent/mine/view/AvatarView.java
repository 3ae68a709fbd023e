/*
 * Draws the image normally, then darkens everything outside a centred circle with translucent
 * black, so the picture shows through a round cutout. All three constructors call initPaint, so
 * the overlay paint is ready however the view is created.
 */
package com.ellerix.parent.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import org.jetbrains.annotations.Nullable;

public class AvatarView extends androidx.appcompat.widget.AppCompatImageView {

    Paint paint = new Paint();

    public AvatarView(Context context) {
        super(context);
        initPaint();
    }


    public AvatarView(Context context, @androidx.annotation.Nullable @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AvatarView(Context context, @androidx.annotation.Nullable @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // Alpha 102 of 255 gives black at about 40 percent opacity.
        paint.setARGB(102, 0, 0, 0);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears no flags and sets ANTI_ALIAS_FLAG, smoothing the clipped circle edge.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG));
        canvas.save();
        // The integer division happens before widening to double: for a 101 by 80 canvas the
        // radius is 80 / 2 = 40, and the centre x is 101 / 2 = 50.
        double radius = Math.min(canvas.getWidth(), canvas.getHeight()) / 2;
        Path circlePath = new Path();
        circlePath.addOval((float) (canvas.getWidth() / 2 - radius), (float) (canvas.getHeight() / 2 - radius),
                (float) (canvas.getWidth() / 2 + radius), (float) ((canvas.getHeight() / 2 + radius)), Path.Direction.CCW);
        // DIFFERENCE keeps only the area outside the oval, so the following rectangle fills just
        // the corners; restore then removes the clip.
        canvas.clipPath(circlePath, Region.Op.DIFFERENCE);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
        canvas.restore();
    }
}
