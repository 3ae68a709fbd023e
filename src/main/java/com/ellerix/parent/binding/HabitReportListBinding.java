/*
 * Wraps the fragment_habit_report_list layout, a LinearLayout root with a RecyclerView and a title
 * TextView. inflate builds the tree, and bind looks up rv_habit and then tv_title. If either is
 * absent, bind throws with the missing ID's name, so both fields are set on every returned
 * instance.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class HabitReportListBinding implements ViewBinding {
    /**
     * Holds the view under rv_habit; the field name and the ID differ.
     */
    @NonNull
    public final RecyclerView habitList;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleText;

    private HabitReportListBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.habitList = recyclerView;
        this.titleText = textView;
    }

    @NonNull
    public static HabitReportListBinding bind(@NonNull View view) {
        // If rv_habit is missing, the lookup for tv_title is skipped and rv_habit is the ID named
        // in the exception.
        int i = R.id.rv_habit;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_habit);
        if (recyclerView != null) {
            i = R.id.tv_title;
            TextView textView = (TextView) view.findViewById(R.id.tv_title);
            if (textView != null) {
                // The cast assumes the root element of the layout is a LinearLayout.
                return new HabitReportListBinding((LinearLayout) view, recyclerView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static HabitReportListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attach.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static HabitReportListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout params; attachToParent controls whether the root is added to it.
        View inflate = layoutInflater.inflate(R.layout.fragment_habit_report_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
