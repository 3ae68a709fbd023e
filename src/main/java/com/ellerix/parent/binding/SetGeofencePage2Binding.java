/*
 * Binds the activity_set_geofence_page2 layout: a LinearLayout root holding a Button, the EditText
 * et_geofence_name and a TitleBar. The inflate overloads build the tree and pass the root to bind.
 * bind finds btn_save, et_geofence_name and titlebar in that order and throws naming the first one
 * missing. All three fields are therefore non-null on any returned instance.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.widget.TitleBar;

public final class SetGeofencePage2Binding implements ViewBinding {
    @NonNull
    public final Button btnSave;
    @NonNull
    public final EditText etGeofenceName;
    @NonNull
    private final LinearLayout rootView;
    /**
     * A TitleBar from com.ellerix.parent.views.widget; the element under titlebar must be that
     * type, or the cast in bind fails.
     */
    @NonNull
    public final TitleBar titlebar;

    private SetGeofencePage2Binding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull EditText editText, @NonNull TitleBar titleBar) {
        this.rootView = linearLayout;
        this.btnSave = button;
        this.etGeofenceName = editText;
        this.titlebar = titleBar;
    }

    @NonNull
    public static SetGeofencePage2Binding bind(@NonNull View view) {
        // i names the ID in progress. With btn_save present and et_geofence_name absent, the
        // message reports et_geofence_name and titlebar is never looked up.
        int i = R.id.btn_save;
        Button button = (Button) view.findViewById(R.id.btn_save);
        if (button != null) {
            i = R.id.et_geofence_name;
            EditText editText = (EditText) view.findViewById(R.id.et_geofence_name);
            if (editText != null) {
                i = R.id.titlebar;
                TitleBar titleBar = (TitleBar) view.findViewById(R.id.titlebar);
                if (titleBar != null) {
                    return new SetGeofencePage2Binding((LinearLayout) view, button, editText, titleBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static SetGeofencePage2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root is neither attached nor given a parent's layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SetGeofencePage2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The root is inflated unattached. The parent only shapes its layout params unless attachToParent adds
        // it below.
        View inflate = layoutInflater.inflate(R.layout.activity_set_geofence_page2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
