package com.chad.library.b.a.k;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * 描述: 多类型布局代理类
 */

public abstract class a<T> {
    /**
     * key: viewType, value: layoutId.<br>
     * Implements 2:<br>
     * {
     *
     * registerItemType(type,layoutId)}<br>
     * {
     *
     * registerItemTypeAutoIncrease(layoutIds)}
     */
    private SparseIntArray a;

    /**
     * View type returned when the item is null.
     */
    private static final int DEFAULT_VIEW_TYPE = -255;

    /**
     * Check conflict
     */
    private boolean c;
    /**
     * Set by registerItemTypeAutoIncrease, while c is set by registerItemType. Once either is set, calling the other one throws.
     */
    private boolean b;

    public a() {
    }

    /**
     * The array is stored as given, not copied, and neither flag is set, so either register method still writes
     * into it.
     */
    public a(SparseIntArray layoutIds) {
        this.a = layoutIds;
    }


    /**
     * Creates the map on first use; registering a type again replaces its layout.
     */
    private void a(int type, @LayoutRes int layoutId) {
        if (a == null) {
            a = new SparseIntArray();
        }
        a.put(type, layoutId);
    }

    private void b(boolean mode) {
        if (mode) {
            throw new RuntimeException("Don't mess two register mode");
        }
    }

    /**
     * Developer implements.
     * Getting the view type of the item.
     *
     * @param data the item.
     * @return type
     */
    protected abstract int getItemType(T data);


    /**
     * Getting the view type of the item at the target position.
     *
     * @param data     :data source.
     * @param position the target position.
     * @return type, or DEFAULT_VIEW_TYPE when the item is null
     */

    public final int getDefItemViewType(List<T> data, int position) {
        // An index outside data throws from List.get; a null item never reaches getItemType.
        T item = data.get(position);
        if (item != null) {
            return getItemType(item);
        }
        return DEFAULT_VIEW_TYPE;
    }


    /**
     * Get a layoutId of the specify viewType.
     *
     * @param viewType :ViewType.
     * @return id:LayoutId, -404 when not registered
     */
    public final int getLayoutId(int viewType) {
        return this.a.get(viewType, -404);
    }

    /**
     * 指定不同 viewType 对应的 layoutId
     * Register viewTypes and layoutIds, to determine which view type and layout
     * you needed.
     *
     * @param type     :Item viewType.
     * @param layoutId :LayoutId.
     */
    public a registerItemType(int type, @LayoutRes int layoutId) {
        // The flag is set before the check, so after a throw here a later
        // registerItemTypeAutoIncrease also throws.
        c = true;
        b(this.b);
        a(type, layoutId);
        return this;
    }

    /**
     * Register layoutIds by position: view type i uses layoutIds[i].
     *
     * @param layoutIds :LayoutIds
     */
    public a registerItemTypeAutoIncrease(@LayoutRes int... layoutIds) {
        b = true;
        b(this.c);
        // The type is the array index: registerItemTypeAutoIncrease(x, y) gives type 0 to x and type 1 to y. No arguments
        // registers nothing but still sets b.
        for (int i = 0; i < layoutIds.length; i++) {
            a(i, layoutIds[i]);
        }
        return this;
    }

}
