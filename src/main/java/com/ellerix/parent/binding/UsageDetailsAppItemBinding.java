/*
 * Binds the item_usage_details_app layout: a ConstraintLayout root with an ImageView, three
 * TextViews and a separator View. inflate makes the tree and passes the root to bind, which finds
 * the five children by ID in order. bind builds the instance only when none is absent; otherwise
 * it throws naming the missing ID.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class UsageDetailsAppItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView itemIcon;

    @androidx.annotation.NonNull
    public final TextView lastTime;

    @androidx.annotation.NonNull
    public final TextView itemName;

    @androidx.annotation.NonNull
    public final TextView itemTime;

    /**
     * Held as a plain View, so any view class under view_item_separator is accepted without a
     * cast.
     */
    @androidx.annotation.NonNull
    public final View separator;

    private UsageDetailsAppItemBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView itemIcon,
            @androidx.annotation.NonNull TextView lastTime,
            @androidx.annotation.NonNull TextView itemName,
            @androidx.annotation.NonNull TextView itemTime,
            @androidx.annotation.NonNull View separator) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
        this.lastTime = lastTime;
        this.itemName = itemName;
        this.itemTime = itemTime;
        this.separator = separator;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static UsageDetailsAppItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static UsageDetailsAppItemBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent only supplies LayoutParams at inflation. The root is added to it only if
        // attachToParent is true, which then needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_usage_details_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static UsageDetailsAppItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing required view breaks out to report its ID.
        int id;
        // id is set before each lookup, so a break leaves the absent ID in it. With iv_item and
        // tv_item_last_time present and tv_item_name missing, the message names tv_item_name, and
        // the last two IDs are never searched.
        missingId:
        {
            id = R.id.iv_item;
            ImageView itemIcon = rootView.findViewById(id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.tv_item_last_time;
            TextView lastTime = rootView.findViewById(id);
            if (lastTime == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            TextView itemName = rootView.findViewById(id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.tv_item_time;
            TextView itemTime = rootView.findViewById(id);
            if (itemTime == null) {
                break missingId;
            }

            id = R.id.view_item_separator;
            View separator = rootView.findViewById(id);
            if (separator == null) {
                break missingId;
            }

            // lastTime, itemName and itemTime are all TextViews, so their order here must match
            // the constructor, or they land in each other's fields without a compile error. The
            // cast needs a ConstraintLayout root.
            return new UsageDetailsAppItemBinding((ConstraintLayout) rootView, itemIcon, lastTime,
                    itemName, itemTime, separator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
