package com.chad.library.b.a.j;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Holds the load-more status and maps it onto which of the three child views is shown.
 */
public abstract class LoadMoreView {

    /**
     * 加载更多布局：默认状态
     */
    public static final int STATUS_DEFAULT = 1;

    /**
     * 加载更多布局：加载中状态
     */
    public static final int STATUS_LOADING = 2;


    /**
     * 加载更多布局：加载失败状态
     */
    public static final int STATUS_FAIL = 3;


    /**
     * 加载更多布局：加载结束状态
     */
    public static final int STATUS_END = 4;

    /**
     * One of the STATUS_ constants; starts at STATUS_DEFAULT, where all three views are hidden.
     */
    private int a = STATUS_DEFAULT;
    private boolean b = false;


    /**
     * @return Loading view layout id
     */
    @LayoutRes
    public abstract int getLayoutId();


    /**
     * @return Loading view id
     */
    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    /**
     * if {getLoadEndViewId} is 0, it means no more view
     *
     * @return load end view id
     */
    @IdRes
    protected abstract int getLoadEndViewId();


    /**
     * Shows or hides the load end view; skipped when its id is 0.
     */
    private void k(BaseViewHolder holder, boolean visible) {
        int loadEndViewId = getLoadEndViewId();
        if (loadEndViewId != 0) holder.setGone(loadEndViewId, visible);
    }

    /**
     * Shows or hides the load fail view.
     */
    private void l(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadFailViewId(), visible);
    }

    /**
     * Shows or hides the loading view.
     */
    private void m(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadingViewId(), visible);
    }

    /**
     * Every branch sets all three views, so no view keeps a state from an earlier bind. A status
     * outside 1..4 leaves the views as they were.
     */
    public void convert(BaseViewHolder holder) {
        switch (a) {
            case STATUS_LOADING:
                m(holder, true);
                l(holder, false);
                k(holder, false);
                break;
            case STATUS_FAIL:
                m(holder, false);
                l(holder, true);
                k(holder, false);
                break;
            case STATUS_END:
                m(holder, false);
                l(holder, false);
                k(holder, true);
                break;
            case STATUS_DEFAULT:
                m(holder, false);
                l(holder, false);
                k(holder, false);
                break;
            default:
                break;
        }
    }

    public int getLoadMoreStatus() {
        return a;
    }

    @Deprecated
    public boolean isLoadEndMoreGone() {
        return b;
    }

    /**
     * True when there is no end view (id 0) or when b is set.
     */
    public final boolean isLoadEndGone() {
        return getLoadEndViewId() == 0 || b;
    }

    public final void setLoadMoreEndGone(boolean loadEndMoreGone) {
        this.b = loadEndMoreGone;
    }

    /**
     * The value is not checked against the STATUS_ constants; convert ignores anything else.
     */
    public void setLoadMoreStatus(int loadMoreStatus) {
        this.a = loadMoreStatus;
    }
}
