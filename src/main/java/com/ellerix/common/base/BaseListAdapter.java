package com.ellerix.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with one row layout. Subclasses make the holder from the inflated row in
 * createViewHolder(view, viewType) and fill it in convert.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    private final int layoutId;
    /**
     * The adapter's own list; setListData copies into it.
     */
    protected List<T> mData = new ArrayList<>();

    public BaseListAdapter(Context context, @LayoutRes int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public abstract VH createViewHolder(View view, int viewType);

    /**
     * Fills the row at position; list is the whole data list.
     */
    public abstract void convert(VH holder, T bean, int position, List<T> list);

    public void setListData(List<T> list) {
        if (list != mData) {
            mData.clear();
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, mData.get(position), position, mData);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
