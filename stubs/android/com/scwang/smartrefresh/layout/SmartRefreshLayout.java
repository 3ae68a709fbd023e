// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which Maven Central does not serve:
// a layout around one scrolling child; pulling down at its top refreshes, pulling up at its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData;
    private boolean refreshing, loading;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) { refreshListener = listener; return this; }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) { loadMoreListener = listener; return this; }

    public RefreshLayout setEnableRefresh(boolean enabled) { enableRefresh = enabled; return this; }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) { enableLoadMore = enabled; return this; }

    public RefreshLayout setNoMoreData(boolean noMore) { noMoreData = noMore; return this; }

    public boolean isRefreshing() { return refreshing; }

    public boolean isLoading() { return loading; }

    /** Starts a refresh as a pull would, if none runs. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        noMoreData = false;
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    /** Starts a load-more as a pull at the end would, if there is more. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) return false;
        loading = true;
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() { refreshing = false; return this; }

    public RefreshLayout finishRefresh(int delayed) { return finishRefresh(); }

    public RefreshLayout finishRefresh(boolean success) { return finishRefresh(); }

    @Override
    public RefreshLayout finishLoadMore() { loading = false; return this; }

    public RefreshLayout finishLoadMore(int delayed) { return finishLoadMore(); }

    public RefreshLayout finishLoadMore(boolean success) { return finishLoadMore(); }

    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMore) {
        noMoreData = noMore;
        return finishLoadMore();
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() { noMoreData = true; return finishLoadMore(); }

    private View content() { return getChildCount() > 0 ? getChildAt(0) : null; }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            View c = content();
            if (dy > touchSlop && (c == null || !c.canScrollVertically(-1))) autoRefresh();
            else if (dy < -touchSlop && (c == null || !c.canScrollVertically(1))) autoLoadMore();
        }
        return super.dispatchTouchEvent(ev);
    }
}
