package com.chad.library.adapter.base.loadmore;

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
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;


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
    private void visibleLoadEnd(BaseViewHolder holder, boolean visible) {
        int loadEndViewId = getLoadEndViewId();
        if (loadEndViewId != 0) holder.setGone(loadEndViewId, visible);
    }

    /**
     * Shows or hides the load fail view.
     */
    private void visibleLoadFail(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadFailViewId(), visible);
    }

    /**
     * Shows or hides the loading view.
     */
    private void visibleLoading(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadingViewId(), visible);
    }

    /**
     * Every branch sets all three views, so no view keeps a state from an earlier bind. A status
     * outside 1..4 leaves the views as they were.
     */
    public void convert(BaseViewHolder holder) {
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                visibleLoading(holder, true);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            case STATUS_FAIL:
                visibleLoading(holder, false);
                visibleLoadFail(holder, true);
                visibleLoadEnd(holder, false);
                break;
            case STATUS_END:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, true);
                break;
            case STATUS_DEFAULT:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            default:
                break;
        }
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    @Deprecated
    public boolean isLoadEndMoreGone() {
        return mLoadMoreEndGone;
    }

    /**
     * True when there is no end view (id 0) or when mLoadMoreEndGone is set.
     */
    public final boolean isLoadEndGone() {
        return getLoadEndViewId() == 0 || mLoadMoreEndGone;
    }

    public final void setLoadMoreEndGone(boolean loadEndMoreGone) {
        this.mLoadMoreEndGone = loadEndMoreGone;
    }

    /**
     * The value is not checked against the STATUS_ constants; convert ignores anything else.
     */
    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }
}
