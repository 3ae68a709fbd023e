/*
 * Exposes the views of the dialog_unbind layout on a ConstraintLayout root: a title, a
 * description, a close image, a MaxHeightRecyclerView and two TextViews found under btn_cancel and
 * btn_confirm. inflate builds the tree, and bind walks six IDs in order and throws on the first
 * one not found, so construction succeeds only with all six present. Field names differ from the
 * IDs they hold, which matters when editing the layout.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.views.MaxHeightRecyclerView;
import com.ellerix.parent.R;

public final class DialogUnbindBinding implements ViewBinding {
    /**
     * Holds the view with ID btn_cancel; it is typed TextView, so that element must be a TextView
     * or a subclass.
     */
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final ImageView closeImage;
    /**
     * Holds the view found under rv_device, cast to the MaxHeightRecyclerView type from
     * com.ellerix.common.views.
     */
    @NonNull
    public final MaxHeightRecyclerView deviceList;
    @NonNull
    public final TextView descText;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;

    private DialogUnbindBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull MaxHeightRecyclerView maxHeightRecyclerView, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.cancelText = textView;
        this.confirmText = textView2;
        this.closeImage = imageView;
        this.deviceList = maxHeightRecyclerView;
        this.descText = textView3;
        this.titleText = textView4;
    }

    @NonNull
    public static DialogUnbindBinding bind(@NonNull View view) {
        // i tracks the current ID so the exception message can name it. For example, if rv_device
        // is missing, the three earlier lookups succeed, i becomes rv_device, and the chain falls
        // through to the throw.
        int i = R.id.btn_cancel;
        TextView textView = (TextView) view.findViewById(R.id.btn_cancel);
        if (textView != null) {
            i = R.id.btn_confirm;
            TextView textView2 = (TextView) view.findViewById(R.id.btn_confirm);
            if (textView2 != null) {
                i = R.id.iv_close;
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_close);
                if (imageView != null) {
                    i = R.id.rv_device;
                    MaxHeightRecyclerView maxHeightRecyclerView = (MaxHeightRecyclerView) view.findViewById(R.id.rv_device);
                    if (maxHeightRecyclerView != null) {
                        i = R.id.tv_desc;
                        TextView textView3 = (TextView) view.findViewById(R.id.tv_desc);
                        if (textView3 != null) {
                            i = R.id.tv_title;
                            TextView textView4 = (TextView) view.findViewById(R.id.tv_title);
                            if (textView4 != null) {
                                // Argument order follows the constructor, not the field
                                // declaration order: cancel, confirm, close, device list,
                                // description, title.
                                return new DialogUnbindBinding((ConstraintLayout) view, textView, textView2, imageView, maxHeightRecyclerView, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogUnbindBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogUnbindBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_unbind, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
