/*
 * Inflates R.layout.item_more, or wraps an inflated copy, and holds only its RelativeLayout root,
 * since bind looks up no children. bind therefore cannot fail on a missing view; it fails only on
 * a null root or a root that is not a RelativeLayout.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

import java.util.Objects;

public final class ItemMoreBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;


    private ItemMoreBinding(@androidx.annotation.NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @androidx.annotation.NonNull
    @Override

    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable  ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; the addView below does, and it needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemMoreBinding bind(@androidx.annotation.NonNull View rootView) {
        // Throws NullPointerException with the message "rootView" on null, before the cast is
        // reached.
        Objects.requireNonNull(rootView, "rootView");
        // Throws ClassCastException if the view is not a RelativeLayout.
        return new ItemMoreBinding((RelativeLayout) rootView);
    }
}
