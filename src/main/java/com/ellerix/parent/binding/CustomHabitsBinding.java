/*
 * Wraps the activity_custom_habits layout, whose root is itself the only bound view: content and
 * the private root field hold the same FrameLayout. inflate creates the root and passes it to
 * bind, which looks nothing up and so never reports a missing ID.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class CustomHabitsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout content;

    private CustomHabitsBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull FrameLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CustomHabitsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CustomHabitsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root itself; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_custom_habits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CustomHabitsBinding bind(@androidx.annotation.NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout fails here with ClassCastException, since no child
        // lookup takes place.
        FrameLayout content = (FrameLayout) rootView;

        return new CustomHabitsBinding((FrameLayout) rootView, content);
    }
}
