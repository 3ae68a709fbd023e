/*
 * Holds the views of the activity_child_phone layout: a RecyclerView, a CheckBox, a Button, the
 * views under cl_empty and an included head binding. The inflate overloads build the layout and
 * hand the root to bind. bind resolves eight children by ID in a fixed order, stops at the first
 * one missing and throws with its resource name. A returned instance therefore has every field
 * set, and getRoot gives back the ConstraintLayout root that all of them live under.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class ChildPhoneBinding implements ViewBinding {
    @NonNull
    public final Button btnSave;
    @NonNull
    public final CheckBox cbAll;
    @NonNull
    public final ConstraintLayout clEmpty;
    /**
     * The root is private and exposed only through getRoot; it is the same view that was passed to
     * bind.
     */
    @NonNull
    private final ConstraintLayout clRoot;
    /**
     * Wraps the layout included under R.id.include; its own child lookups run inside
     * ContentBackBinding.bind before the remaining IDs here are checked.
     */
    @NonNull
    public final ContentBackBinding include;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final LinearLayout llControl;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvEmpty;

    private ChildPhoneBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull CheckBox checkBox, @NonNull ConstraintLayout constraintLayout2, @NonNull ContentBackBinding contentBackBinding, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.clRoot = constraintLayout;
        this.btnSave = button;
        this.cbAll = checkBox;
        this.clEmpty = constraintLayout2;
        this.include = contentBackBinding;
        this.ivEmpty = imageView;
        this.llControl = linearLayout;
        this.rvList = recyclerView;
        this.tvEmpty = textView;
    }

    @NonNull
    public static ChildPhoneBinding bind(@NonNull View view) {
        // Each step sets i before its lookup, so on failure the message names the view that was
        // not found. Order matters only for which ID gets reported: if both iv_empty and tv_empty
        // are absent, iv_empty is named because it is checked first.
        int i = R.id.btn_save;
        Button button = (Button) view.findViewById(R.id.btn_save);
        if (button != null) {
            i = R.id.cb_all;
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_all);
            if (checkBox != null) {
                i = R.id.cl_empty;
                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.cl_empty);
                if (constraintLayout != null) {
                    i = R.id.include;
                    View findViewById = view.findViewById(R.id.include);
                    if (findViewById != null) {
                        // Built as soon as the include view is found; if this call throws, the
                        // lookups from iv_empty onward never run.
                        ContentBackBinding bind = ContentBackBinding.bind(findViewById);
                        i = R.id.iv_empty;
                        ImageView imageView = (ImageView) view.findViewById(R.id.iv_empty);
                        if (imageView != null) {
                            i = R.id.ll_control;
                            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_control);
                            if (linearLayout != null) {
                                i = R.id.rv_list;
                                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
                                if (recyclerView != null) {
                                    i = R.id.tv_empty;
                                    TextView textView = (TextView) view.findViewById(R.id.tv_empty);
                                    if (textView != null) {
                                        // The root is cast to ConstraintLayout, so the layout's
                                        // top element must be of that type.
                                        return new ChildPhoneBinding((ConstraintLayout) view, button, checkBox, constraintLayout, bind, imageView, linearLayout, recyclerView, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ChildPhoneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no parent layout params and stays detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ChildPhoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attach false even when a parent is given, so the parent only supplies
        // layout params. attachToParent decides whether the root is added.
        View inflate = layoutInflater.inflate(R.layout.activity_child_phone, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.clRoot;
    }
}
