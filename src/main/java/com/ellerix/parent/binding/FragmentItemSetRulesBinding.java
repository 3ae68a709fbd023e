/*
 * Binds the set-rules item layout, which has one select button, three separator views and seven
 * TextViews, so callers get them as typed final fields. inflate builds the view tree and delegates
 * to bind. bind fetches each child by id and stops at the first absent one with a
 * NullPointerException carrying its resource name. Otherwise it returns a binding whose fields
 * stay fixed for its lifetime.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class FragmentItemSetRulesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSelect;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final TextView tvItemAppblockerDesc1;

    @NonNull
    public final TextView tvItemAppblockerDesc2;

    @NonNull
    public final TextView tvItemAppblockerTitle;

    @NonNull
    public final TextView tvItemWebfilterDesc1;

    @NonNull
    public final TextView tvItemWebfilterTitle;

    @NonNull
    public final TextView tvScreenTime;

    @NonNull
    public final TextView tvScreenTimeDesc;

    /**
     * Only bind reaches this, with every view already found. Several parameters share the TextView
     * or View type, so the argument order in bind must match this signature exactly.
     */
    private FragmentItemSetRulesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSelect,
            @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull TextView tvItemAppblockerDesc1,
            @NonNull TextView tvItemAppblockerDesc2, @NonNull TextView tvItemAppblockerTitle,
            @NonNull TextView tvItemWebfilterDesc1, @NonNull TextView tvItemWebfilterTitle,
            @NonNull TextView tvScreenTime, @NonNull TextView tvScreenTimeDesc) {
        this.rootView = rootView;
        this.btnSelect = btnSelect;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.tvItemAppblockerDesc1 = tvItemAppblockerDesc1;
        this.tvItemAppblockerDesc2 = tvItemAppblockerDesc2;
        this.tvItemAppblockerTitle = tvItemAppblockerTitle;
        this.tvItemWebfilterDesc1 = tvItemWebfilterDesc1;
        this.tvItemWebfilterTitle = tvItemWebfilterTitle;
        this.tvScreenTime = tvScreenTime;
        this.tvScreenTimeDesc = tvScreenTimeDesc;
    }

    /**
     * Returns the ConstraintLayout passed to bind, narrowed from ViewBinding's View return type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attach, so the root gets no LayoutParams from a parent until the
     * caller adds it somewhere.
     */
    @NonNull
    public static FragmentItemSetRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentItemSetRulesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false still applies the root's layout_ attributes
        // through parent's LayoutParams, while attaching waits for the explicit step below.
        View root = inflater.inflate(R.layout.fragment_item_set_rules, parent, false);
        // parent must be non-null when attachToParent is true. The root is added before bind runs,
        // so it stays attached even if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the button, the three lines and the seven TextViews in that order. Only the first
     * absent id is reported, because the search stops there.
     */
    @NonNull
    public static FragmentItemSetRulesBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so a break leaves it pointing at the
        // child that was not found.
        missingId: {
            id = R.id.btn_select;
            Button btnSelect = (Button)rootView.findViewById(id);
            if (btnSelect == null) {
                break missingId;
            }

            // Untyped View lookups accept any view class under line1, line2 and line3, since there
            // is no cast.
            id = R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = rootView.findViewById(id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.tv_item_appblocker_desc1;
            TextView tvItemAppblockerDesc1 = (TextView)rootView.findViewById(id);
            if (tvItemAppblockerDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_item_appblocker_desc2;
            TextView tvItemAppblockerDesc2 = (TextView)rootView.findViewById(id);
            if (tvItemAppblockerDesc2 == null) {
                break missingId;
            }

            id = R.id.tv_item_appblocker_title;
            TextView tvItemAppblockerTitle = (TextView)rootView.findViewById(id);
            if (tvItemAppblockerTitle == null) {
                break missingId;
            }

            id = R.id.tv_item_webfilter_desc1;
            TextView tvItemWebfilterDesc1 = (TextView)rootView.findViewById(id);
            if (tvItemWebfilterDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_item_webfilter_title;
            TextView tvItemWebfilterTitle = (TextView)rootView.findViewById(id);
            if (tvItemWebfilterTitle == null) {
                break missingId;
            }

            id = R.id.tv_screen_time;
            TextView tvScreenTime = (TextView)rootView.findViewById(id);
            if (tvScreenTime == null) {
                break missingId;
            }

            id = R.id.tv_screen_time_desc;
            TextView tvScreenTimeDesc = (TextView)rootView.findViewById(id);
            if (tvScreenTimeDesc == null) {
                break missingId;
            }

            // The ConstraintLayout cast of rootView happens only after all eleven lookups succeed,
            // so a wrong root type shows up as a ClassCastException here.
            return new FragmentItemSetRulesBinding((ConstraintLayout) rootView, btnSelect, line1,
                    line2, line3, tvItemAppblockerDesc1, tvItemAppblockerDesc2, tvItemAppblockerTitle,
                    tvItemWebfilterDesc1, tvItemWebfilterTitle, tvScreenTime, tvScreenTimeDesc);
        }
        // For example, if tv_screen_time is absent, id equals R.id.tv_screen_time and the message
        // ends with its resource name, in the form package:id/tv_screen_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
