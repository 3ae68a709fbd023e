/*
 * Wraps the activity_set_rule layout, whose LinearLayout root holds a TabLayout and a ViewPager.
 * inflate builds the layout detached and calls bind. bind looks up the tabs first and then the
 * pager, and throws a NullPointerException naming whichever of the two is absent first.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.ellerix.parent.R;

public final class ActivitySetRuleBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TabLayout tabs;

    @androidx.annotation.NonNull
    public final ViewPager viewPager;

    /**
     * Private, so both arguments have always been null-checked by bind before they reach this.
     */
    private ActivitySetRuleBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TabLayout tabs, @androidx.annotation.NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivitySetRuleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivitySetRuleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated LinearLayout, not the parent; if attachToParent is
        // true, parent must be non-null for the manual addView.
        View root = inflater.inflate(R.layout.activity_set_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivitySetRuleBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // If both views are absent, tabs is checked first, so the error names tabs.
            id = R.id.tabs;
            TabLayout tabs = (TabLayout) rootView.findViewById(id);
            if (tabs == null) {
                break missingId;
            }

            // The pager's ID is viewpager, all lower case, while the field is viewPager.
            id = R.id.viewpager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new ActivitySetRuleBinding((LinearLayout) rootView, tabs, viewPager);
        }
        // id still holds the ID that failed, so this names either tabs or viewpager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
