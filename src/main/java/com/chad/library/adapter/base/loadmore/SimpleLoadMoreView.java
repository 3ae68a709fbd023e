package com.chad.library.adapter.base.loadmore;

import com.chad.library.R;

/**
 * This is simple load more view
 * Can use the {SimpleLoadMoreView} directly
 */

public final class SimpleLoadMoreView extends LoadMoreView {


    @Override
    public int getLayoutId() {
        return R.layout.quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    /**
     * This id is never 0, so in this class isLoadEndGone() is true only after setLoadMoreEndGone(true).
     */
    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
