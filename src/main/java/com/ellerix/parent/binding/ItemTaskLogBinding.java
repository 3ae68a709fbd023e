/*
 * Binds the item_task_log layout, rooted at a LinearLayout, to one ImageView field and one
 * TextView field. bind looks up the iv and tv IDs in that order and throws with the missing ID's
 * resource name when either is absent; both inflate overloads end there.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellerix.parent.R;

public final class ItemTaskLogBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView iv;

    @androidx.annotation.NonNull
    public final TextView tv;

    /**
     * Private, so the only way to get an instance is through bind after both lookups succeed.
     */
    private ItemTaskLogBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView iv, @androidx.annotation.NonNull TextView tv) {
        this.rootView = rootView;
        this.iv = iv;
        this.tv = tv;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemTaskLogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemTaskLogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by the addView below, not by the inflater, and needs a
        // non-null parent when true.
        View root = inflater.inflate(R.layout.item_task_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemTaskLogBinding bind(@androidx.annotation.NonNull View rootView) {

        int id;
        missingId:
        {
            id = R.id.iv;
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            // Casting requires a LinearLayout root; another root type throws ClassCastException
            // here.
            return new ItemTaskLogBinding((LinearLayout) rootView, iv, tv);
        }
        // Reached only after a break, with id left at the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
