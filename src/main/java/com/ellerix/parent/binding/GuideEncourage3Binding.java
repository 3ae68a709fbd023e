/*
 * Gives typed access to the two ImageViews of the guide_encourage_3 layout, whose root must be a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up iv_hand and then iv_line
 * and throws with the missing ID's resource name if either is absent.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.parent.R;

public final class GuideEncourage3Binding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView ivHand;

    @androidx.annotation.NonNull
    public final ImageView ivLine;

    private GuideEncourage3Binding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView ivHand, @androidx.annotation.NonNull ImageView ivLine) {
        this.rootView = rootView;
        this.ivHand = ivHand;
        this.ivLine = ivLine;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static GuideEncourage3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static GuideEncourage3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; the parent only shapes the root's layout
        // parameters, and a true attachToParent needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.guide_encourage_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static GuideEncourage3Binding bind(@androidx.annotation.NonNull View rootView) {

        int id;
        // Setting id before each lookup lets the error path name the failing view; if iv_hand is
        // missing, iv_line is never searched.
        missingId:
        {
            id = R.id.iv_hand;
            ImageView ivHand = rootView.findViewById(id);
            if (ivHand == null) {
                break missingId;
            }

            id = R.id.iv_line;
            ImageView ivLine = rootView.findViewById(id);
            if (ivLine == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new GuideEncourage3Binding((ConstraintLayout) rootView, ivHand, ivLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
