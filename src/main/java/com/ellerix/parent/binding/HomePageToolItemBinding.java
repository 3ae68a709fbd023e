/*
 * Binds the item_home_page_tool_ios layout: a ConstraintLayout root holding two ImageViews and two
 * TextViews. inflate builds the view tree and forwards its root to bind. bind finds each child by
 * ID and throws on the first one absent; otherwise it passes all four to the private constructor,
 * which only stores them.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class HomePageToolItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView itemPic;

    @androidx.annotation.NonNull
    public final ImageView itemVip;

    @androidx.annotation.NonNull
    public final TextView itemContent;

    @androidx.annotation.NonNull
    public final TextView itemName;

    private HomePageToolItemBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView itemPic,
            @androidx.annotation.NonNull ImageView itemVip,
            @androidx.annotation.NonNull TextView itemContent,
            @androidx.annotation.NonNull TextView itemName) {
        this.rootView = rootView;
        this.itemPic = itemPic;
        this.itemVip = itemVip;
        this.itemContent = itemContent;
        this.itemName = itemName;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static HomePageToolItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HomePageToolItemBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached and added to parent only on request, so bind always sees
        // the layout root. A given parent supplies the root's LayoutParams, and it must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_page_tool_ios, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static HomePageToolItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing required view breaks out to report its ID.
        int id;
        // id is reassigned before every lookup, so on a break it still holds the ID that came back
        // null. If only tv_item_name is absent, the first three lookups pass and the message names
        // tv_item_name.
        missingId:
        {
            id = R.id.iv_item_pic;
            // The generic findViewById result is cast to the declared type on assignment. A view
            // with this ID that is not an ImageView therefore throws ClassCastException rather
            // than breaking out to the missing-ID report.
            ImageView itemPic = rootView.findViewById(id);
            if (itemPic == null) {
                break missingId;
            }

            id = R.id.iv_item_vip;
            ImageView itemVip = rootView.findViewById(id);
            if (itemVip == null) {
                break missingId;
            }

            id = R.id.tv_item_content;
            TextView itemContent = rootView.findViewById(id);
            if (itemContent == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            TextView itemName = rootView.findViewById(id);
            if (itemName == null) {
                break missingId;
            }

            return new HomePageToolItemBinding((ConstraintLayout) rootView, itemPic, itemVip,
                    itemContent, itemName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
