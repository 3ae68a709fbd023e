/*
 * Collects the nineteen children of the layout_set_time layout under a ConstraintLayout root:
 * seven CheckBoxes, two ExpandableLayouts, two RelativeLayouts, two ScreenTimeWheelViews, a
 * Switch, a LinearLayout and four TextViews. Both inflate overloads inflate the layout and pass
 * the root to bind, the one place that looks up each child, checks that it is present and calls
 * the private constructor. bind works through the IDs in alphabetical order and stops at the first
 * missing one, throwing with its resource name, so a returned binding has every field set.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.parent.R;
import com.ellerix.parent.views.ScreenTimeWheelView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class LayoutSetTimeBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Each of the seven CheckBox fields is filled from the cb_ ID matching its name, and bind
     * checks all seven before any other view.
     */
    @androidx.annotation.NonNull
    public final CheckBox cbFri;

    @androidx.annotation.NonNull
    public final CheckBox cbMon;

    @androidx.annotation.NonNull
    public final CheckBox cbSat;

    @androidx.annotation.NonNull
    public final CheckBox cbSun;

    @androidx.annotation.NonNull
    public final CheckBox cbThu;

    @androidx.annotation.NonNull
    public final CheckBox cbTue;

    @androidx.annotation.NonNull
    public final CheckBox cbWed;

    @androidx.annotation.NonNull
    public final ExpandableLayout expandableLayoutEnd;

    @androidx.annotation.NonNull
    public final ExpandableLayout expandableLayoutStart;

    @androidx.annotation.NonNull
    public final LinearLayout linearLayout;

    @androidx.annotation.NonNull
    public final RelativeLayout rlEnd;

    @androidx.annotation.NonNull
    public final RelativeLayout rlStart;

    @androidx.annotation.NonNull
    public final Switch swEmail;

    @androidx.annotation.NonNull
    public final TextView textView6;

    @androidx.annotation.NonNull
    public final TextView tvEndTime;

    @androidx.annotation.NonNull
    public final TextView tvSetGuardTime;

    @androidx.annotation.NonNull
    public final TextView tvStartTime;

    /**
     * Two fields share the ScreenTimeWheelView type; bind fills them from wheelview_end and
     * wheelview_start respectively, and only the IDs tell them apart.
     */
    @androidx.annotation.NonNull
    public final ScreenTimeWheelView wheelviewEnd;

    @androidx.annotation.NonNull
    public final ScreenTimeWheelView wheelviewStart;

    /**
     * Arguments are positional and several share a type, among them seven CheckBoxes, four
     * TextViews and two ScreenTimeWheelViews. Swapping two of the same type still compiles but
     * binds a field to the wrong view, so keep this order matched with the call in bind.
     */
    private LayoutSetTimeBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull CheckBox cbFri, @androidx.annotation.NonNull CheckBox cbMon, @androidx.annotation.NonNull CheckBox cbSat, @androidx.annotation.NonNull CheckBox cbSun, @androidx.annotation.NonNull CheckBox cbThu, @androidx.annotation.NonNull CheckBox cbTue, @androidx.annotation.NonNull CheckBox cbWed, @androidx.annotation.NonNull ExpandableLayout expandableLayoutEnd, @androidx.annotation.NonNull ExpandableLayout expandableLayoutStart, @androidx.annotation.NonNull LinearLayout linearLayout, @androidx.annotation.NonNull RelativeLayout rlEnd, @androidx.annotation.NonNull RelativeLayout rlStart, @androidx.annotation.NonNull Switch swEmail, @androidx.annotation.NonNull TextView textView6, @androidx.annotation.NonNull TextView tvEndTime, @androidx.annotation.NonNull TextView tvSetGuardTime, @androidx.annotation.NonNull TextView tvStartTime, @androidx.annotation.NonNull ScreenTimeWheelView wheelviewEnd, @androidx.annotation.NonNull ScreenTimeWheelView wheelviewStart) {
        this.rootView = rootView;
        this.cbFri = cbFri;
        this.cbMon = cbMon;
        this.cbSat = cbSat;
        this.cbSun = cbSun;
        this.cbThu = cbThu;
        this.cbTue = cbTue;
        this.cbWed = cbWed;
        this.expandableLayoutEnd = expandableLayoutEnd;
        this.expandableLayoutStart = expandableLayoutStart;
        this.linearLayout = linearLayout;
        this.rlEnd = rlEnd;
        this.rlStart = rlStart;
        this.swEmail = swEmail;
        this.textView6 = textView6;
        this.tvEndTime = tvEndTime;
        this.tvSetGuardTime = tvSetGuardTime;
        this.tvStartTime = tvStartTime;
        this.wheelviewEnd = wheelviewEnd;
        this.wheelviewStart = wheelviewStart;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received, not the parent it may have been
        // added to.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutSetTimeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Returns a detached root; with no parent the inflater builds no layout parameters from
        // the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutSetTimeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the parent only informs the root's layout parameters, and a
        // true attachToParent requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_set_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutSetTimeBinding bind(@androidx.annotation.NonNull View rootView) {

        // Declared before the labeled block so the error path can read which lookup last ran.
        int id;
        missingId:
        {
            // Lookups follow the alphabetical order of the IDs, so cb_fri is checked first; if
            // both cb_fri and cb_mon are missing, only cb_fri is named.
            id = R.id.cb_fri;
            CheckBox cbFri = rootView.findViewById(id);
            if (cbFri == null) {
                break missingId;
            }

            id = R.id.cb_mon;
            CheckBox cbMon = rootView.findViewById(id);
            if (cbMon == null) {
                break missingId;
            }

            id = R.id.cb_sat;
            CheckBox cbSat = rootView.findViewById(id);
            if (cbSat == null) {
                break missingId;
            }

            id = R.id.cb_sun;
            CheckBox cbSun = rootView.findViewById(id);
            if (cbSun == null) {
                break missingId;
            }

            id = R.id.cb_thu;
            CheckBox cbThu = rootView.findViewById(id);
            if (cbThu == null) {
                break missingId;
            }

            id = R.id.cb_tue;
            CheckBox cbTue = rootView.findViewById(id);
            if (cbTue == null) {
                break missingId;
            }

            id = R.id.cb_wed;
            CheckBox cbWed = rootView.findViewById(id);
            if (cbWed == null) {
                break missingId;
            }

            id = R.id.expandable_layout_end;
            // The variable's type fixes findViewById's result type, so a view with this ID of
            // another class throws ClassCastException rather than reaching the missing-ID path.
            ExpandableLayout expandableLayoutEnd = rootView.findViewById(id);
            if (expandableLayoutEnd == null) {
                break missingId;
            }

            id = R.id.expandable_layout_start;
            ExpandableLayout expandableLayoutStart = rootView.findViewById(id);
            if (expandableLayoutStart == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.rl_end;
            RelativeLayout rlEnd = rootView.findViewById(id);
            if (rlEnd == null) {
                break missingId;
            }

            id = R.id.rl_start;
            RelativeLayout rlStart = rootView.findViewById(id);
            if (rlStart == null) {
                break missingId;
            }

            id = R.id.sw_email;
            Switch swEmail = rootView.findViewById(id);
            if (swEmail == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = rootView.findViewById(id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = rootView.findViewById(id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_set_guard_time;
            TextView tvSetGuardTime = rootView.findViewById(id);
            if (tvSetGuardTime == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = rootView.findViewById(id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.wheelview_end;
            ScreenTimeWheelView wheelviewEnd = rootView.findViewById(id);
            if (wheelviewEnd == null) {
                break missingId;
            }

            // This is the last lookup. If wheelview_start is missing, the eighteen before it
            // succeed and id holds R.id.wheelview_start when the break happens.
            id = R.id.wheelview_start;
            ScreenTimeWheelView wheelviewStart = rootView.findViewById(id);
            if (wheelviewStart == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast, and the nineteen children must
            // follow the constructor's positional order.
            return new LayoutSetTimeBinding((ConstraintLayout) rootView, cbFri, cbMon, cbSat, cbSun,
                    cbThu, cbTue, cbWed, expandableLayoutEnd, expandableLayoutStart, linearLayout,
                    rlEnd, rlStart, swEmail, textView6, tvEndTime, tvSetGuardTime, tvStartTime,
                    wheelviewEnd, wheelviewStart);
        }
        // getResourceName converts the integer ID into its resource name, so the exception text
        // shows a name ending in id/wheelview_start instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
