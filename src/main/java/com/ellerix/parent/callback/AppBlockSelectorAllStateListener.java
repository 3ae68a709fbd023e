package com.ellerix.parent.callback;

/**
 * Told by a selectable list when a row was picked (with the whole list, to see whether all are)
 * or dropped.
 */
public interface AppBlockSelectorAllStateListener<T> {
    void onSelectionChanged(T list);

    void onSelectionCleared(T list);
}
