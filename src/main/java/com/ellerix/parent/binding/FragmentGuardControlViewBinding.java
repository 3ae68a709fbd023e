/*
 * Binds the fragment_guard_control_view layout, a ConstraintLayout root, to one button, a
 * NestedScrollView, a RecyclerView, four text views and a nested ContentBackBinding for the
 * included header. bind checks eight ids in a fixed order. It builds the nested binding for
 * include_head as soon as that view is found, before the remaining lookups run. Callers get an
 * instance from either inflate overload, or by calling bind on a view tree they already hold, and
 * reach the top view through getRoot.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class FragmentGuardControlViewBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final Button btnEdit;

    /**
     * Holds a binding object for the included header rather than the raw included view, so the
     * header's children are reached through that binding's own fields.
     */
    @androidx.annotation.NonNull
    public final ContentBackBinding includeHead;

    @androidx.annotation.NonNull
    public final NestedScrollView nsvControl;

    @androidx.annotation.NonNull
    public final RecyclerView rvSetting;

    @androidx.annotation.NonNull
    public final TextView tvDate;

    @androidx.annotation.NonNull
    public final TextView tvMode;

    @androidx.annotation.NonNull
    public final TextView tvModeValue;

    @androidx.annotation.NonNull
    public final TextView tvTip;

    private FragmentGuardControlViewBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull Button btnEdit, @androidx.annotation.NonNull ContentBackBinding includeHead, @androidx.annotation.NonNull NestedScrollView nsvControl, @androidx.annotation.NonNull RecyclerView rvSetting, @androidx.annotation.NonNull TextView tvDate, @androidx.annotation.NonNull TextView tvMode, @androidx.annotation.NonNull TextView tvModeValue, @androidx.annotation.NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnEdit = btnEdit;
        this.includeHead = includeHead;
        this.nsvControl = nsvControl;
        this.rvSetting = rvSetting;
        this.tvDate = tvDate;
        this.tvMode = tvMode;
        this.tvModeValue = tvModeValue;
        this.tvTip = tvTip;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentGuardControlViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentGuardControlViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching is requested, because the inflater would otherwise
        // return parent, and the ConstraintLayout cast in bind would act on the wrong view. A null
        // parent combined with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_guard_control_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentGuardControlViewBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The shared id variable is updated before every lookup, so whichever lookup first returns
        // null decides the reported name. For example, if rv_setting is absent, the message names
        // rv_setting and the four text views are never searched.
        missingId: {
            id = R.id.btn_edit;
            Button btnEdit = rootView.findViewById(id);
            if (btnEdit != null) {
                id = R.id.include_head;
                // The include is first found as a plain View. It is then handed to
                // ContentBackBinding.bind, and any exception thrown there leaves this method
                // directly, bypassing the missing-id message below.
                View includeHead = rootView.findViewById(id);
                if (includeHead != null) {
                    ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);
                    id = R.id.nsv_control;
                    NestedScrollView nsvControl = rootView.findViewById(id);
                    if (nsvControl != null) {
                        id = R.id.rv_setting;
                        RecyclerView rvSetting = rootView.findViewById(id);
                        if (rvSetting != null) {
                            id = R.id.tv_date;
                            TextView tvDate = rootView.findViewById(id);
                            if (tvDate != null) {
                                id = R.id.tv_mode;
                                TextView tvMode = rootView.findViewById(id);
                                if (tvMode != null) {
                                    id = R.id.tv_mode_value;
                                    TextView tvModeValue = rootView.findViewById(id);
                                    if (tvModeValue != null) {
                                        id = R.id.tv_tip;
                                        TextView tvTip = rootView.findViewById(id);
                                        if (tvTip != null) {
                                            // Every lookup succeeded; the root must be a
                                            // ConstraintLayout or this cast throws
                                            // ClassCastException.
                                            return new FragmentGuardControlViewBinding((ConstraintLayout) rootView, btnEdit, binding_includeHead, nsvControl, rvSetting, tvDate, tvMode, tvModeValue, tvTip);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is signalled with NullPointerException, so callers that catch only other
        // exception types will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
