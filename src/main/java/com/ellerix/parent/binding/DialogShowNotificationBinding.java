/*
 * Wraps the dialog_show_notification layout, a LinearLayout root holding a confirm button, two
 * image views and two text views, in an object whose public final fields point straight at those
 * views. Inflation and binding are separate steps: inflate only produces a view tree, and bind
 * checks that tree by looking up btn_confirm, iv_background, iv_cancel, tv_content and tv_title in
 * that order before calling the private constructor.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class DialogShowNotificationBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final Button btnConfirm;

    @androidx.annotation.NonNull
    public final ImageView ivBackground;

    @androidx.annotation.NonNull
    public final ImageView ivCancel;

    @androidx.annotation.NonNull
    public final TextView tvContent;

    @androidx.annotation.NonNull
    public final TextView tvTitle;

    private DialogShowNotificationBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull Button btnConfirm, @androidx.annotation.NonNull ImageView ivBackground, @androidx.annotation.NonNull ImageView ivCancel, @androidx.annotation.NonNull TextView tvContent, @androidx.annotation.NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivBackground = ivBackground;
        this.ivCancel = ivCancel;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogShowNotificationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller is then responsible for
        // placing getRoot() into a window or container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogShowNotificationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater, since that would make inflate return
        // parent and bind would cast it. The manual addView keeps attaching optional without that
        // effect. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_show_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogShowNotificationBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to one error path. Because id is reassigned
        // before each search, it names the first absent view. For example, a missing iv_cancel is
        // reported even though tv_content and tv_title were never checked.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = rootView.findViewById(id);
            if (btnConfirm != null) {
                id = R.id.iv_background;
                ImageView ivBackground = rootView.findViewById(id);
                if (ivBackground != null) {
                    id = R.id.iv_cancel;
                    ImageView ivCancel = rootView.findViewById(id);
                    if (ivCancel != null) {
                        id = R.id.tv_content;
                        TextView tvContent = rootView.findViewById(id);
                        if (tvContent != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = rootView.findViewById(id);
                            if (tvTitle != null) {
                                // All five views were found; the cast requires the root itself to
                                // be a LinearLayout.
                                return new DialogShowNotificationBinding((LinearLayout) rootView, btnConfirm, ivBackground, ivCancel, tvContent, tvTitle);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the layout entry rather than an integer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
