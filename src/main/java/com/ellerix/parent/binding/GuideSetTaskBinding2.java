/*
 * Gives typed access to the direction icon, guide text and next text inside the
 * layout_guide_set_task_4 layout, whose root must be a ConstraintLayout. inflate builds that
 * layout and hands its root to bind. bind can also wrap an already inflated view, and it throws
 * rather than return a binding with a view left unset.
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

public final class GuideSetTaskBinding2 implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final ImageView directionIcon;

    @androidx.annotation.NonNull
    public final TextView guideText;

    @androidx.annotation.NonNull
    public final TextView nextText;

    private GuideSetTaskBinding2(@androidx.annotation.NonNull ConstraintLayout root, @androidx.annotation.NonNull ImageView directionIcon, @androidx.annotation.NonNull TextView guideText, @androidx.annotation.NonNull TextView nextText) {
        this.root = root;
        this.directionIcon = directionIcon;
        this.guideText = guideText;
        this.nextText = nextText;
    }

    @androidx.annotation.NonNull
    public static GuideSetTaskBinding2 bind(@androidx.annotation.NonNull View rootView) {
        // id always holds the view being looked up, so a missing one is reported by name.
        int id;
        // The three lookups run as iv_direction, tv_guide, tv_next, and the first null ends the
        // block. If tv_guide is missing, tv_next is never searched for, and id is left at tv_guide
        // for the report below.
        missingId: {
            id = R.id.iv_direction;
            ImageView directionIcon = (ImageView) rootView.findViewById(id);
            if (directionIcon == null) {
                break missingId;
            }

            id = R.id.tv_guide;
            TextView guideText = (TextView) rootView.findViewById(id);
            if (guideText == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView nextText = (TextView) rootView.findViewById(id);
            if (nextText == null) {
                break missingId;
            }

            return new GuideSetTaskBinding2((ConstraintLayout) rootView, directionIcon, guideText,
                    nextText);
        }
        // getResourceName turns the int id into package:type/entry form, so a missing tv_next
        // gives a message ending in id/tv_next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static GuideSetTaskBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no layout params for the root, so its own layout_
        // attributes are not applied until the caller adds it to a container with params of its
        // own.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static GuideSetTaskBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while always inflating with false lets the root take layout params
        // from that parent. Attaching happens only through the explicit addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_guide_set_task_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
