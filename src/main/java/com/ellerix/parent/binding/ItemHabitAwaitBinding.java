/*
 * Binds item_habit_await, a MaterialCardView root, to one image view and two text views. Both
 * inflate overloads pass the inflated root to bind. bind looks up iv_pic, tv_desc and tv_name in
 * that order and constructs the binding only if all three exist; otherwise it throws naming the
 * first missing id.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.ellerix.parent.R;

public final class ItemHabitAwaitBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final MaterialCardView rootView;

    @androidx.annotation.NonNull
    public final ImageView ivPic;

    @androidx.annotation.NonNull
    public final TextView tvDesc;

    @androidx.annotation.NonNull
    public final TextView tvName;

    private ItemHabitAwaitBinding(@androidx.annotation.NonNull MaterialCardView rootView, @androidx.annotation.NonNull ImageView ivPic, @androidx.annotation.NonNull TextView tvDesc, @androidx.annotation.NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @androidx.annotation.NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemHabitAwaitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to resolve layout attributes against.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemHabitAwaitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns this layout's root, which bind
        // expects. Attaching, when requested, happens through addView with a non-null parent.
        View root = inflater.inflate(R.layout.item_habit_await, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemHabitAwaitBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id tracks the current lookup, so if, say, tv_desc is absent, the message names tv_desc
        // and tv_name is never searched.
        missingId: {
            id = R.id.iv_pic;
            ImageView ivPic = rootView.findViewById(id);
            if (ivPic != null) {
                id = R.id.tv_desc;
                TextView tvDesc = rootView.findViewById(id);
                if (tvDesc != null) {
                    id = R.id.tv_name;
                    TextView tvName = rootView.findViewById(id);
                    if (tvName != null) {
                        // The cast requires the layout's root to be a MaterialCardView.
                        return new ItemHabitAwaitBinding((MaterialCardView) rootView, ivPic, tvDesc, tvName);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
