/*
 * RecyclerView whose height can be capped by the maxHeight attribute. The constructor reads the
 * cap in pixels. onMeasure rewrites the parent's height spec to an AT_MOST cap before RecyclerView
 * measures, so the list wraps its items up to that height and scrolls beyond it.
 */
package com.ellerix.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.common.R;

public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * The WRAP_CONTENT default is negative, so without the attribute the check in onMeasure is
     * never true and no cap applies.
     */
    int maxHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public MaxHeightRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A view created in code with no attributes keeps no cap.
        if (attrs == null) return;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);

        maxHeight = array.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is kept unless it is unbounded or larger than maxHeight, in
        // which case the view is measured at most maxHeight.
        int size = MeasureSpec.getSize(heightSpec);
        // Example: with maxHeight at 300 px, an EXACTLY 500 spec or an unbounded one becomes
        // AT_MOST 300, while AT_MOST 200 stays as it is.
        if (maxHeight > 0 && (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight)) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

}
