/*
 * Wraps the inflated activity_app_limits layout so callers reach its root FrameLayout and the
 * fragment container without repeated lookups. Either inflate overload loads the layout and passes
 * the result to bind. bind resolves the one child view by ID and throws if it is absent. bind can
 * also be called directly on a view that is already inflated.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.ellerix.parent.R;

import androidx.viewbinding.ViewBinding;

public final class AppLimitsBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FragmentContainerView fragmentArea;

    private AppLimitsBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView fragmentArea) {
        this.rootLayout = rootView;
        this.fragmentArea = fragmentArea;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AppLimitsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppLimitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it. Attaching is
        // done separately below, so the parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_app_limits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppLimitsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragment_area;
            FragmentContainerView fragmentArea = (FragmentContainerView) rootView.findViewById(id);
            if (fragmentArea != null) {
                return new AppLimitsBinding((FrameLayout) rootView, fragmentArea);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
