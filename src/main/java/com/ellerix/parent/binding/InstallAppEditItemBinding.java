/*
 * Binds the item_install_app_edit layout, a ConstraintLayout holding two ImageViews, and exposes
 * each image under two field names. inflate loads the layout and passes it to bind. bind finds
 * both images in order and throws, naming the first one that is missing.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.parent.R;

import androidx.viewbinding.ViewBinding;

public final class InstallAppEditItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView appIcon;
    @NonNull
    public final ImageView deleteDot;


    /** The same views under the names the screens use. */
    @NonNull
    public final ImageView ivAppIcon, ivDeleteDot;

    /**
     * Each image is stored twice, so appIcon and ivAppIcon are the same object, as are deleteDot
     * and ivDeleteDot. A change made through one name shows through the other.
     */
    private InstallAppEditItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
            @NonNull ImageView deleteDot) {
        this.rootLayout = rootView;
        this.appIcon = appIcon;
        this.deleteDot = deleteDot;
        this.ivAppIcon = appIcon;
        this.ivDeleteDot = deleteDot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InstallAppEditItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstallAppEditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_install_app_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstallAppEditItemBinding bind(@NonNull View rootView) {
        // If iv_app_icon is absent, iv_delete_dot is never searched, and the message names
        // iv_app_icon because id still holds that value.
        int id;
        missingId: {
            id = R.id.iv_app_icon;
            ImageView appIcon = (ImageView) rootView.findViewById(id);
            if (appIcon != null) {
                id = R.id.iv_delete_dot;
                ImageView deleteDot = (ImageView) rootView.findViewById(id);
                if (deleteDot != null) {
                    // The root is cast to ConstraintLayout, matching the type getRoot returns;
                    // another root type throws ClassCastException.
                    return new InstallAppEditItemBinding((ConstraintLayout) rootView, appIcon, deleteDot);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
