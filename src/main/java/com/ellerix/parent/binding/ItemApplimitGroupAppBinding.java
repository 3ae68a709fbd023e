/*
 * Inflates R.layout.item_applimit_group_app, or wraps an inflated copy, and exposes its app icon
 * group, select box, edit icon, and time and week texts. bind finds the five children by ID in a
 * fixed order and passes them to the private constructor, which also copies three of them into
 * second fields. Each alias holds the same object as its counterpart, so text or listeners set
 * through either name reach one widget. A missing child stops bind with a NullPointerException
 * naming the ID.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;
import com.ellerix.parent.views.AppIconGroupView;

public final class ItemApplimitGroupAppBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final AppIconGroupView agvAppIcon;

    @androidx.annotation.NonNull
    public final CheckedBoxButton cbSelect;

    @androidx.annotation.NonNull
    public final ImageView ivEdit;

    @androidx.annotation.NonNull
    public final TextView tvTime;

    @androidx.annotation.NonNull
    public final TextView tvWeek;

    /** The same views under the names the screens use. */
    @androidx.annotation.NonNull
    public final AppIconGroupView appIconGroup;

    /**
     * One declaration for two aliases: timeText is the same TextView as tvTime, and weekText the
     * same as tvWeek.
     */
    @androidx.annotation.NonNull
    public final TextView timeText, weekText;

    /**
     * Besides the direct fields it sets the alias fields from the same arguments; cbSelect and
     * ivEdit get no alias.
     */
    private ItemApplimitGroupAppBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull AppIconGroupView agvAppIcon, @androidx.annotation.NonNull CheckedBoxButton cbSelect, @androidx.annotation.NonNull ImageView ivEdit, @androidx.annotation.NonNull TextView tvTime, @androidx.annotation.NonNull TextView tvWeek) {
        this.rootView = rootView;
        this.agvAppIcon = agvAppIcon;
        this.cbSelect = cbSelect;
        this.ivEdit = ivEdit;
        this.tvTime = tvTime;
        this.tvWeek = tvWeek;
        this.appIconGroup = agvAppIcon;
        this.timeText = tvTime;
        this.weekText = tvWeek;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemApplimitGroupAppBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemApplimitGroupAppBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable  ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; parent only shapes layout params. The
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_applimit_group_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemApplimitGroupAppBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving this block means a required view is missing; id then holds its ID.
        int id;
        // Lookups go agv_app_icon, cb_select, iv_edit, tv_time, tv_week; the first absent one is
        // the ID reported.
        missingId: {
            id = R.id.agv_app_icon;
            AppIconGroupView agvAppIcon = rootView.findViewById(id);
            if (agvAppIcon == null) {
                break missingId;
            }

            id = R.id.cb_select;
            CheckedBoxButton cbSelect = rootView.findViewById(id);
            if (cbSelect == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = rootView.findViewById(id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_week;
            TextView tvWeek = rootView.findViewById(id);
            if (tvWeek == null) {
                break missingId;
            }

            // Casting throws ClassCastException unless the item root is a ConstraintLayout.
            return new ItemApplimitGroupAppBinding((ConstraintLayout) rootView, agvAppIcon,
                    cbSelect, ivEdit, tvTime, tvWeek);
        }
        // getResourceName converts the int ID into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
