/*
 * Binds the fragment_encourage_report layout, rooted at a CoordinatorLayout, to twenty public
 * fields: nineteen views and one nested EmptyBoxBinding. Callers either inflate through one of the
 * inflate overloads or hand an existing root to bind, and both paths end in bind. bind checks
 * every required ID in a fixed order and builds the holder only when all of them are present. The
 * fields are final and set once in the private constructor, so the binding mirrors the view tree
 * as it stood when bind ran.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.views.CustomRecyclerView;
import com.ellerix.parent.R;
import com.ellerix.parent.views.widget.ClickColumnChartView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class EncourageReportFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ClickColumnChartView chart;

  @NonNull
  public final ConstraintLayout clReport;

  @NonNull
  public final NestedScrollView includeEmpty;

  /**
   * Holds a child binding built by EmptyBoxBinding.bind over the view with ID
   * include_empty_content, so the views under it are reached through this object rather than
   * through separate fields here.
   */
  @NonNull
  public final EmptyBoxBinding includeEmptyContent;

  @NonNull
  public final ImageView ivTend;

  @NonNull
  public final LinearLayout llTaskCount;

  @NonNull
  public final CustomRecyclerView rvReport;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvCompareLast;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvTaskSum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleCredit;

  @NonNull
  public final TextView tvTitleFail;

  @NonNull
  public final TextView tvTitleFinish;

  @NonNull
  public final View viewSpace1;

  @NonNull
  public final View viewSpace2;

  private EncourageReportFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ClickColumnChartView chart, @NonNull ConstraintLayout clReport,
      @NonNull NestedScrollView includeEmpty, @NonNull EmptyBoxBinding includeEmptyContent,
      @NonNull ImageView ivTend, @NonNull LinearLayout llTaskCount,
      @NonNull CustomRecyclerView rvReport, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvCompareLast, @NonNull TextView tvCredit, @NonNull TextView tvDate,
      @NonNull TextView tvFail, @NonNull TextView tvFinish, @NonNull TextView tvTaskSum,
      @NonNull TextView tvTime, @NonNull TextView tvTitleCredit, @NonNull TextView tvTitleFail,
      @NonNull TextView tvTitleFinish, @NonNull View viewSpace1, @NonNull View viewSpace2) {
    this.rootView = rootView;
    this.chart = chart;
    this.clReport = clReport;
    this.includeEmpty = includeEmpty;
    this.includeEmptyContent = includeEmptyContent;
    this.ivTend = ivTend;
    this.llTaskCount = llTaskCount;
    this.rvReport = rvReport;
    this.smartRefresh = smartRefresh;
    this.tvCompareLast = tvCompareLast;
    this.tvCredit = tvCredit;
    this.tvDate = tvDate;
    this.tvFail = tvFail;
    this.tvFinish = tvFinish;
    this.tvTaskSum = tvTaskSum;
    this.tvTime = tvTime;
    this.tvTitleCredit = tvTitleCredit;
    this.tvTitleFail = tvTitleFail;
    this.tvTitleFinish = tvTitleFinish;
    this.viewSpace1 = viewSpace1;
    this.viewSpace2 = viewSpace2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root that was passed to bind, the top of the inflated tree that callers attach
    // or display.
    return rootView;
  }

  @NonNull
  public static EncourageReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncourageReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only contributes layout params. The explicit
    // addView below does the attaching and requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_encourage_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncourageReportFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest one in this sequence is reported.
      id = R.id.chart;
      // findViewById casts to the declared type on assignment, so a view with this ID but of
      // another class throws ClassCastException rather than breaking to missingId.
      ClickColumnChartView chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.cl_report;
      ConstraintLayout clReport = rootView.findViewById(id);
      if (clReport == null) {
        break missingId;
      }

      id = R.id.include_empty;
      NestedScrollView includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }

      id = R.id.include_empty_content;
      // Found as a plain View because it is handed on to EmptyBoxBinding.bind instead of being
      // stored directly.
      View includeEmptyContent = rootView.findViewById(id);
      if (includeEmptyContent == null) {
        break missingId;
      }
      // The included subtree is bound only after its root was found, so a missing include reports
      // include_empty_content. Any failure inside the nested bind comes from EmptyBoxBinding and
      // propagates out of this method.
      EmptyBoxBinding binding_includeEmptyContent = EmptyBoxBinding.bind(includeEmptyContent);

      id = R.id.iv_tend;
      ImageView ivTend = rootView.findViewById(id);
      if (ivTend == null) {
        break missingId;
      }

      id = R.id.ll_task_count;
      LinearLayout llTaskCount = rootView.findViewById(id);
      if (llTaskCount == null) {
        break missingId;
      }

      id = R.id.rv_report;
      CustomRecyclerView rvReport = rootView.findViewById(id);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_compare_last;
      TextView tvCompareLast = rootView.findViewById(id);
      if (tvCompareLast == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = rootView.findViewById(id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      TextView tvFail = rootView.findViewById(id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_task_sum;
      TextView tvTaskSum = rootView.findViewById(id);
      if (tvTaskSum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title_credit;
      TextView tvTitleCredit = rootView.findViewById(id);
      if (tvTitleCredit == null) {
        break missingId;
      }

      id = R.id.tv_title_fail;
      TextView tvTitleFail = rootView.findViewById(id);
      if (tvTitleFail == null) {
        break missingId;
      }

      id = R.id.tv_title_finish;
      TextView tvTitleFinish = rootView.findViewById(id);
      if (tvTitleFinish == null) {
        break missingId;
      }

      id = R.id.view_space_1;
      View viewSpace1 = rootView.findViewById(id);
      if (viewSpace1 == null) {
        break missingId;
      }

      id = R.id.view_space_2;
      View viewSpace2 = rootView.findViewById(id);
      if (viewSpace2 == null) {
        break missingId;
      }

      // The root cast needs the layout root to be a CoordinatorLayout, so a bind call on any other
      // view fails here after all the lookups succeeded.
      return new EncourageReportFragmentBinding((CoordinatorLayout) rootView, chart, clReport,
          includeEmpty, binding_includeEmptyContent, ivTend, llTaskCount, rvReport, smartRefresh,
          tvCompareLast, tvCredit, tvDate, tvFail, tvFinish, tvTaskSum, tvTime, tvTitleCredit,
          tvTitleFail, tvTitleFinish, viewSpace1, viewSpace2);
    }
    // Example: if tv_time is absent, id still holds R.id.tv_time when the block exits, so the
    // message carries the full package:id/tv_time resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
