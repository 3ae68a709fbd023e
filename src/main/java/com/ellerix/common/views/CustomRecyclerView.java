/*
 * Decides, for each gesture, whether this list or its parent handles a drag. On ACTION_DOWN the
 * parent is barred from intercepting. On each move the parent is freed only while horizontal
 * travel exceeds vertical travel, and once a move is vertical or diagonal the bar is kept for the
 * rest of the gesture. Up and cancel reset this state, and every event still goes on to
 * RecyclerView unchanged.
 */
package com.ellerix.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CustomRecyclerView extends RecyclerView {
    private int downX, downY;
    private boolean intercepting = false;
    public CustomRecyclerView(@NonNull @NotNull Context context) {
        super(context);

    }
    public  CustomRecyclerView(@NonNull @NotNull Context context, @androidx.annotation.Nullable @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public CustomRecyclerView(@NonNull @NotNull Context context, @androidx.annotation.Nullable @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                intercepting=false;
                getParent().requestDisallowInterceptTouchEvent(true);

                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                int disX = Math.abs(moveX - downX);
                int disY = Math.abs(moveY - downY);
                // Example: a down at (0,0) and a move to (30,10) give false, so the parent may
                // take the horizontal drag. A later move to (5,20) sets true, and the value stays
                // true for the rest of the gesture; an even move such as (10,10) counts as
                // vertical.
                intercepting = (intercepting) || disX <= disY;
                getParent().requestDisallowInterceptTouchEvent(intercepting);
                break;
            case MotionEvent.ACTION_CANCEL:
                intercepting=false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                intercepting=false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


}
