/*
 * Binds the item_custom_habit_time_add layout, whose FrameLayout root is the only view it exposes.
 * inflate builds the layout detached and passes it to bind, which just checks and wraps the root.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ItemCustomHabitTimeAddBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    /**
     * Private; bind is the single place instances are made.
     */
    private ItemCustomHabitTimeAddBinding(@androidx.annotation.NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemCustomHabitTimeAddBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemCustomHabitTimeAddBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // false returns the FrameLayout root itself; attaching afterwards requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_custom_habit_time_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemCustomHabitTimeAddBinding bind(@androidx.annotation.NonNull View rootView) {
        // There are no child lookups, so there is no missing-ID path. The only failure is a null
        // root, which throws a NullPointerException whose message is just rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root element must be a FrameLayout, or this cast throws a ClassCastException.
        return new ItemCustomHabitTimeAddBinding((FrameLayout) rootView);
    }
}
