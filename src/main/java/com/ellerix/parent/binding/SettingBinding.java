/*
 * Links the activity_setting layout to Java code. It holds a NestedScrollView root, six
 * ConstraintLayout rows and the binding of an included title bar. inflate builds the tree and
 * calls bind, which is the only path to the private constructor. bind checks each id in a fixed
 * order, and the first absent one ends the method with a NullPointerException naming it. The
 * included title view is not kept as a raw view; it is handed to ContentBackBinding.bind, and the
 * result is stored in its place.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

/**
 * 设置页面布局数据绑定类
 */
public final class SettingBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final NestedScrollView rootView;

    @androidx.annotation.NonNull
    public final ConstraintLayout aboutLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout loginOutLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout passwordLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout pushLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout unbindLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout userInfoLayout;

    /**
     * A nested binding built from the view with id include_title, not a View. Its children are
     * reached through this object's own fields.
     */
    @androidx.annotation.NonNull
    public final ContentBackBinding titleBinding;

    /**
     * Stores views that bind has already resolved and checks nothing itself. The six
     * ConstraintLayout parameters share a type, so the argument order in bind must match this
     * list.
     */
    private SettingBinding(@androidx.annotation.NonNull NestedScrollView rootView, @androidx.annotation.NonNull ConstraintLayout aboutLayout, @androidx.annotation.NonNull ConstraintLayout loginOutLayout, @androidx.annotation.NonNull ConstraintLayout passwordLayout, @androidx.annotation.NonNull ConstraintLayout pushLayout, @androidx.annotation.NonNull ConstraintLayout unbindLayout, @androidx.annotation.NonNull ConstraintLayout userInfoLayout, @androidx.annotation.NonNull ContentBackBinding titleBinding) {
        this.rootView = rootView;
        this.aboutLayout = aboutLayout;
        this.loginOutLayout = loginOutLayout;
        this.passwordLayout = passwordLayout;
        this.pushLayout = pushLayout;
        this.unbindLayout = unbindLayout;
        this.userInfoLayout = userInfoLayout;
        this.titleBinding = titleBinding;
    }

    @Override
    @androidx.annotation.NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the parent only supplies the root's LayoutParams. The manual addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SettingBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;

        missingId:
        {
            id = R.id.cl_about;
            ConstraintLayout aboutLayout = rootView.findViewById(id);
            if (aboutLayout == null) {
                break missingId;
            }

            id = R.id.cl_login_out;
            ConstraintLayout loginOutLayout = rootView.findViewById(id);
            if (loginOutLayout == null) {
                break missingId;
            }

            id = R.id.cl_password;
            ConstraintLayout passwordLayout = rootView.findViewById(id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.cl_push;
            ConstraintLayout pushLayout = rootView.findViewById(id);
            if (pushLayout == null) {
                break missingId;
            }

            id = R.id.cl_unbind;
            ConstraintLayout unbindLayout = rootView.findViewById(id);
            if (unbindLayout == null) {
                break missingId;
            }

            id = R.id.cl_user_info;
            ConstraintLayout userInfoLayout = rootView.findViewById(id);
            if (userInfoLayout == null) {
                break missingId;
            }

            // The included layout is found by the id on its include tag, and only its presence is
            // checked here.
            id = R.id.include_title;
            View titleBinding = rootView.findViewById(id);
            if (titleBinding == null) {
                break missingId;
            }
            // Built only after include_title is confirmed present. How its own children are
            // resolved is left to ContentBackBinding.bind.
            ContentBackBinding binding_titleBinding = ContentBackBinding.bind(titleBinding);

            // Casts the root to NestedScrollView only after every lookup succeeds. A root of
            // another class throws ClassCastException rather than the missing-view error.
            return new SettingBinding((NestedScrollView) rootView, aboutLayout, loginOutLayout, passwordLayout, pushLayout, unbindLayout, userInfoLayout, binding_titleBinding);
        }
        // Example: if cl_about is found but cl_login_out is not, id still holds R.id.cl_login_out,
        // and the message ends with its package:id/cl_login_out name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
