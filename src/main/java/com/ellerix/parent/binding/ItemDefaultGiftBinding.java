/*
 * Binds a gift item whose root is a CardView holding one required TextView. With a single child,
 * bind checks it directly instead of using a labelled block. A missing tv_name throws a
 * NullPointerException with that id's resource name; otherwise the root is cast to CardView and
 * wrapped.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ItemDefaultGiftBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Exposed as name but found under R.id.tv_name.
     */
    @NonNull
    public final TextView name;

    private ItemDefaultGiftBinding(@NonNull CardView rootView, @NonNull TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDefaultGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDefaultGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the card LayoutParams from parent, and addView
        // attaches it only when asked.
        View root = inflater.inflate(R.layout.item_default_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDefaultGiftBinding bind(@NonNull View rootView) {
        int id = R.id.tv_name;
        TextView name = (TextView) rootView.findViewById(id);
        if (name == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The CardView cast happens after the lookup, so a root of another type throws
        // ClassCastException even when tv_name exists.
        return new ItemDefaultGiftBinding((CardView) rootView, name);
    }
}
