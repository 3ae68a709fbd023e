/*
 * Holds typed references to the activity_app_category layout: four category item sub-bindings, a
 * back-header sub-binding and a LinearLayout content container under a ConstraintLayout root. The
 * inflate overloads create the view tree and hand its root to bind. Callers with an already
 * inflated root can call bind directly. bind looks up each required view by ID in a fixed order
 * and wraps each included layout in its own binding class. It then builds the instance through the
 * private constructor, so every field is set once and is never null afterward.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class AppCategoryBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final AppCategoryItemBinding category1;

    @androidx.annotation.NonNull
    public final AppCategoryItemBinding category2;

    @androidx.annotation.NonNull
    public final AppCategoryItemBinding category3;

    @androidx.annotation.NonNull
    public final AppCategoryItemBinding category4;

    @androidx.annotation.NonNull
    public final ContentBackBinding head;

    @androidx.annotation.NonNull
    public final LinearLayout content;


    /** The same views under the names the screens use. */
    @androidx.annotation.NonNull
    public final AppCategoryItemBinding includeAppCategory1, includeAppCategory2, includeAppCategory3, includeAppCategory4;

    private AppCategoryBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull AppCategoryItemBinding category1,
            @androidx.annotation.NonNull AppCategoryItemBinding category2,
            @androidx.annotation.NonNull AppCategoryItemBinding category3,
            @androidx.annotation.NonNull AppCategoryItemBinding category4,
            @androidx.annotation.NonNull ContentBackBinding head,
            @androidx.annotation.NonNull LinearLayout content) {
        this.rootView = rootView;
        this.category1 = category1;
        this.category2 = category2;
        this.category3 = category3;
        this.category4 = category4;
        this.head = head;
        this.content = content;
        // Each alias is assigned from the same parameter as its categoryN field, so both names
        // always reach the same binding object. A new category needs an assignment in both groups.
        this.includeAppCategory1 = category1;
        this.includeAppCategory2 = category2;
        this.includeAppCategory3 = category3;
        this.includeAppCategory4 = category4;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static AppCategoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AppCategoryBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false and attaches by hand, so bind receives the layout root rather than
        // parent. A non-null parent still supplies the root's LayoutParams. With attachToParent
        // true, parent must not be null, or addView fails.
        View root = inflater.inflate(R.layout.activity_app_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AppCategoryBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing required view breaks out to report its ID.
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id naming the first
        // absent view. For example, if the first three category includes exist but
        // include_app_category4 does not, the message names include_app_category4, and the head
        // and content lookups never run.
        missingId:
        {
            id = R.id.include_app_category1;
            View category1 = rootView.findViewById(id);
            if (category1 == null) {
                break missingId;
            }
            // Each item binding is built as soon as its include is found, so anything thrown by
            // AppCategoryItemBinding.bind propagates before later IDs are checked.
            AppCategoryItemBinding binding_category1 = AppCategoryItemBinding.bind(category1);

            id = R.id.include_app_category2;
            View category2 = rootView.findViewById(id);
            if (category2 == null) {
                break missingId;
            }
            AppCategoryItemBinding binding_category2 = AppCategoryItemBinding.bind(category2);

            id = R.id.include_app_category3;
            View category3 = rootView.findViewById(id);
            if (category3 == null) {
                break missingId;
            }
            AppCategoryItemBinding binding_category3 = AppCategoryItemBinding.bind(category3);

            id = R.id.include_app_category4;
            View category4 = rootView.findViewById(id);
            if (category4 == null) {
                break missingId;
            }
            AppCategoryItemBinding binding_category4 = AppCategoryItemBinding.bind(category4);

            id = R.id.include_head;
            View head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }
            ContentBackBinding binding_head = ContentBackBinding.bind(head);

            id = R.id.ll_content;
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout. The four
            // item bindings share a type, so swapping two arguments here would still compile.
            return new AppCategoryBinding((ConstraintLayout) rootView, binding_category1,
                    binding_category2, binding_category3, binding_category4, binding_head, content
            );
        }
        // Reached only by a break. getResourceName turns the numeric ID left in id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
