/*
 * Binds the item_search layout, whose root is itself a TextView, so the binding has no children to
 * look up: both the root and text refer to that one view.
 */
package com.ellerix.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.R;

public final class ItemSearchBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private ItemSearchBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
        // text and rootView are the same object, so changes made through either field affect the
        // root view.
        this.text = rootView;
    }

    @Override
    @NonNull

    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchBinding bind(@NonNull View rootView) {

        // A null root is rejected here since casting null would succeed and leave both fields
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemSearchBinding((TextView) rootView);
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
