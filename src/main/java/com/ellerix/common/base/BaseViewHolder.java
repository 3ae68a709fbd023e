package com.ellerix.common.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View-holder base of BaseListAdapter and the project's own adapters; subclasses look up their
 * views in the constructor.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
