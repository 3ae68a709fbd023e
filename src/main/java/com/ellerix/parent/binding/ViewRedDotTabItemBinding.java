/*
 * Inflates R.layout.view_red_dot_tab_item, or wraps an inflated copy, and exposes a tab title, an
 * indicator view and two red-dot views, one a TextView and one a plain View. bind finds all four
 * children by ID in a fixed order and passes them with the root to the private constructor. Both
 * red-dot views are required, so a layout that drops either one makes bind throw a
 * NullPointerException naming that ID.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ViewRedDotTabItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * TextView form of the red dot, separate from viewRedDot; both are looked up and held.
     */
    @androidx.annotation.NonNull
    public final TextView tvRedDot;

    @androidx.annotation.NonNull
    public final TextView tvTitle;

    @androidx.annotation.NonNull
    public final View viewIndicator;

    @androidx.annotation.NonNull
    public final View viewRedDot;

    private ViewRedDotTabItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                     @androidx.annotation.NonNull TextView tvRedDot, @androidx.annotation.NonNull TextView tvTitle,
                                     @androidx.annotation.NonNull View viewIndicator,
                                     @androidx.annotation.NonNull View viewRedDot) {
        this.rootView = rootView;
        this.tvRedDot = tvRedDot;
        this.tvTitle = tvTitle;
        this.viewIndicator = viewIndicator;
        this.viewRedDot = viewRedDot;
    }

    @androidx.annotation.NonNull
    @Override

    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ViewRedDotTabItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_* attributes are not applied until a container adds the
        // view.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ViewRedDotTabItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable  ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the addView below does, which requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_red_dot_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ViewRedDotTabItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving this block means a required view is missing; id then holds its ID.
        int id;
        // Checked in the order tv_red_dot, tv_title, view_indicator, view_red_dot; the first
        // missing one is reported.
        missingId: {
            id = R.id.tv_red_dot;
            TextView tvRedDot = rootView.findViewById(id);
            if (tvRedDot == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_indicator;
            View viewIndicator = rootView.findViewById(id);
            if (viewIndicator == null) {
                break missingId;
            }

            id = R.id.view_red_dot;
            View viewRedDot = rootView.findViewById(id);
            if (viewRedDot == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new ViewRedDotTabItemBinding((ConstraintLayout) rootView, tvRedDot, tvTitle,
                    viewIndicator, viewRedDot);
        }
        // getResourceName turns the int ID into its readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
