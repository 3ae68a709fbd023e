/*
 * Inflates R.layout.layout_geofence_empty, or wraps an inflated copy, and exposes its single add
 * button. bind requires only btn_add under a RelativeLayout root. Without that button it throws a
 * NullPointerException naming the ID, and with another root type it throws a ClassCastException.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class LayoutGeofenceEmptyBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final Button btnAdd;

    private LayoutGeofenceEmptyBinding(@androidx.annotation.NonNull RelativeLayout rootView,
                                       @androidx.annotation.NonNull Button btnAdd) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
    }

    @androidx.annotation.NonNull
    @Override

    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutGeofenceEmptyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_* attributes wait until a container adds it.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutGeofenceEmptyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable  ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. The addView below does the attaching and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_geofence_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutGeofenceEmptyBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving this block means a required view is missing; id then holds its ID.
        int id;
        missingId: {
            id = R.id.btn_add;
            Button btnAdd = rootView.findViewById(id);
            if (btnAdd == null) {
                break missingId;
            }

            return new LayoutGeofenceEmptyBinding((RelativeLayout) rootView, btnAdd);
        }
        // getResourceName converts the btn_add ID into its readable name for the message; it is
        // the only ID this path can report.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
