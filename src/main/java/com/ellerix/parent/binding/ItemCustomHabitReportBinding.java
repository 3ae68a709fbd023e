/*
 * Binds the item_custom_habit_report layout, rooted at a CardView, to six TextView fields so a
 * caller can fill them without its own lookups. The inflate overloads create the view tree and
 * delegate to bind. bind resolves the six IDs in a fixed order and either builds the binding or
 * throws, naming the first ID it could not find.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ellerix.parent.R;

public final class ItemCustomHabitReportBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final CardView rootView;

    @androidx.annotation.NonNull
    public final TextView btn;

    @androidx.annotation.NonNull
    public final TextView tvCredit;

    @androidx.annotation.NonNull
    public final TextView tvDay;

    @androidx.annotation.NonNull
    public final TextView tvDayLabel;

    @androidx.annotation.NonNull
    public final TextView tvName;

    @androidx.annotation.NonNull
    public final TextView tvTime;

    /**
     * Private so that only bind, after checking all six views for null, can create an instance.
     */
    private ItemCustomHabitReportBinding(@androidx.annotation.NonNull CardView rootView, @androidx.annotation.NonNull TextView btn, @androidx.annotation.NonNull TextView tvCredit, @androidx.annotation.NonNull TextView tvDay, @androidx.annotation.NonNull TextView tvDayLabel, @androidx.annotation.NonNull TextView tvName, @androidx.annotation.NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btn = btn;
        this.tvCredit = tvCredit;
        this.tvDay = tvDay;
        this.tvDayLabel = tvDayLabel;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @androidx.annotation.NonNull
    public CardView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemCustomHabitReportBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemCustomHabitReportBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout parameters only. Attaching happens through addView when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_custom_habit_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemCustomHabitReportBinding bind(@androidx.annotation.NonNull View rootView) {

        int id;
        // Lookups run btn, tv_credit, tv_day, tv_day_label, tv_name, tv_time. If tv_day_label is
        // missing, the first three succeed, the break leaves id at R.id.tv_day_label and the
        // message names that ID; tv_name and tv_time are not searched.
        missingId:
        {
            id = R.id.btn;
            TextView btn = rootView.findViewById(id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.tv_credit;
            TextView tvCredit = rootView.findViewById(id);
            if (tvCredit == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = rootView.findViewById(id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_day_label;
            TextView tvDayLabel = rootView.findViewById(id);
            if (tvDayLabel == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The root passed to bind must be a CardView, or this cast throws ClassCastException
            // even after all six lookups succeeded.
            return new ItemCustomHabitReportBinding((CardView) rootView, btn, tvCredit, tvDay,
                    tvDayLabel, tvName, tvTime);
        }
        // getResourceName turns the numeric ID into its resource name so the exception text is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
