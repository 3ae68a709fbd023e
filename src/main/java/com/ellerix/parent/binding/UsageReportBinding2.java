/*
 * Holds typed references to every child of the fragment_usage_report layout, a scrolling tree that
 * contains a PieChartView, a WeekColumnChartView, a run of ReportAppItemView children, a
 * RecyclerView and three included layouts. The inflate overloads build the tree and pass it to
 * bind. bind resolves each id and wraps each included layout in its own LayoutEmptyBoxSenBinding.
 * It then either calls the private constructor with all references or throws, naming the first
 * missing id. Fields are final and set once, so an instance keeps pointing at the same views for
 * as long as it is held.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sensorlib.binding.LayoutEmptyBoxSenBinding;
import com.ellerix.parent.R;
import com.ellerix.parent.views.ReportAppItemView;
import com.ellerix.parent.views.widget.WeekColumnChartView;

import lecho.lib.hellocharts.view.PieChartView;

public final class UsageReportBinding2 implements ViewBinding {
  /**
   * The scroll container at the top of the layout; bind casts the root it receives to this type,
   * so the layout's outermost element must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as the app's own chart class; bind casts to it, so the layout must declare this class or
   * a subclass at this id.
   */
  @NonNull
  public final WeekColumnChartView ccvReportChartWeekly;

  @NonNull
  public final ConstraintLayout clUsageReportChartDaily;

  @NonNull
  public final CardView cvUsageReportChartDaily;

  @NonNull
  public final CardView cvUsageReportChartDailyTitle;

  @NonNull
  public final CardView cvUsageReportChartWeekly;

  @NonNull
  public final CardView cvUsageReportChartWeeklyTitle;

  @NonNull
  public final CardView cvUsageReportList;

  @NonNull
  public final CardView cvUsageReportListDailyUpto;

  @NonNull
  public final CardView cvUsageReportListTitle;

  @NonNull
  public final FrameLayout flUsageReportChartWeekly;

  /**
   * Unlike the other fields, the three include fields hold nested bindings rather than views; the
   * included root is reached through the nested binding's getRoot, which every ViewBinding
   * provides.
   */
  @NonNull
  public final LayoutEmptyBoxSenBinding includeEmptyDaily;

  @NonNull
  public final LayoutEmptyBoxSenBinding includeEmptyList;

  @NonNull
  public final LayoutEmptyBoxSenBinding includeEmptyWeekly;

  /**
   * Typed ConstraintLayout despite its ll prefix; bind casts to the declared type, so changing the
   * element in the layout XML requires changing this type and its cast together.
   */
  @NonNull
  public final ConstraintLayout llUsageReportChart;

  @NonNull
  public final LinearLayout llUsageReportChartDaily;

  @NonNull
  public final LinearLayout llUsageReportChartWeekly;

  @NonNull
  public final LinearLayout llUsageReportList;

  @NonNull
  public final PieChartView pcvUsageReportChartDaily;

  @NonNull
  public final RecyclerView rvUsageReportList;

  @NonNull
  public final TextView tvUsageReportChartDailyTimeSum;

  @NonNull
  public final TextView tvUsageReportChartDailyTotalTime;

  @NonNull
  public final TextView tvUsageReportChartDailyUpto;

  @NonNull
  public final TextView tvUsageReportChartWeeklyDaily;

  @NonNull
  public final TextView tvUsageReportChartWeeklyDailyContent;

  @NonNull
  public final TextView tvUsageReportChartWeeklyTitle;

  @NonNull
  public final TextView tvUsageReportChartWeeklyTotal;

  @NonNull
  public final TextView tvUsageReportChartWeeklyTotalContent;

  @NonNull
  public final TextView tvUsageReportTitle;

  /**
   * The ReportAppItemView fields differ only in the id suffix 1 to 7; each is looked up
   * separately, and a missing one aborts the whole bind.
   */
  @NonNull
  public final ReportAppItemView viewUsageReportChartDailyTime1;

  @NonNull
  public final ReportAppItemView viewUsageReportChartDailyTime2;

  @NonNull
  public final ReportAppItemView viewUsageReportChartDailyTime3;

  @NonNull
  public final ReportAppItemView viewUsageReportChartDailyTime4;

  @NonNull
  public final ReportAppItemView viewUsageReportChartDailyTime5;

  @NonNull
  public final ReportAppItemView viewUsageReportChartDailyTime6;

  @NonNull
  public final ReportAppItemView viewUsageReportChartDailyTime7;

  /**
   * Private so that bind is the only way to obtain an instance, which keeps every stored reference
   * non-null.
   */
  private UsageReportBinding2(@NonNull NestedScrollView rootView,
      @NonNull WeekColumnChartView ccvReportChartWeekly,
      @NonNull ConstraintLayout clUsageReportChartDaily,
      @NonNull CardView cvUsageReportChartDaily, @NonNull CardView cvUsageReportChartDailyTitle,
      @NonNull CardView cvUsageReportChartWeekly,
      @NonNull CardView cvUsageReportChartWeeklyTitle, @NonNull CardView cvUsageReportList,
      @NonNull CardView cvUsageReportListDailyUpto, @NonNull CardView cvUsageReportListTitle,
      @NonNull FrameLayout flUsageReportChartWeekly,
      @NonNull LayoutEmptyBoxSenBinding includeEmptyDaily,
      @NonNull LayoutEmptyBoxSenBinding includeEmptyList,
      @NonNull LayoutEmptyBoxSenBinding includeEmptyWeekly,
      @NonNull ConstraintLayout llUsageReportChart, @NonNull LinearLayout llUsageReportChartDaily,
      @NonNull LinearLayout llUsageReportChartWeekly, @NonNull LinearLayout llUsageReportList,
      @NonNull PieChartView pcvUsageReportChartDaily, @NonNull RecyclerView rvUsageReportList,
      @NonNull TextView tvUsageReportChartDailyTimeSum,
      @NonNull TextView tvUsageReportChartDailyTotalTime,
      @NonNull TextView tvUsageReportChartDailyUpto,
      @NonNull TextView tvUsageReportChartWeeklyDaily,
      @NonNull TextView tvUsageReportChartWeeklyDailyContent,
      @NonNull TextView tvUsageReportChartWeeklyTitle,
      @NonNull TextView tvUsageReportChartWeeklyTotal,
      @NonNull TextView tvUsageReportChartWeeklyTotalContent,
      @NonNull TextView tvUsageReportTitle,
      @NonNull ReportAppItemView viewUsageReportChartDailyTime1,
      @NonNull ReportAppItemView viewUsageReportChartDailyTime2,
      @NonNull ReportAppItemView viewUsageReportChartDailyTime3,
      @NonNull ReportAppItemView viewUsageReportChartDailyTime4,
      @NonNull ReportAppItemView viewUsageReportChartDailyTime5,
      @NonNull ReportAppItemView viewUsageReportChartDailyTime6,
      @NonNull ReportAppItemView viewUsageReportChartDailyTime7) {
    // Stores the references unchanged; no listener, text or visibility is set, so constructing the
    // binding alters nothing on screen.
    this.rootView = rootView;
    this.ccvReportChartWeekly = ccvReportChartWeekly;
    this.clUsageReportChartDaily = clUsageReportChartDaily;
    this.cvUsageReportChartDaily = cvUsageReportChartDaily;
    this.cvUsageReportChartDailyTitle = cvUsageReportChartDailyTitle;
    this.cvUsageReportChartWeekly = cvUsageReportChartWeekly;
    this.cvUsageReportChartWeeklyTitle = cvUsageReportChartWeeklyTitle;
    this.cvUsageReportList = cvUsageReportList;
    this.cvUsageReportListDailyUpto = cvUsageReportListDailyUpto;
    this.cvUsageReportListTitle = cvUsageReportListTitle;
    this.flUsageReportChartWeekly = flUsageReportChartWeekly;
    this.includeEmptyDaily = includeEmptyDaily;
    this.includeEmptyList = includeEmptyList;
    this.includeEmptyWeekly = includeEmptyWeekly;
    this.llUsageReportChart = llUsageReportChart;
    this.llUsageReportChartDaily = llUsageReportChartDaily;
    this.llUsageReportChartWeekly = llUsageReportChartWeekly;
    this.llUsageReportList = llUsageReportList;
    this.pcvUsageReportChartDaily = pcvUsageReportChartDaily;
    this.rvUsageReportList = rvUsageReportList;
    this.tvUsageReportChartDailyTimeSum = tvUsageReportChartDailyTimeSum;
    this.tvUsageReportChartDailyTotalTime = tvUsageReportChartDailyTotalTime;
    this.tvUsageReportChartDailyUpto = tvUsageReportChartDailyUpto;
    this.tvUsageReportChartWeeklyDaily = tvUsageReportChartWeeklyDaily;
    this.tvUsageReportChartWeeklyDailyContent = tvUsageReportChartWeeklyDailyContent;
    this.tvUsageReportChartWeeklyTitle = tvUsageReportChartWeeklyTitle;
    this.tvUsageReportChartWeeklyTotal = tvUsageReportChartWeeklyTotal;
    this.tvUsageReportChartWeeklyTotalContent = tvUsageReportChartWeeklyTotalContent;
    this.tvUsageReportTitle = tvUsageReportTitle;
    this.viewUsageReportChartDailyTime1 = viewUsageReportChartDailyTime1;
    this.viewUsageReportChartDailyTime2 = viewUsageReportChartDailyTime2;
    this.viewUsageReportChartDailyTime3 = viewUsageReportChartDailyTime3;
    this.viewUsageReportChartDailyTime4 = viewUsageReportChartDailyTime4;
    this.viewUsageReportChartDailyTime5 = viewUsageReportChartDailyTime5;
    this.viewUsageReportChartDailyTime6 = viewUsageReportChartDailyTime6;
    this.viewUsageReportChartDailyTime7 = viewUsageReportChartDailyTime7;
  }

  /**
   * Returns the same NestedScrollView that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageReportBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from XML are not applied, and the tree comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageReportBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: with true, inflate would return the parent, and
    // bind would then cast the parent to NestedScrollView. When attaching is requested, the root
    // is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_usage_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree whether or not it was attached, so lookups search only the new
    // layout and never the parent's other children.
    return bind(root);
  }

  @NonNull
  public static UsageReportBinding2 bind(@NonNull View rootView) {
    // Looks up every required child view; the first id that is missing is reported.
    int id;
    // Lookups run in alphabetical id order, not layout order, and the first null breaks out with
    // id still holding that id; if both rv_usage_report_list and tv_usage_report_title are absent,
    // the exception names rv_usage_report_list, since it is checked earlier.
    missingId: {
      id = R.id.ccv_report_chart_weekly;
      // findViewById searches the whole subtree under rootView, so these children may sit at any
      // depth; the cast trusts the XML element type and throws ClassCastException on a mismatch
      // rather than reporting a missing id.
      WeekColumnChartView ccvReportChartWeekly = (WeekColumnChartView) rootView.findViewById(id);
      if (ccvReportChartWeekly == null) {
        break missingId;
      }

      id = R.id.cl_usage_report_chart_daily;
      ConstraintLayout clUsageReportChartDaily = (ConstraintLayout) rootView.findViewById(id);
      if (clUsageReportChartDaily == null) {
        break missingId;
      }

      id = R.id.cv_usage_report_chart_daily;
      CardView cvUsageReportChartDaily = (CardView) rootView.findViewById(id);
      if (cvUsageReportChartDaily == null) {
        break missingId;
      }

      id = R.id.cv_usage_report_chart_daily_title;
      CardView cvUsageReportChartDailyTitle = (CardView) rootView.findViewById(id);
      if (cvUsageReportChartDailyTitle == null) {
        break missingId;
      }

      id = R.id.cv_usage_report_chart_weekly;
      CardView cvUsageReportChartWeekly = (CardView) rootView.findViewById(id);
      if (cvUsageReportChartWeekly == null) {
        break missingId;
      }

      id = R.id.cv_usage_report_chart_weekly_title;
      CardView cvUsageReportChartWeeklyTitle = (CardView) rootView.findViewById(id);
      if (cvUsageReportChartWeeklyTitle == null) {
        break missingId;
      }

      id = R.id.cv_usage_report_list;
      CardView cvUsageReportList = (CardView) rootView.findViewById(id);
      if (cvUsageReportList == null) {
        break missingId;
      }

      id = R.id.cv_usage_report_list_daily_upto;
      CardView cvUsageReportListDailyUpto = (CardView) rootView.findViewById(id);
      if (cvUsageReportListDailyUpto == null) {
        break missingId;
      }

      id = R.id.cv_usage_report_list_title;
      CardView cvUsageReportListTitle = (CardView) rootView.findViewById(id);
      if (cvUsageReportListTitle == null) {
        break missingId;
      }

      id = R.id.fl_usage_report_chart_weekly;
      FrameLayout flUsageReportChartWeekly = (FrameLayout) rootView.findViewById(id);
      if (flUsageReportChartWeekly == null) {
        break missingId;
      }

      id = R.id.include_empty_daily;
      // An included layout is found by its include id as a plain View and then handed to the
      // nested binding's bind, which resolves the children inside it; the null check here covers
      // only the include root itself.
      View includeEmptyDaily = rootView.findViewById(id);
      if (includeEmptyDaily == null) {
        break missingId;
      }
      // The nested binding is what gets stored, so callers reach the empty box's children through
      // includeEmptyDaily rather than through this View.
      LayoutEmptyBoxSenBinding binding_includeEmptyDaily = LayoutEmptyBoxSenBinding.bind(includeEmptyDaily);

      id = R.id.include_empty_list;
      View includeEmptyList = rootView.findViewById(id);
      if (includeEmptyList == null) {
        break missingId;
      }
      // Same pattern as the daily include: find the include root, stop on null, then bind its
      // contents with the same nested binding class.
      LayoutEmptyBoxSenBinding binding_includeEmptyList = LayoutEmptyBoxSenBinding.bind(includeEmptyList);

      id = R.id.include_empty_weekly;
      View includeEmptyWeekly = rootView.findViewById(id);
      if (includeEmptyWeekly == null) {
        break missingId;
      }
      LayoutEmptyBoxSenBinding binding_includeEmptyWeekly = LayoutEmptyBoxSenBinding.bind(includeEmptyWeekly);

      id = R.id.ll_usage_report_chart;
      ConstraintLayout llUsageReportChart = (ConstraintLayout) rootView.findViewById(id);
      if (llUsageReportChart == null) {
        break missingId;
      }

      id = R.id.ll_usage_report_chart_daily;
      LinearLayout llUsageReportChartDaily = (LinearLayout) rootView.findViewById(id);
      if (llUsageReportChartDaily == null) {
        break missingId;
      }

      id = R.id.ll_usage_report_chart_weekly;
      LinearLayout llUsageReportChartWeekly = (LinearLayout) rootView.findViewById(id);
      if (llUsageReportChartWeekly == null) {
        break missingId;
      }

      id = R.id.ll_usage_report_list;
      LinearLayout llUsageReportList = (LinearLayout) rootView.findViewById(id);
      if (llUsageReportList == null) {
        break missingId;
      }

      id = R.id.pcv_usage_report_chart_daily;
      // PieChartView comes from the hellocharts library; this class sets no chart data on it and
      // only holds the reference.
      PieChartView pcvUsageReportChartDaily = (PieChartView) rootView.findViewById(id);
      if (pcvUsageReportChartDaily == null) {
        break missingId;
      }

      id = R.id.rv_usage_report_list;
      // This class sets no adapter or layout manager on the RecyclerView; it only stores it.
      RecyclerView rvUsageReportList = (RecyclerView) rootView.findViewById(id);
      if (rvUsageReportList == null) {
        break missingId;
      }

      id = R.id.tv_usage_report_chart_daily_time_sum;
      // The TextView lookups that follow only store references and set no text, so each view shows
      // whatever the layout XML gives it until a caller changes it.
      TextView tvUsageReportChartDailyTimeSum = (TextView) rootView.findViewById(id);
      if (tvUsageReportChartDailyTimeSum == null) {
        break missingId;
      }

      id = R.id.tv_usage_report_chart_daily_total_time;
      TextView tvUsageReportChartDailyTotalTime = (TextView) rootView.findViewById(id);
      if (tvUsageReportChartDailyTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_usage_report_chart_daily_upto;
      TextView tvUsageReportChartDailyUpto = (TextView) rootView.findViewById(id);
      if (tvUsageReportChartDailyUpto == null) {
        break missingId;
      }

      id = R.id.tv_usage_report_chart_weekly_daily;
      TextView tvUsageReportChartWeeklyDaily = (TextView) rootView.findViewById(id);
      if (tvUsageReportChartWeeklyDaily == null) {
        break missingId;
      }

      id = R.id.tv_usage_report_chart_weekly_daily_content;
      TextView tvUsageReportChartWeeklyDailyContent = (TextView) rootView.findViewById(id);
      if (tvUsageReportChartWeeklyDailyContent == null) {
        break missingId;
      }

      id = R.id.tv_usage_report_chart_weekly_title;
      TextView tvUsageReportChartWeeklyTitle = (TextView) rootView.findViewById(id);
      if (tvUsageReportChartWeeklyTitle == null) {
        break missingId;
      }

      id = R.id.tv_usage_report_chart_weekly_total;
      TextView tvUsageReportChartWeeklyTotal = (TextView) rootView.findViewById(id);
      if (tvUsageReportChartWeeklyTotal == null) {
        break missingId;
      }

      id = R.id.tv_usage_report_chart_weekly_total_content;
      TextView tvUsageReportChartWeeklyTotalContent = (TextView) rootView.findViewById(id);
      if (tvUsageReportChartWeeklyTotalContent == null) {
        break missingId;
      }

      id = R.id.tv_usage_report_title;
      TextView tvUsageReportTitle = (TextView) rootView.findViewById(id);
      if (tvUsageReportTitle == null) {
        break missingId;
      }

      id = R.id.view_usage_report_chart_daily_time1;
      // The daily time views are checked in numeric order 1 to 7, so when several are missing, the
      // lowest-numbered one is reported.
      ReportAppItemView viewUsageReportChartDailyTime1 = (ReportAppItemView) rootView.findViewById(id);
      if (viewUsageReportChartDailyTime1 == null) {
        break missingId;
      }

      id = R.id.view_usage_report_chart_daily_time2;
      ReportAppItemView viewUsageReportChartDailyTime2 = (ReportAppItemView) rootView.findViewById(id);
      if (viewUsageReportChartDailyTime2 == null) {
        break missingId;
      }

      id = R.id.view_usage_report_chart_daily_time3;
      ReportAppItemView viewUsageReportChartDailyTime3 = (ReportAppItemView) rootView.findViewById(id);
      if (viewUsageReportChartDailyTime3 == null) {
        break missingId;
      }

      id = R.id.view_usage_report_chart_daily_time4;
      ReportAppItemView viewUsageReportChartDailyTime4 = (ReportAppItemView) rootView.findViewById(id);
      if (viewUsageReportChartDailyTime4 == null) {
        break missingId;
      }

      id = R.id.view_usage_report_chart_daily_time5;
      ReportAppItemView viewUsageReportChartDailyTime5 = (ReportAppItemView) rootView.findViewById(id);
      if (viewUsageReportChartDailyTime5 == null) {
        break missingId;
      }

      id = R.id.view_usage_report_chart_daily_time6;
      ReportAppItemView viewUsageReportChartDailyTime6 = (ReportAppItemView) rootView.findViewById(id);
      if (viewUsageReportChartDailyTime6 == null) {
        break missingId;
      }

      id = R.id.view_usage_report_chart_daily_time7;
      ReportAppItemView viewUsageReportChartDailyTime7 = (ReportAppItemView) rootView.findViewById(id);
      if (viewUsageReportChartDailyTime7 == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the arguments follow the constructor's
      // parameter order, which matches the alphabetical field order, so a new view must be added
      // at the same position in the fields, the constructor and this call.
      return new UsageReportBinding2((NestedScrollView) rootView, ccvReportChartWeekly,
          clUsageReportChartDaily, cvUsageReportChartDaily, cvUsageReportChartDailyTitle,
          cvUsageReportChartWeekly, cvUsageReportChartWeeklyTitle, cvUsageReportList,
          cvUsageReportListDailyUpto, cvUsageReportListTitle, flUsageReportChartWeekly,
          binding_includeEmptyDaily, binding_includeEmptyList, binding_includeEmptyWeekly,
          llUsageReportChart,
          llUsageReportChartDaily, llUsageReportChartWeekly, llUsageReportList,
          pcvUsageReportChartDaily, rvUsageReportList, tvUsageReportChartDailyTimeSum,
          tvUsageReportChartDailyTotalTime, tvUsageReportChartDailyUpto,
          tvUsageReportChartWeeklyDaily, tvUsageReportChartWeeklyDailyContent,
          tvUsageReportChartWeeklyTitle, tvUsageReportChartWeeklyTotal,
          tvUsageReportChartWeeklyTotalContent, tvUsageReportTitle, viewUsageReportChartDailyTime1,
          viewUsageReportChartDailyTime2, viewUsageReportChartDailyTime3,
          viewUsageReportChartDailyTime4, viewUsageReportChartDailyTime5,
          viewUsageReportChartDailyTime6, viewUsageReportChartDailyTime7);
    }
    // id holds the last value assigned before the break, which is the missing one; getResourceName
    // renders it as a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to recover from a mismatched layout
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
