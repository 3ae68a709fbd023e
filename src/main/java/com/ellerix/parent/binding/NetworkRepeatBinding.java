/*
 * Binds the ppw_network_repeat layout, whose ConstraintLayout root contains a Button, two
 * ImageViews and two TextViews. Both inflate overloads end in bind, which resolves the five
 * children by ID in a fixed order. It builds the instance only when all five are found; otherwise
 * it throws naming the first absent ID.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class NetworkRepeatBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final Button repeatButton;

    @androidx.annotation.NonNull
    public final ImageView backIcon;

    @androidx.annotation.NonNull
    public final ImageView icon;

    @androidx.annotation.NonNull
    public final TextView nameText;

    @androidx.annotation.NonNull
    public final TextView titleText;

    private NetworkRepeatBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull Button repeatButton,
            @androidx.annotation.NonNull ImageView backIcon,
            @androidx.annotation.NonNull ImageView icon,
            @androidx.annotation.NonNull TextView nameText,
            @androidx.annotation.NonNull TextView titleText) {
        this.rootView = rootView;
        this.repeatButton = repeatButton;
        this.backIcon = backIcon;
        this.icon = icon;
        this.nameText = nameText;
        this.titleText = titleText;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static NetworkRepeatBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NetworkRepeatBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done here rather than by the inflater, so the binding wraps the layout
        // root, not parent. Passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.ppw_network_repeat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static NetworkRepeatBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing required view breaks out to report its ID.
        int id;
        // Lookups run in the order btn_repeat, ig_Back, iv_icon, tv_name, tv_title, and the first
        // null ends the block. With btn_repeat present and ig_Back absent, id still holds ig_Back,
        // so that name is reported and the remaining three IDs are never searched.
        missingId:
        {
            id = R.id.btn_repeat;
            Button repeatButton = rootView.findViewById(id);
            if (repeatButton == null) {
                break missingId;
            }

            id = R.id.ig_Back;
            ImageView backIcon = rootView.findViewById(id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The two ImageViews share a type, as do the two TextViews, so swapping backIcon with
            // icon or nameText with titleText compiles yet binds the wrong views. The cast also
            // requires the root to be a ConstraintLayout.
            return new NetworkRepeatBinding((ConstraintLayout) rootView, repeatButton, backIcon,
                    icon, nameText, titleText);
        }
        // Converts the numeric ID left in id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
