// Stand-in for MagicIndicator's WrapPagerIndicator (not served): a rounded rectangle in the fill colour around the
// selected title's content, padded, sliding toward the next title as the pager scrolls. Called members only.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int fillColor;
    private int horizontalPadding;
    private int verticalPadding;
    private float roundRadius;
    private View from;
    private View to;
    private float offset;

    public WrapPagerIndicator(Context context) {
        super(context);
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    @Override
    public void onPageScrolled(View from, View to, float offset) {
        this.from = from;
        this.to = to;
        this.offset = offset;
        invalidate();
    }

    private static float[] bounds(View v) {
        if (v instanceof SimplePagerTitleView) {
            SimplePagerTitleView t = (SimplePagerTitleView) v;
            return new float[] {t.getContentLeft(), t.getContentTop(), t.getContentRight(), t.getContentBottom()};
        }
        return new float[] {v.getLeft(), v.getTop(), v.getRight(), v.getBottom()};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (from == null) return;
        float[] a = bounds(from);
        float[] b = bounds(to);
        rect.set(a[0] + (b[0] - a[0]) * offset - horizontalPadding, a[1] - verticalPadding,
                a[2] + (b[2] - a[2]) * offset + horizontalPadding, a[3] + verticalPadding);
        // Here a radius set to 0 still gives corners of half the height, whereas the library keeps
        // any radius set explicitly, 0 included.
        float radius = roundRadius > 0 ? roundRadius : rect.height() / 2;
        paint.setColor(fillColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
