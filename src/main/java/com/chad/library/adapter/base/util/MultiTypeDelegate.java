package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * 描述: 多类型布局代理类
 */

public abstract class MultiTypeDelegate<T> {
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
    private SparseIntArray layouts;

    /**
     * View type returned when the item is null.
     */
    private static final int DEFAULT_VIEW_TYPE = -255;

    /**
     * Check conflict
     */
    private boolean selfMode;
    /**
     * Set by registerItemTypeAutoIncrease, while selfMode is set by registerItemType. Once either is set, calling the other one throws.
     */
    private boolean autoMode;

    public MultiTypeDelegate() {
    }

    /**
     * The array is stored as given, not copied, and neither flag is set, so either register method still writes
     * into it.
     */
    public MultiTypeDelegate(SparseIntArray layoutIds) {
        this.layouts = layoutIds;
    }


    /**
     * Creates the map on first use; registering a type again replaces its layout.
     */
    private void addItemType(int type, @LayoutRes int layoutId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutId);
    }

    private void checkMode(boolean mode) {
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
        return this.layouts.get(viewType, -404);
    }

    /**
     * 指定不同 viewType 对应的 layoutId
     * Register viewTypes and layoutIds, to determine which view type and layout
     * you needed.
     *
     * @param type     :Item viewType.
     * @param layoutId :LayoutId.
     */
    public MultiTypeDelegate registerItemType(int type, @LayoutRes int layoutId) {
        // The flag is set before the check, so after a throw here a later
        // registerItemTypeAutoIncrease also throws.
        selfMode = true;
        checkMode(this.autoMode);
        addItemType(type, layoutId);
        return this;
    }

    /**
     * Register layoutIds by position: view type i uses layoutIds[i].
     *
     * @param layoutIds :LayoutIds
     */
    public MultiTypeDelegate registerItemTypeAutoIncrease(@LayoutRes int... layoutIds) {
        autoMode = true;
        checkMode(this.selfMode);
        // The type is the array index: registerItemTypeAutoIncrease(x, y) gives type 0 to x and type 1 to y. No arguments
        // registers nothing but still sets autoMode.
        for (int i = 0; i < layoutIds.length; i++) {
            addItemType(i, layoutIds[i]);
        }
        return this;
    }

}
