/*
 * Binds the item_unbind_device layout: a LinearLayout root holding a CheckBox, a profile ImageView
 * and a device-name TextView. inflate builds the layout detached and calls bind. bind resolves the
 * three views by ID in order and throws a NullPointerException naming the first one absent.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ItemUnbindDeviceBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Typed as CheckBox, so the checked state can be read and set directly through this field.
     */
    @androidx.annotation.NonNull
    public final CheckBox cbSelect;

    @androidx.annotation.NonNull
    public final ImageView ivProfile;

    @androidx.annotation.NonNull
    public final TextView tvDeviceName;

    /**
     * Private; instances exist only once bind has found all three views.
     */
    private ItemUnbindDeviceBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull CheckBox cbSelect, @androidx.annotation.NonNull ImageView ivProfile,
            @androidx.annotation.NonNull TextView tvDeviceName) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.ivProfile = ivProfile;
        this.tvDeviceName = tvDeviceName;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemUnbindDeviceBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemUnbindDeviceBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the LinearLayout root for bind; attaching afterwards needs parent
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_unbind_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemUnbindDeviceBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // The order is checkbox, profile image, name. For example, with both iv_profile and
            // tv_device_name absent, the error names iv_profile.
            id = R.id.cb_select;
            CheckBox cbSelect = (CheckBox) rootView.findViewById(id);
            if (cbSelect == null) {
                break missingId;
            }

            id = R.id.iv_profile;
            ImageView ivProfile = (ImageView) rootView.findViewById(id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = (TextView) rootView.findViewById(id);
            if (tvDeviceName == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new ItemUnbindDeviceBinding((LinearLayout) rootView, cbSelect, ivProfile,
                    tvDeviceName);
        }
        // id still holds the ID of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
