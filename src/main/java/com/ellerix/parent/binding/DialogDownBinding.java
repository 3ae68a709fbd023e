/*
 * Binds the dialog_down layout, a LinearLayout root with two TextViews stored as cancelText and
 * saveText. inflate builds the tree and passes the root to bind. bind checks tv_cancel and then
 * tv_save and throws naming whichever is missing first, so a returned instance never holds a null
 * view.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class DialogDownBinding implements ViewBinding {
    @NonNull
    public final TextView cancelText;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView saveText;

    private DialogDownBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.cancelText = textView;
        this.saveText = textView2;
    }

    @NonNull
    public static DialogDownBinding bind(@NonNull View view) {
        // tv_cancel is checked before tv_save; if both are absent, only tv_cancel appears in the
        // message.
        int i = R.id.tv_cancel;
        TextView textView = (TextView) view.findViewById(R.id.tv_cancel);
        if (textView != null) {
            i = R.id.tv_save;
            TextView textView2 = (TextView) view.findViewById(R.id.tv_save);
            if (textView2 != null) {
                // The cast requires the dialog_down root to be a LinearLayout.
                return new DialogDownBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogDownBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root gets default layout params and is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogDownBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_down, viewGroup, false);
        // With attachToParent true, the parent must not be null.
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
