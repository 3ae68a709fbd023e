package com.ellerix.parent.callback;

/**
 * Shows or hides the rows' check boxes; both setters switch the same mode.
 */
public interface EditModeCallback {
    void setEditMode(boolean editMode);

    void setSelectMode(boolean selectMode);
}
