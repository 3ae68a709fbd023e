/*
 * Inflates R.layout.activity_qa, or wraps an inflated copy, and exposes a header included from the
 * common module, a list and the refresh layout around it. bind looks up the three children by ID
 * and turns the header view into a ContentBackBinding straight away. It then passes everything to
 * the private constructor. A missing child stops bind with a NullPointerException naming its ID.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityQaBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the header's binding, not its view; header children are reached through this object.
     */
    @androidx.annotation.NonNull
    public final ContentBackBinding includeHead;

    @androidx.annotation.NonNull
    public final RecyclerView rlQa;

    @androidx.annotation.NonNull
    public final SmartRefreshLayout srlQa;

    private ActivityQaBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                              @androidx.annotation.NonNull ContentBackBinding includeHead,
                              @androidx.annotation.NonNull RecyclerView rlQa,
                              @androidx.annotation.NonNull SmartRefreshLayout srlQa) {
        this.rootView = rootView;
        this.includeHead = includeHead;
        this.rlQa = rlQa;
        this.srlQa = srlQa;
    }

    @androidx.annotation.NonNull
    @Override

    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityQaBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityQaBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable  ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching happens in the addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_qa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityQaBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving this block means a required view is missing; id then holds its ID.
        int id;
        missingId: {
            id = R.id.include_head;
            View includeHead = rootView.findViewById(id);
            if (includeHead == null) {
                break missingId;
            }
            // The header binding is built before rl_qa and srl_qa are checked, so
            // ContentBackBinding.bind runs even when bind later fails on one of those.
            ContentBackBinding binding = ContentBackBinding.bind(includeHead);

            id = R.id.rl_qa;
            RecyclerView rlQa = rootView.findViewById(id);
            if (rlQa == null) {
                break missingId;
            }

            id = R.id.srl_qa;
            SmartRefreshLayout srlQa = rootView.findViewById(id);
            if (srlQa == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a ConstraintLayout.
            return new ActivityQaBinding((ConstraintLayout) rootView, binding, rlQa, srlQa);
        }
        // getResourceName gives the ID's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
