package com.ellerix.common.base;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * List adapter with one row layout; subclasses fill each row in convert(helper, item).
 */
public abstract class BaseRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseRecyclerAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
}
