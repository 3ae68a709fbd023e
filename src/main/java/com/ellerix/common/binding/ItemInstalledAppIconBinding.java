/*
 * Binds the item_installed_app_icon layout, a RelativeLayout root holding one app icon ImageView,
 * so the icon is reached as a field. inflate creates the layout and passes it to bind, which
 * checks the single required view.
 */
package com.ellerix.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.R;

public final class ItemInstalledAppIconBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView ivAppIcon;

    private ItemInstalledAppIconBinding(@NonNull RelativeLayout rootLayout,
                                        @NonNull ImageView appIcon) {
        this.rootLayout = rootLayout;
        this.ivAppIcon = appIcon;
    }

    @Override
    @NonNull

    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemInstalledAppIconBinding bind(@NonNull View rootView) {

        // With only one required view, a plain null check takes the place of a labeled block; a
        // missing iv_app_icon throws with its resource name.
        int id = R.id.iv_app_icon;
        ImageView appIcon = rootView.findViewById(id);
        if (appIcon == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast after the lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException only when the icon exists.
        return new ItemInstalledAppIconBinding((RelativeLayout) rootView, appIcon);
    }

    @NonNull
    public static ItemInstalledAppIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInstalledAppIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_installed_app_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
