/*
 * Binds the fragment_trial_report_list layout, rooted at a LinearLayout, holding two calendar
 * images, a date text, a title bar, a refreshable list and one more image. Both inflate overloads
 * route through bind, which resolves seven IDs in order and either constructs the holder or
 * throws, naming the first missing ID. Two fields do not match their IDs: smartRefresh comes from
 * m_smart_refresh and ivTwoTop from tv_2top.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TrialReportListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCalendarLeft;

  @NonNull
  public final ImageView ivCalendarRight;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final RelativeLayout rlTimeSelectTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ImageView ivTwoTop;

  @NonNull
  public final TextView tvDate;

  private TrialReportListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCalendarLeft,
      @NonNull ImageView ivCalendarRight, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull RelativeLayout rlTimeSelectTitle, @NonNull RecyclerView rvList,
      @NonNull ImageView ivTwoTop, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivCalendarLeft = ivCalendarLeft;
    this.ivCalendarRight = ivCalendarRight;
    this.smartRefresh = smartRefresh;
    this.rlTimeSelectTitle = rlTimeSelectTitle;
    this.rvList = rvList;
    this.ivTwoTop = ivTwoTop;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so whether the view is attached depends on attachToParent alone;
    // the parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_trial_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialReportListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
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

      // The ID carries an m_ prefix that the field name drops, so renaming either side means
      // changing this lookup to match.
      id = R.id.m_smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.rl_time_select_title;
      RelativeLayout rlTimeSelectTitle = rootView.findViewById(id);
      if (rlTimeSelectTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // This ID has a tv_ prefix, yet the result is typed ImageView. findViewById casts on
      // assignment, so the layout must hold an ImageView or a subclass here or a
      // ClassCastException is thrown.
      id = R.id.tv_2top;
      ImageView ivTwoTop = rootView.findViewById(id);
      if (ivTwoTop == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, which places smartRefresh before
      // rlTimeSelectTitle and ivTwoTop before tvDate. The three ImageView parameters share a type,
      // so swapping them would still compile.
      return new TrialReportListBinding((LinearLayout) rootView, ivCalendarLeft, ivCalendarRight,
          smartRefresh, rlTimeSelectTitle, rvList, ivTwoTop, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
