/*
 * Binds the activity_member_exchange layout: a confirm Button, an EditText, two ImageViews, a tips
 * LinearLayout and an included header wrapped in ContentBackBinding. inflate builds the layout
 * detached and passes its root to bind. bind returns the binding only when all six lookups succeed
 * and otherwise throws a NullPointerException that names the first ID not found.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class ActivityMemberExchangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final EditText etWord;

    @NonNull
    public final ContentBackBinding includeHead;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LinearLayout llTips;

    @NonNull
    public final ImageView vip;

    /**
     * Private; the only ways to get an instance are bind or either inflate overload.
     */
    private ActivityMemberExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
            @NonNull EditText etWord,
            @NonNull ContentBackBinding includeHead, @NonNull ImageView ivArrow,
            @NonNull LinearLayout llTips,
            @NonNull ImageView vip) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etWord = etWord;
        this.includeHead = includeHead;
        this.ivArrow = ivArrow;
        this.llTips = llTips;
        this.vip = vip;
    }

    @NonNull
    public static ActivityMemberExchangeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a nested check fails it still holds the ID
        // of the view that was absent. Because the checks are nested, no lookup runs after the
        // first failure.
        int id;
        id = R.id.btn_confirm;
        Button btnConfirm = (Button) rootView.findViewById(id);
        if (btnConfirm != null) {
            id = R.id.et_word;
            EditText etWord = (EditText) rootView.findViewById(id);
            if (etWord != null) {
                id = R.id.include_head;
                View includeHead = rootView.findViewById(id);
                if (includeHead != null) {
                    // The header is wrapped as soon as it is found, ahead of the remaining
                    // lookups.
                    ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);
                    // The arrow image is looked up under the ID jiantou, not a name matching the
                    // field ivArrow, so the layout must keep that exact ID.
                    id = R.id.jiantou;
                    ImageView ivArrow = (ImageView) rootView.findViewById(id);
                    if (ivArrow != null) {
                        id = R.id.ll_tips;
                        LinearLayout llTips = (LinearLayout) rootView.findViewById(id);
                        if (llTips != null) {
                            id = R.id.vip;
                            ImageView vip = (ImageView) rootView.findViewById(id);
                            if (vip != null) {
                                // The root must be a ConstraintLayout for this cast to succeed.
                                return new ActivityMemberExchangeBinding((ConstraintLayout) rootView,
                                        btnConfirm, etWord, binding_includeHead, ivArrow, llTips, vip);
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the nested ifs when any check above was false.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityMemberExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMemberExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout root itself; attaching is then done by hand,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_member_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
