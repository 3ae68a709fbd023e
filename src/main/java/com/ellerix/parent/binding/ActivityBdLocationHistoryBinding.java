/*
 * Inflates R.layout.activity_bd_location_history, or wraps an already inflated copy of it, and
 * keeps typed references to its title bar, date text, calendar arrows, zoom and top icons, map
 * container, refresh layout and list. Both inflate overloads end in bind. bind looks up each
 * required child by ID in a fixed order and hands them all to the private constructor, so every
 * public field is set once and is never null afterwards. The root must be a LinearLayout because
 * bind casts it. getRoot returns that same view for use as a content view or list child.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityBdLocationHistoryBinding implements ViewBinding {
    /**
     * Same object that bind received and cast; getRoot hands it out unchanged.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;


    /**
     * Looked up in bind by R.id.iv_2top, not by an ID spelled like this field, so renaming either
     * side means editing that lookup.
     */
    @androidx.annotation.NonNull
    public final ImageView ivTop;

    @androidx.annotation.NonNull
    public final ImageView ivCalendarLeft;

    @androidx.annotation.NonNull
    public final ImageView ivCalendarRight;

    @androidx.annotation.NonNull
    public final ImageView ivZoom;

    @androidx.annotation.NonNull
    public final SmartRefreshLayout mSmartRefresh;

    @androidx.annotation.NonNull
    public final RelativeLayout mapContainer;

    @androidx.annotation.NonNull
    public final RecyclerView rvList;

    @androidx.annotation.NonNull
    public final TitleBar titleBar;

    @androidx.annotation.NonNull
    public final TextView tvDate;


    /**
     * Private, so instances come only from bind, after each view has been found.
     */
    private ActivityBdLocationHistoryBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView ivTop,
                                             @androidx.annotation.NonNull ImageView ivCalendarLeft, @androidx.annotation.NonNull ImageView ivCalendarRight,
                                             @androidx.annotation.NonNull ImageView ivZoom, @androidx.annotation.NonNull SmartRefreshLayout mSmartRefresh,
                                             @androidx.annotation.NonNull RelativeLayout mapContainer, @androidx.annotation.NonNull RecyclerView rvList,
                                             @androidx.annotation.NonNull TitleBar titleBar, @androidx.annotation.NonNull TextView tvDate
    ) {
        this.rootView = rootView;
        this.ivTop = ivTop;
        this.ivCalendarLeft = ivCalendarLeft;
        this.ivCalendarRight = ivCalendarRight;
        this.ivZoom = ivZoom;
        this.mSmartRefresh = mSmartRefresh;
        this.mapContainer = mapContainer;
        this.rvList = rvList;
        this.titleBar = titleBar;
        this.tvDate = tvDate;
    }

    @androidx.annotation.NonNull
    @Override

    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityBdLocationHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not applied and the view is not
        // attached; the caller adds it where needed.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityBdLocationHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable  ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed as false here so that parent only supplies layout
        // params. Attaching is done by the addView below, which throws NullPointerException if
        // attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.activity_bd_location_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityBdLocationHistoryBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving this block means a required view is missing; id then holds its ID.
        int id;
        // Lookups run in this order and stop at the first miss, so with several views absent the
        // exception names only the first one in this sequence, e.g. iv_2top before tv_date.
        missingId: {
            id = R.id.iv_2top;
            ImageView ivTop = rootView.findViewById(id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.iv_calendar_left;
            ImageView ivCalendarLeft = rootView.findViewById(id);
            if (ivCalendarLeft == null) {
                break missingId;
            }

            id = R.id.iv_calendar_right;
            ImageView ivCalendarRight = rootView.findViewById(id);
            if (ivCalendarRight == null) {
                break missingId;
            }

            id = R.id.iv_zoom;
            ImageView ivZoom = rootView.findViewById(id);
            if (ivZoom == null) {
                break missingId;
            }

            id = R.id.m_smart_refresh;
            SmartRefreshLayout mSmartRefresh = rootView.findViewById(id);
            if (mSmartRefresh == null) {
                break missingId;
            }

            id = R.id.map_container;
            RelativeLayout mapContainer = rootView.findViewById(id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, for instance
            // when bind gets a child view instead of the layout root.
            return new ActivityBdLocationHistoryBinding((LinearLayout) rootView, ivTop,
                    ivCalendarLeft, ivCalendarRight, ivZoom, mSmartRefresh, mapContainer, rvList,
                    titleBar, tvDate);
        }
        // getResourceName turns the int ID into its full package:type/entry name, so the message
        // says which view is missing rather than showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
