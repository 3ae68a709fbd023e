/*
 * Wraps the dialog lock-screen popup layout so callers reach its wheel view, hint, title, cancel
 * and confirm texts and two separators through typed final fields instead of repeated lookups.
 * There are two ways in: callers can inflate the layout here, or pass an already inflated root to
 * bind. Both end in bind, which looks up every required child by id and stops at the first absent
 * one with that id's resource name. The instance holds nothing but these references, which are
 * fixed once bind returns, so one binding belongs to one inflated view tree.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.LockScreenWheelView;

public final class DialogLockScreenPopupwindowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LockScreenWheelView stwvLockScreen;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvViewLockScreenCancel;

    @NonNull
    public final TextView tvViewLockScreenConfirm;

    @NonNull
    public final TextView tvViewLockScreenTitle;

    @NonNull
    public final TextView tvViewLockScreenTitle2;

    @NonNull
    public final View viewViewLockScreenSeparator1;

    @NonNull
    public final View viewViewLockScreenSeparator2;

    /**
     * Private, so instances come only from bind, which passes only views it actually found. Each
     * field is assigned once here and never changes afterwards.
     */
    private DialogLockScreenPopupwindowBinding(@NonNull ConstraintLayout rootView,
            @NonNull LockScreenWheelView stwvLockScreen, @NonNull TextView tvHint,
            @NonNull TextView tvViewLockScreenCancel, @NonNull TextView tvViewLockScreenConfirm,
            @NonNull TextView tvViewLockScreenTitle, @NonNull TextView tvViewLockScreenTitle2,
            @NonNull View viewViewLockScreenSeparator1, @NonNull View viewViewLockScreenSeparator2) {
        this.rootView = rootView;
        this.stwvLockScreen = stwvLockScreen;
        this.tvHint = tvHint;
        this.tvViewLockScreenCancel = tvViewLockScreenCancel;
        this.tvViewLockScreenConfirm = tvViewLockScreenConfirm;
        this.tvViewLockScreenTitle = tvViewLockScreenTitle;
        this.tvViewLockScreenTitle2 = tvViewLockScreenTitle2;
        this.viewViewLockScreenSeparator1 = viewViewLockScreenSeparator1;
        this.viewViewLockScreenSeparator2 = viewViewLockScreenSeparator2;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout. The value is the same object
     * bind received as rootView, already cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
     * Whoever adds the view somewhere later supplies its layout parameters.
     */
    @NonNull
    public static DialogLockScreenPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLockScreenPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build LayoutParams from the root's
        // XML using parent, while actual attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.dialog_lock_screen_popupwindow, parent, false);
        // parent must not be null when attachToParent is true. The view is added before bind runs,
        // so a bind failure still leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child in a fixed order, so only the first absent id is reported, even
     * if later ones are missing too. findViewById searches rootView and all of its descendants.
     */
    @NonNull
    public static DialogLockScreenPopupwindowBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so breaking out of this labelled block leaves
        // id naming the child that was not found. The label shares its name with the String below,
        // which Java allows because labels and variables live in separate namespaces.
        missingId: {
            id = R.id.stwv_lock_screen;
            LockScreenWheelView stwvLockScreen = (LockScreenWheelView)rootView.findViewById(id);
            if (stwvLockScreen == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = (TextView)rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_view_lock_screen_cancel;
            TextView tvViewLockScreenCancel = (TextView)rootView.findViewById(id);
            if (tvViewLockScreenCancel == null) {
                break missingId;
            }

            id = R.id.tv_view_lock_screen_confirm;
            TextView tvViewLockScreenConfirm = (TextView)rootView.findViewById(id);
            if (tvViewLockScreenConfirm == null) {
                break missingId;
            }

            id = R.id.tv_view_lock_screen_title;
            TextView tvViewLockScreenTitle = (TextView)rootView.findViewById(id);
            if (tvViewLockScreenTitle == null) {
                break missingId;
            }

            id = R.id.tv_view_lock_screen_title2;
            TextView tvViewLockScreenTitle2 = (TextView)rootView.findViewById(id);
            if (tvViewLockScreenTitle2 == null) {
                break missingId;
            }

            id = R.id.view_view_lock_screen_separator1;
            View viewViewLockScreenSeparator1 = rootView.findViewById(id);
            if (viewViewLockScreenSeparator1 == null) {
                break missingId;
            }

            id = R.id.view_view_lock_screen_separator2;
            View viewViewLockScreenSeparator2 = rootView.findViewById(id);
            if (viewViewLockScreenSeparator2 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every child is found, so a root of
            // another type throws ClassCastException here rather than the missing-id exception.
            return new DialogLockScreenPopupwindowBinding((ConstraintLayout) rootView,
                    stwvLockScreen, tvHint, tvViewLockScreenCancel, tvViewLockScreenConfirm, tvViewLockScreenTitle, tvViewLockScreenTitle2, viewViewLockScreenSeparator1, viewViewLockScreenSeparator2);
        }
        // Reached only through a break. getResourceName turns the int into a readable name of the
        // form package:id/tv_hint, so a missing tv_hint yields "Missing required view with ID: "
        // followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
