/*
 * Links the dialog_habit_icon_selector layout to Java code. It holds the FrameLayout root plus
 * seven children: a selected-icon image, a divider, back, save and title texts, a ViewPager2 of
 * icons and a page indicator. inflate builds the tree and hands it to bind. bind is the only
 * caller of the private constructor; it checks each id in turn and throws, naming the first absent
 * id, so a returned instance has every child field set.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.zhpan.indicator.IndicatorView;

/**
 * 图标选择框布局数据绑定类
 */
public final class HabitIconSelectorBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final View divider;

    @androidx.annotation.NonNull
    public final IndicatorView indicator;

    /**
     * Filled from R.id.vp_icon_list. The paired indicator field comes from R.id.view_indicator and
     * is an IndicatorView from the com.zhpan.indicator library.
     */
    @androidx.annotation.NonNull
    public final ViewPager2 vpIconList;

    @androidx.annotation.NonNull
    public final TextView backText;

    @androidx.annotation.NonNull
    public final TextView saveText;

    @androidx.annotation.NonNull
    public final ImageView selectedIcon;

    @androidx.annotation.NonNull
    public final TextView titleText;

    /**
     * The parameter order differs from the field declaration order and follows the lookup order in
     * bind, with selectedIcon second. backText, saveText and titleText share a type, so swapping
     * them at the call site would compile but bind the wrong texts.
     */
    private HabitIconSelectorBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull ImageView selectedIcon,
                                     @androidx.annotation.NonNull View divider, @androidx.annotation.NonNull TextView backText,
                                     @androidx.annotation.NonNull TextView saveText, @androidx.annotation.NonNull TextView titleText,
                                     @androidx.annotation.NonNull IndicatorView indicator, @androidx.annotation.NonNull ViewPager2 vpIconList) {
        this.rootView = rootView;
        this.divider = divider;
        this.indicator = indicator;
        this.vpIconList = vpIconList;
        this.backText = backText;
        this.saveText = saveText;
        this.selectedIcon = selectedIcon;
        this.titleText = titleText;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static HabitIconSelectorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HabitIconSelectorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply only the root's LayoutParams. Attachment is done by
        // hand just after, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_habit_icon_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static HabitIconSelectorBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;

        // Any break leaves the block early with id set to the view that was not found. Example: if
        // iv_selected_icon and line_divider are found but tv_back is not, the exception names
        // tv_back and the rest are never checked.
        missingId:
        {
            id = R.id.iv_selected_icon;
            ImageView selectedIcon = rootView.findViewById(id);
            if (selectedIcon == null) {
                break missingId;
            }

            id = R.id.line_divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView backText = rootView.findViewById(id);
            if (backText == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView saveText = rootView.findViewById(id);
            if (saveText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_indicator;
            IndicatorView indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.vp_icon_list;
            ViewPager2 vpIconList = rootView.findViewById(id);
            if (vpIconList == null) {
                break missingId;
            }

            // Casts the root to FrameLayout only after all seven children are found. A root of
            // another class throws ClassCastException here.
            return new HabitIconSelectorBinding((FrameLayout) rootView, selectedIcon, divider, backText, saveText, titleText, indicator, vpIconList);
        }
        // getResourceName turns the failing id into package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
