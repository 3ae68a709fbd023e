/*
 * Binds the guide_new_function_v330_1 layout, a ConstraintLayout root with one TextView. inflate
 * builds the layout detached and then calls bind, which finds the text view by ID or throws a
 * NullPointerException naming tv.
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

public final class GuideNewFunctionV330Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textView;

    /**
     * Private; instances come only from bind.
     */
    private GuideNewFunctionV330Binding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideNewFunctionV330Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideNewFunctionV330Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource name ends in _1, unlike the class name, so renaming either one does
        // not follow automatically from the other.
        View root = inflater.inflate(R.layout.guide_new_function_v330_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideNewFunctionV330Binding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // The view's ID is tv, while the field is textView.
            id = R.id.tv;
            TextView textView = (TextView) rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root element.
            return new GuideNewFunctionV330Binding((ConstraintLayout) rootView, textView);
        }
        // id is always tv at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
