/*
 * Binds the fragment_custom_habit_total_report layout, whose root is a NestedScrollView, to typed
 * fields for its child views. The inflate overloads inflate the layout and delegate to bind, which
 * resolves all eighteen child ids under the root. Only after every lookup succeeds does the
 * private constructor store them, so each field is set once and never null. Code that inflates the
 * layout itself can pass the resulting root to bind.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class CustomHabitTotalReportFragmentBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which returns it typed as a
   * NestedScrollView rather than a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View bgSummary;

  @NonNull
  public final ConstraintLayout clReportStatistics1;

  @NonNull
  public final ConstraintLayout clReportStatistics2;

  @NonNull
  public final ImageView ivSummary;

  @NonNull
  public final TextView tvCheckDetail;

  @NonNull
  public final TextView tvCompletionRateTitle;

  @NonNull
  public final TextView tvCurrentInsist;

  @NonNull
  public final TextView tvCurrentInsistTitle;

  @NonNull
  public final TextView tvFirstCompletion;

  @NonNull
  public final TextView tvFirstCompletionTitle;

  @NonNull
  public final TextView tvHighestInsist;

  @NonNull
  public final TextView tvHighestInsistTitle;

  @NonNull
  public final TextView tvRecentCompletion;

  @NonNull
  public final TextView tvRecentCompletionTitle;

  @NonNull
  public final TextView tvSummary1;

  @NonNull
  public final TextView tvSummary2;

  @NonNull
  public final TextView tvSummaryNum;

  @NonNull
  public final TextView tvTotalCompletion;

  private CustomHabitTotalReportFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull View bgSummary, @NonNull ConstraintLayout clReportStatistics1,
      @NonNull ConstraintLayout clReportStatistics2, @NonNull ImageView ivSummary,
      @NonNull TextView tvCheckDetail, @NonNull TextView tvCompletionRateTitle,
      @NonNull TextView tvCurrentInsist, @NonNull TextView tvCurrentInsistTitle,
      @NonNull TextView tvFirstCompletion, @NonNull TextView tvFirstCompletionTitle,
      @NonNull TextView tvHighestInsist, @NonNull TextView tvHighestInsistTitle,
      @NonNull TextView tvRecentCompletion, @NonNull TextView tvRecentCompletionTitle,
      @NonNull TextView tvSummary1, @NonNull TextView tvSummary2, @NonNull TextView tvSummaryNum,
      @NonNull TextView tvTotalCompletion) {
    this.rootView = rootView;
    this.bgSummary = bgSummary;
    this.clReportStatistics1 = clReportStatistics1;
    this.clReportStatistics2 = clReportStatistics2;
    this.ivSummary = ivSummary;
    this.tvCheckDetail = tvCheckDetail;
    this.tvCompletionRateTitle = tvCompletionRateTitle;
    this.tvCurrentInsist = tvCurrentInsist;
    this.tvCurrentInsistTitle = tvCurrentInsistTitle;
    this.tvFirstCompletion = tvFirstCompletion;
    this.tvFirstCompletionTitle = tvFirstCompletionTitle;
    this.tvHighestInsist = tvHighestInsist;
    this.tvHighestInsistTitle = tvHighestInsistTitle;
    this.tvRecentCompletion = tvRecentCompletion;
    this.tvRecentCompletionTitle = tvRecentCompletionTitle;
    this.tvSummary1 = tvSummary1;
    this.tvSummary2 = tvSummary2;
    this.tvSummaryNum = tvSummaryNum;
    this.tvTotalCompletion = tvTotalCompletion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookup order follows the fields, so when several views are absent the one named is the first
   * in that order. If tv_summary_1 and tv_total_completion are both absent, the block is left at
   * tv_summary_1 and the later lookups never run. findViewById searches the whole subtree, so
   * children nested under the scroll view's content are found directly, without resolving their
   * containers first.
   */
  @NonNull
  public static CustomHabitTotalReportFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which the exception below reports.
    int id;
    missingId: {
      id = R.id.bg_summary;
      // Fetched as a plain View, so any widget type under bg_summary passes; only its absence
      // stops the binding.
      View bgSummary = rootView.findViewById(id);
      if (bgSummary == null) {
        break missingId;
      }

      id = R.id.cl_report_statistics_1;
      // Unlike bgSummary this lookup is typed. A view under cl_report_statistics_1 that is not a
      // ConstraintLayout throws ClassCastException here rather than breaking out with its id.
      ConstraintLayout clReportStatistics1 = rootView.findViewById(id);
      if (clReportStatistics1 == null) {
        break missingId;
      }

      id = R.id.cl_report_statistics_2;
      ConstraintLayout clReportStatistics2 = rootView.findViewById(id);
      if (clReportStatistics2 == null) {
        break missingId;
      }

      id = R.id.iv_summary;
      ImageView ivSummary = rootView.findViewById(id);
      if (ivSummary == null) {
        break missingId;
      }

      id = R.id.tv_check_detail;
      TextView tvCheckDetail = rootView.findViewById(id);
      if (tvCheckDetail == null) {
        break missingId;
      }

      id = R.id.tv_completion_rate_title;
      TextView tvCompletionRateTitle = rootView.findViewById(id);
      if (tvCompletionRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_insist;
      TextView tvCurrentInsist = rootView.findViewById(id);
      if (tvCurrentInsist == null) {
        break missingId;
      }

      id = R.id.tv_current_insist_title;
      TextView tvCurrentInsistTitle = rootView.findViewById(id);
      if (tvCurrentInsistTitle == null) {
        break missingId;
      }

      id = R.id.tv_first_completion;
      TextView tvFirstCompletion = rootView.findViewById(id);
      if (tvFirstCompletion == null) {
        break missingId;
      }

      id = R.id.tv_first_completion_title;
      TextView tvFirstCompletionTitle = rootView.findViewById(id);
      if (tvFirstCompletionTitle == null) {
        break missingId;
      }

      id = R.id.tv_highest_insist;
      TextView tvHighestInsist = rootView.findViewById(id);
      if (tvHighestInsist == null) {
        break missingId;
      }

      id = R.id.tv_highest_insist_title;
      TextView tvHighestInsistTitle = rootView.findViewById(id);
      if (tvHighestInsistTitle == null) {
        break missingId;
      }

      id = R.id.tv_recent_completion;
      TextView tvRecentCompletion = rootView.findViewById(id);
      if (tvRecentCompletion == null) {
        break missingId;
      }

      id = R.id.tv_recent_completion_title;
      TextView tvRecentCompletionTitle = rootView.findViewById(id);
      if (tvRecentCompletionTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary_1;
      TextView tvSummary1 = rootView.findViewById(id);
      if (tvSummary1 == null) {
        break missingId;
      }

      id = R.id.tv_summary_2;
      TextView tvSummary2 = rootView.findViewById(id);
      if (tvSummary2 == null) {
        break missingId;
      }

      id = R.id.tv_summary_num;
      TextView tvSummaryNum = rootView.findViewById(id);
      if (tvSummaryNum == null) {
        break missingId;
      }

      id = R.id.tv_total_completion;
      TextView tvTotalCompletion = rootView.findViewById(id);
      if (tvTotalCompletion == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView; a different root type throws
      // ClassCastException even after all eighteen lookups succeed.
      return new CustomHabitTotalReportFragmentBinding((NestedScrollView) rootView, bgSummary,
          clReportStatistics1, clReportStatistics2, ivSummary, tvCheckDetail, tvCompletionRateTitle,
          tvCurrentInsist, tvCurrentInsistTitle, tvFirstCompletion, tvFirstCompletionTitle,
          tvHighestInsist, tvHighestInsistTitle, tvRecentCompletion, tvRecentCompletionTitle,
          tvSummary1, tvSummary2, tvSummaryNum, tvTotalCompletion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomHabitTotalReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no ViewGroup from which to generate layout
    // params for the root's layout attributes. Callers that need those params can use the
    // three-argument overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHabitTotalReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent, if any, only lends layout params. Attachment
    // happens through addView, so bind receives the inflated root rather than the parent, which
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_custom_habit_total_report, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
