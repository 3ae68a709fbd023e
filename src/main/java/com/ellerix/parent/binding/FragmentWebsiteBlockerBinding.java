/*
 * Binds fragment_website_blocker, a LinearLayout root containing three included copies of one
 * sub-layout, and exposes each copy as its own IncludeWebsiteBlockerBinding. bind finds
 * include_website_blocker1, 2 and 3 in that order and binds each included view as soon as it is
 * found. The three sub-bindings therefore share a class but refer to different view subtrees.
 * Either inflate overload ends in bind, so an instance exists only when all three includes are
 * present.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class FragmentWebsiteBlockerBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * The three fields share a type but are separate instances; each numeric suffix matches the
     * include id that field was found under.
     */
    @androidx.annotation.NonNull
    public final IncludeWebsiteBlockerBinding includeWebsiteBlocker1;

    @androidx.annotation.NonNull
    public final IncludeWebsiteBlockerBinding includeWebsiteBlocker2;

    @androidx.annotation.NonNull
    public final IncludeWebsiteBlockerBinding includeWebsiteBlocker3;

    private FragmentWebsiteBlockerBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull IncludeWebsiteBlockerBinding includeWebsiteBlocker1, @androidx.annotation.NonNull IncludeWebsiteBlockerBinding includeWebsiteBlocker2, @androidx.annotation.NonNull IncludeWebsiteBlockerBinding includeWebsiteBlocker3) {
        this.rootView = rootView;
        this.includeWebsiteBlocker1 = includeWebsiteBlocker1;
        this.includeWebsiteBlocker2 = includeWebsiteBlocker2;
        this.includeWebsiteBlocker3 = includeWebsiteBlocker3;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentWebsiteBlockerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentWebsiteBlockerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, since attaching would make it return parent instead of this
        // layout's root. addView attaches afterwards on request, and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_website_blocker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentWebsiteBlockerBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id always holds the include being searched for, so the error names the first absent one.
        // For example, if include_website_blocker2 is missing, blocker1 has already been bound,
        // but that sub-binding is simply discarded when the exception is thrown.
        missingId: {
            id = R.id.include_website_blocker1;
            View includeWebsiteBlocker1 = rootView.findViewById(id);
            if (includeWebsiteBlocker1 != null) {
                // Binding happens before the next lookup, so a failure inside
                // IncludeWebsiteBlockerBinding.bind for the first include surfaces before
                // include_website_blocker2 is ever checked.
                IncludeWebsiteBlockerBinding binding_includeWebsiteBlocker1 = IncludeWebsiteBlockerBinding.bind(includeWebsiteBlocker1);
                id = R.id.include_website_blocker2;
                View includeWebsiteBlocker2 = rootView.findViewById(id);
                if (includeWebsiteBlocker2 != null) {
                    IncludeWebsiteBlockerBinding binding_includeWebsiteBlocker2 = IncludeWebsiteBlockerBinding.bind(includeWebsiteBlocker2);
                    id = R.id.include_website_blocker3;
                    View includeWebsiteBlocker3 = rootView.findViewById(id);
                    if (includeWebsiteBlocker3 != null) {
                        IncludeWebsiteBlockerBinding binding_includeWebsiteBlocker3 = IncludeWebsiteBlockerBinding.bind(includeWebsiteBlocker3);
                        // Reached only with all three sub-bindings built; the root must be a
                        // LinearLayout for the cast.
                        return new FragmentWebsiteBlockerBinding((LinearLayout) rootView, binding_includeWebsiteBlocker1, binding_includeWebsiteBlocker2, binding_includeWebsiteBlocker3);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
