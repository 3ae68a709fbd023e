/*
 * Binds layout_guide_set_task_3, a ConstraintLayout root, to an ImageView and two TextViews. bind
 * looks up iv_direction, tv_guide and tv_next in that order. It builds the binding through the
 * private constructor only when all three exist, and otherwise throws with the resource name of
 * the first missing id. Both inflate overloads funnel into bind, so every instance holds non-null
 * references.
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

public final class LayoutGuideSetTask3Binding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView ivDirection;

    @androidx.annotation.NonNull
    public final TextView tvGuide;

    @androidx.annotation.NonNull
    public final TextView tvNext;

    private LayoutGuideSetTask3Binding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView ivDirection, @androidx.annotation.NonNull TextView tvGuide, @androidx.annotation.NonNull TextView tvNext) {
        this.rootView = rootView;
        this.ivDirection = ivDirection;
        this.tvGuide = tvGuide;
        this.tvNext = tvNext;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutGuideSetTask3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving attachment and layout parameters to the caller.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutGuideSetTask3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value equal to this layout's own root.
        // Attaching is done separately and throws a NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.layout_guide_set_task_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutGuideSetTask3Binding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id records each lookup before it runs. For example, a missing tv_guide leaves that id in
        // place, so the message names tv_guide and tv_next is skipped.
        missingId: {
            id = R.id.iv_direction;
            ImageView ivDirection = rootView.findViewById(id);
            if (ivDirection != null) {
                id = R.id.tv_guide;
                TextView tvGuide = rootView.findViewById(id);
                if (tvGuide != null) {
                    id = R.id.tv_next;
                    TextView tvNext = rootView.findViewById(id);
                    if (tvNext != null) {
                        // All three views are found; a root that is not a ConstraintLayout throws
                        // ClassCastException at this cast.
                        return new LayoutGuideSetTask3Binding((ConstraintLayout) rootView, ivDirection, tvGuide, tvNext);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
