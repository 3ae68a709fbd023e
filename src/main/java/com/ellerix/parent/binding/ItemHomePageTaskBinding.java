/*
 * Binds the item_home_page_task layout: a ConstraintLayout root with four TextViews and three
 * plain Views. inflate builds the layout detached and calls bind. bind looks up all seven children
 * by ID in a fixed order and returns the binding only if each is found; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ItemHomePageTaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvItemContent;

    @NonNull
    public final TextView tvItemStatus;

    @NonNull
    public final TextView tvItemTimeDuration;

    @NonNull
    public final TextView tvName;

    /**
     * This and the two state fields are typed as plain View, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final View viewItemDecoration;

    @NonNull
    public final View viewItemState;

    @NonNull
    public final View viewItemStateLine;

    /**
     * Private, so only bind constructs instances, after null-checking all seven views.
     */
    private ItemHomePageTaskBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvItemContent, @NonNull TextView tvItemStatus,
            @NonNull TextView tvItemTimeDuration, @NonNull TextView tvName,
            @NonNull View viewItemDecoration, @NonNull View viewItemState,
            @NonNull View viewItemStateLine) {
        this.rootView = rootView;
        this.tvItemContent = tvItemContent;
        this.tvItemStatus = tvItemStatus;
        this.tvItemTimeDuration = tvItemTimeDuration;
        this.tvName = tvName;
        this.viewItemDecoration = viewItemDecoration;
        this.viewItemState = viewItemState;
        this.viewItemStateLine = viewItemStateLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomePageTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomePageTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the item's own root; a requested attach is done after
        // inflating and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_page_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomePageTaskBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // The four text views are checked before the three plain views. For example, if
            // tv_name and view_item_state are both absent, the message names tv_name.
            id = R.id.tv_item_content;
            TextView tvItemContent = (TextView) rootView.findViewById(id);
            if (tvItemContent == null) {
                break missingId;
            }

            id = R.id.tv_item_status;
            TextView tvItemStatus = (TextView) rootView.findViewById(id);
            if (tvItemStatus == null) {
                break missingId;
            }

            id = R.id.tv_item_time_duration;
            TextView tvItemTimeDuration = (TextView) rootView.findViewById(id);
            if (tvItemTimeDuration == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // These lookups keep the plain View type, so no cast is applied and only presence is
            // checked.
            id = R.id.view_item_decoration;
            View viewItemDecoration = rootView.findViewById(id);
            if (viewItemDecoration == null) {
                break missingId;
            }

            id = R.id.view_item_state;
            View viewItemState = rootView.findViewById(id);
            if (viewItemState == null) {
                break missingId;
            }

            id = R.id.view_item_state_line;
            View viewItemStateLine = rootView.findViewById(id);
            if (viewItemStateLine == null) {
                break missingId;
            }

            // The cast assumes the item layout's root is a ConstraintLayout.
            return new ItemHomePageTaskBinding((ConstraintLayout) rootView, tvItemContent,
                    tvItemStatus, tvItemTimeDuration, tvName, viewItemDecoration, viewItemState,
                    viewItemStateLine);
        }
        // Reached only by a break, with id holding the ID of the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
