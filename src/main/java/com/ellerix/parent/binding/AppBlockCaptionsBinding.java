/*
 * Wraps the views of the activity_app_block_captions layout in one object, so callers reach them
 * through final fields instead of repeated lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind finds each required child by ID and throws if any is absent,
 * so every field of a returned instance is non-null. getRoot hands back the LinearLayout the tree
 * was built from.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

/**
 * Instances come only from bind because the constructor is private, so the all-present check
 * cannot be skipped.
 */
public final class AppBlockCaptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView appBlockCaptions;
    @NonNull
    public final CardView cvCaptions;
    /**
     * Holds a ContentBackBinding built by ContentBackBinding.bind from the view under
     * include_head, not the raw view.
     */
    @NonNull
    public final ContentBackBinding includeHead;

    private AppBlockCaptionsBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull CardView cardView, @NonNull ContentBackBinding contentBackBinding) {
        this.rootView = linearLayout;
        this.appBlockCaptions = textView;
        this.cvCaptions = cardView;
        this.includeHead = contentBackBinding;
    }

    @NonNull
    public static AppBlockCaptionsBinding bind(@NonNull View view) {
        // i always holds the ID being looked up, so the exception below can name the first missing
        // one. For example, with app_block_captions present but cv_captions absent, i is
        // cv_captions when the chain falls through.
        int i = R.id.app_block_captions;
        TextView textView = (TextView) view.findViewById(R.id.app_block_captions);
        if (textView != null) {
            i = R.id.cv_captions;
            CardView cardView = (CardView) view.findViewById(R.id.cv_captions);
            if (cardView != null) {
                i = R.id.include_head;
                View findViewById = view.findViewById(R.id.include_head);
                if (findViewById != null) {
                    ContentBackBinding bind = ContentBackBinding.bind(findViewById);
                    // The root is cast to LinearLayout, so a layout whose top element is another
                    // type fails here with ClassCastException.
                    return new AppBlockCaptionsBinding((LinearLayout) view, textView, cardView, bind);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static AppBlockCaptionsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent, so the root is inflated detached with default layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AppBlockCaptionsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach false lets its layout params apply to the root without
        // adding it. Adding happens below only when attachToParent asks for it.
        View inflate = layoutInflater.inflate(R.layout.activity_app_block_captions, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true, a null viewGroup throws NullPointerException here.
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
