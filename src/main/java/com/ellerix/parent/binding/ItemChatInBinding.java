/*
 * Binds item_chat_in, whose root is a RelativeLayout, to a copy ImageButton, an image, an inner
 * RelativeLayout container and two text views. inflate turns the layout into views. bind then
 * looks up ib_in_copy_bt, im_item_in_image, layout_item_chat_content, tv_item_in_content and
 * tv_item_in_date in that order, returning a binding only when every one is found. Nothing here
 * sets content or listeners; callers fill the exposed views after binding.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ItemChatInBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageButton ibInCopyBt;

    @androidx.annotation.NonNull
    public final ImageView imItemInImage;

    /**
     * An inner RelativeLayout, separate from the root; both have the same type, so this field and
     * getRoot() are easy to confuse.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout layoutItemChatContent;

    @androidx.annotation.NonNull
    public final TextView tvItemInContent;

    @androidx.annotation.NonNull
    public final TextView tvItemInDate;

    private ItemChatInBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ImageButton ibInCopyBt, @androidx.annotation.NonNull ImageView imItemInImage, @androidx.annotation.NonNull RelativeLayout layoutItemChatContent, @androidx.annotation.NonNull TextView tvItemInContent, @androidx.annotation.NonNull TextView tvItemInDate) {
        this.rootView = rootView;
        this.ibInCopyBt = ibInCopyBt;
        this.imItemInImage = imItemInImage;
        this.layoutItemChatContent = layoutItemChatContent;
        this.tvItemInContent = tvItemInContent;
        this.tvItemInDate = tvItemInDate;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemChatInBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemChatInBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToParent false still lets the inflater build layout
        // parameters for it, while leaving the adding to the caller. With true, the view is added
        // here via addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_chat_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemChatInBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so the failure path reports the first null result. For
        // example, if layout_item_chat_content is missing, that id is named, and the two text
        // views are not looked up.
        missingId: {
            id = R.id.ib_in_copy_bt;
            ImageButton ibInCopyBt = rootView.findViewById(id);
            if (ibInCopyBt != null) {
                id = R.id.im_item_in_image;
                ImageView imItemInImage = rootView.findViewById(id);
                if (imItemInImage != null) {
                    id = R.id.layout_item_chat_content;
                    RelativeLayout layoutItemChatContent = rootView.findViewById(id);
                    if (layoutItemChatContent != null) {
                        id = R.id.tv_item_in_content;
                        TextView tvItemInContent = rootView.findViewById(id);
                        if (tvItemInContent != null) {
                            id = R.id.tv_item_in_date;
                            TextView tvItemInDate = rootView.findViewById(id);
                            if (tvItemInDate != null) {
                                // Reached only after all five lookups return views; the root must
                                // be a RelativeLayout or the cast throws.
                                return new ItemChatInBinding((RelativeLayout) rootView, ibInCopyBt, imItemInImage, layoutItemChatContent, tvItemInContent, tvItemInDate);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resolved resource name of the missing id rather than its integer
        // value.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
