/*
 * Holds typed references to the three children of the item_home_page_location layout, whose root
 * is a ConstraintLayout: two TextViews and a DecorationView. inflate creates the tree and calls
 * bind, which finds each child by ID and builds the binding only when all three are present.
 * Otherwise it throws with the resource name of the first one missing.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.common.views.DecorationView;
import com.ellerix.parent.R;

public final class ItemHomePageLocationBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView tvItemLocationContent;

    @androidx.annotation.NonNull
    public final TextView tvItemLocationTime;

    @androidx.annotation.NonNull
    public final DecorationView viewItemLocationDecoration;

    private ItemHomePageLocationBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull TextView tvItemLocationContent, @androidx.annotation.NonNull TextView tvItemLocationTime, @androidx.annotation.NonNull DecorationView viewItemLocationDecoration) {
        this.rootView = rootView;
        this.tvItemLocationContent = tvItemLocationContent;
        this.tvItemLocationTime = tvItemLocationTime;
        this.viewItemLocationDecoration = viewItemLocationDecoration;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemHomePageLocationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemHomePageLocationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater; the addView below does it, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_page_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemHomePageLocationBinding bind(@androidx.annotation.NonNull View rootView) {

        int id;
        // Each lookup records its ID before searching, so a break leaves the failing ID in id. For
        // example, a missing tv_item_location_time stops the search before
        // view_item_location_decoration is tried.
        missingId:
        {
            id = R.id.tv_item_location_content;
            TextView tvItemLocationContent = rootView.findViewById(id);
            if (tvItemLocationContent == null) {
                break missingId;
            }

            id = R.id.tv_item_location_time;
            TextView tvItemLocationTime = rootView.findViewById(id);
            if (tvItemLocationTime == null) {
                break missingId;
            }

            id = R.id.view_item_location_decoration;
            // findViewById takes its return type from this variable, so a view with this ID that
            // is not a DecorationView fails here with ClassCastException rather than returning
            // null and reaching the missing-ID path.
            DecorationView viewItemLocationDecoration = rootView.findViewById(id);
            if (viewItemLocationDecoration == null) {
                break missingId;
            }

            return new ItemHomePageLocationBinding((ConstraintLayout) rootView,
                    tvItemLocationContent, tvItemLocationTime, viewItemLocationDecoration);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
