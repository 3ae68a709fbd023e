/*
 * Holds typed references to the views of the activity_app_blocker layout. That layout has a
 * ConstraintLayout root with a delete Button, a select-all CheckedBoxButton, a RelativeLayout,
 * three RecyclerViews, an add-category TextView, two plain Views and an included header wrapped in
 * ContentBackBinding. Instances come only from the static factories: inflate builds the layout
 * detached and then calls bind, or bind can be given a root that is already inflated. bind
 * resolves each view by ID in a fixed order and either returns a binding with every reference
 * filled or throws, so a caller never receives an instance with a view left unset.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;

public final class ActivityAppBlockerBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot with the ConstraintLayout type, so bind only
     * works on a layout whose root element is a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final CheckedBoxButton cbbDeleteAll;

    /**
     * This is a binding object for the included header layout, not a raw View, so the header's own
     * child views are reached through it.
     */
    @NonNull
    public final ContentBackBinding includeHead;

    @NonNull
    public final RelativeLayout rlDelete;

    @NonNull
    public final RecyclerView rvCategory;

    @NonNull
    public final RecyclerView rvCategorySelectDelete;

    @NonNull
    public final RecyclerView rvUnCategory;

    @NonNull
    public final TextView tvAddCategory;

    @NonNull
    public final View viewDeleteMask;

    @NonNull
    public final View viewSpace;

    /**
     * Private, so every instance goes through bind, which has already null-checked each view
     * before calling this.
     */
    private ActivityAppBlockerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDelete,
            @NonNull CheckedBoxButton cbbDeleteAll, @NonNull ContentBackBinding includeHead,
            @NonNull RelativeLayout rlDelete, @NonNull RecyclerView rvCategory,
            @NonNull RecyclerView rvCategorySelectDelete, @NonNull RecyclerView rvUnCategory,
            @NonNull TextView tvAddCategory, @NonNull View viewDeleteMask, @NonNull View viewSpace) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.cbbDeleteAll = cbbDeleteAll;
        this.includeHead = includeHead;
        this.rlDelete = rlDelete;
        this.rvCategory = rvCategory;
        this.rvCategorySelectDelete = rvCategorySelectDelete;
        this.rvUnCategory = rvUnCategory;
        this.tvAddCategory = tvAddCategory;
        this.viewDeleteMask = viewDeleteMask;
        this.viewSpace = viewSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppBlockerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppBlockerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so it returns the layout's own root and not the parent,
        // which is what bind needs. Attaching, when asked for, is done by hand afterwards, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_app_blocker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppBlockerBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // The lookups run in a fixed sequence, so if several views are absent the error names the
        // earliest in that sequence. For example, if both rv_category and tv_add_category are
        // absent, the message names rv_category.
        missingId: {
            id = R.id.btn_delete;
            Button btnDelete = (Button) rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.cbb_delete_all;
            CheckedBoxButton cbbDeleteAll = (CheckedBoxButton) rootView.findViewById(id);
            if (cbbDeleteAll == null) {
                break missingId;
            }

            id = R.id.include_head;
            // The header is found by its include ID on the outer root.
            View includeHead = rootView.findViewById(id);
            if (includeHead == null) {
                break missingId;
            }
            // The header is wrapped here, before the later lookups, so its binding is built even
            // if a view further down is missing and the method then throws.
            ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

            id = R.id.rl_delete;
            RelativeLayout rlDelete = (RelativeLayout) rootView.findViewById(id);
            if (rlDelete == null) {
                break missingId;
            }

            id = R.id.rv_category;
            RecyclerView rvCategory = (RecyclerView) rootView.findViewById(id);
            if (rvCategory == null) {
                break missingId;
            }

            id = R.id.rv_category_select_delete;
            RecyclerView rvCategorySelectDelete = (RecyclerView) rootView.findViewById(id);
            if (rvCategorySelectDelete == null) {
                break missingId;
            }

            id = R.id.rv_un_category;
            RecyclerView rvUnCategory = (RecyclerView) rootView.findViewById(id);
            if (rvUnCategory == null) {
                break missingId;
            }

            id = R.id.tv_add_category;
            TextView tvAddCategory = (TextView) rootView.findViewById(id);
            if (tvAddCategory == null) {
                break missingId;
            }

            id = R.id.view_delete_mask;
            View viewDeleteMask = rootView.findViewById(id);
            if (viewDeleteMask == null) {
                break missingId;
            }

            id = R.id.view_space;
            View viewSpace = rootView.findViewById(id);
            if (viewSpace == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type fails here with a ClassCastException.
            return new ActivityAppBlockerBinding((ConstraintLayout) rootView, btnDelete,
                    cbbDeleteAll, binding_includeHead, rlDelete, rvCategory, rvCategorySelectDelete,
                    rvUnCategory, tvAddCategory, viewDeleteMask, viewSpace);
        }
        // Reached only through a break, while id still holds the ID whose lookup returned null.
        // getResourceName turns that int into the readable package:type/name form used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
