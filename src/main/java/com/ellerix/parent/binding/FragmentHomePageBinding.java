/*
 * Binds the fragment_home_page layout to typed view references. inflate builds the view tree and
 * passes its root to bind, which finds each required child by resource id, casts it to its widget
 * class and hands them all to the private constructor to store in public final fields. The root
 * must be a SwipeRefreshLayout, and getRoot and rootSwipeRefresh both return that one object. If
 * any child is missing, bind throws a NullPointerException naming the first absent id, so a caller
 * gets either a fully filled binding or none.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.views.ScrollViewItemLayout;
import com.ellerix.parent.R;
import com.ellerix.parent.views.ExpandableGridView;
import com.ellerix.parent.views.ReportAppItemView;
import com.zhpan.bannerview.BannerViewPager;

import lecho.lib.hellocharts.view.PieChartView;

import me.haowen.textbanner.TextBanner;

/**
 * Instances come only from bind, because the constructor is private and bind is its sole caller.
 * Each field is therefore set exactly once, to a view that was found in the tree.
 */
public final class FragmentHomePageBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind sets it to the view it
   * received, cast to SwipeRefreshLayout.
   */
  @androidx.annotation.NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Each public view field below holds the child that bind found under the matching id (cl_app for
   * this one). bind throws before construction when any lookup fails, so none of these fields is
   * null on a built binding.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout clApp;

  @androidx.annotation.NonNull
  public final ConstraintLayout clAppView;

  @androidx.annotation.NonNull
  public final ConstraintLayout clHomePageChildInfo;

  @androidx.annotation.NonNull
  public final ConstraintLayout clHomePageHead;

  @androidx.annotation.NonNull
  public final ConstraintLayout clPosition;

  @androidx.annotation.NonNull
  public final ConstraintLayout clTask;

  @androidx.annotation.NonNull
  public final ConstraintLayout clTaskView;

  @androidx.annotation.NonNull
  public final CardView cvApp;

  @androidx.annotation.NonNull
  public final CardView cvHomePageTools;

  @androidx.annotation.NonNull
  public final CardView cvPositionView;

  @androidx.annotation.NonNull
  public final CardView cvTask;

  @androidx.annotation.NonNull
  public final ExpandableGridView gvHomePageTools;

  @androidx.annotation.NonNull
  public final BannerViewPager imageBanner;

  @androidx.annotation.NonNull
  public final ImageView ivHomePageChangeChild;

  @androidx.annotation.NonNull
  public final ImageView ivHomePageChildPic;

  @androidx.annotation.NonNull
  public final ImageView ivMapGo;

  @androidx.annotation.NonNull
  public final ImageView ivSyncTimeOut;

  @androidx.annotation.NonNull
  public final ImageView ivTaskHint;

  @androidx.annotation.NonNull
  public final ImageView ivTextBanner;

  @androidx.annotation.NonNull
  public final LinearLayout llAppHint;

  @androidx.annotation.NonNull
  public final LinearLayout llPositionHint;

  @androidx.annotation.NonNull
  public final LinearLayout llTaskHint;

  @androidx.annotation.NonNull
  public final LinearLayout llTextBanner;

  @androidx.annotation.NonNull
  public final ProgressBar pbTaskProgress;

  @androidx.annotation.NonNull
  public final PieChartView pcvApp;

  @androidx.annotation.NonNull
  public final RecyclerView rvLocation;

  @androidx.annotation.NonNull
  public final RecyclerView rvTask;

  @androidx.annotation.NonNull
  public final ScrollViewItemLayout slMap;

  /**
   * Not looked up by id: bind fills this field with the root view itself. It is the same object
   * getRoot returns, so a listener or refresh state set through either name acts on one widget.
   */
  @androidx.annotation.NonNull
  public final SwipeRefreshLayout rootSwipeRefresh;

  @androidx.annotation.NonNull
  public final NestedScrollView svHomePage;

  @androidx.annotation.NonNull
  public final TextBanner textBanner;

  @androidx.annotation.NonNull
  public final TextView tvAppHint;

  @androidx.annotation.NonNull
  public final TextView tvAppMore;

  @androidx.annotation.NonNull
  public final TextView tvAppTimeSum;

  @androidx.annotation.NonNull
  public final TextView tvAppTitle;

  @androidx.annotation.NonNull
  public final TextView tvHomePageChildAge;

  @androidx.annotation.NonNull
  public final TextView tvHomePageChildDevice;

  @androidx.annotation.NonNull
  public final TextView tvHomePageChildHint;

  @androidx.annotation.NonNull
  public final TextView tvHomePageChildName;

  @androidx.annotation.NonNull
  public final TextView tvHomePageReportTotalTime;

  @androidx.annotation.NonNull
  public final TextView tvPositionHint;

  @androidx.annotation.NonNull
  public final TextView tvPositionMore;

  @androidx.annotation.NonNull
  public final TextView tvPositionTitle;

  @androidx.annotation.NonNull
  public final TextView tvTaskHint1;

  @androidx.annotation.NonNull
  public final TextView tvTaskHint2;

  @androidx.annotation.NonNull
  public final TextView tvTaskIntegral;

  @androidx.annotation.NonNull
  public final TextView tvTaskMore;

  @androidx.annotation.NonNull
  public final TextView tvTaskProgress;

  @androidx.annotation.NonNull
  public final TextView tvTitleTask;

  /**
   * viewHomePageReportTime1, 2 and 3 are bound from view_home_page_report_time1, 2 and 3, each
   * from its own id.
   */
  @androidx.annotation.NonNull
  public final ReportAppItemView viewHomePageReportTime1;

  @androidx.annotation.NonNull
  public final ReportAppItemView viewHomePageReportTime2;

  @androidx.annotation.NonNull
  public final ReportAppItemView viewHomePageReportTime3;

  /**
   * ivReportOther and tvReportOther are the last two views bind checks, so a missing one is
   * reported only when every earlier id is present.
   */
  @androidx.annotation.NonNull
  public final ImageView ivReportOther;

  @androidx.annotation.NonNull
  public final TextView tvReportOther;

  /**
   * The argument order must match the call in bind exactly. Many parameters share a type, such as
   * the long run of TextViews, so a swapped pair would still compile but store the wrong view in a
   * field.
   */
  private FragmentHomePageBinding(@androidx.annotation.NonNull SwipeRefreshLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout clApp, @androidx.annotation.NonNull ConstraintLayout clAppView,
      @androidx.annotation.NonNull ConstraintLayout clHomePageChildInfo,
      @androidx.annotation.NonNull ConstraintLayout clHomePageHead,
      @androidx.annotation.NonNull ConstraintLayout clPosition, @androidx.annotation.NonNull ConstraintLayout clTask,
      @androidx.annotation.NonNull ConstraintLayout clTaskView, @androidx.annotation.NonNull CardView cvApp,
      @androidx.annotation.NonNull CardView cvHomePageTools, @androidx.annotation.NonNull CardView cvPositionView,
      @androidx.annotation.NonNull CardView cvTask, @androidx.annotation.NonNull ExpandableGridView gvHomePageTools,
      @androidx.annotation.NonNull BannerViewPager imageBanner,
      @androidx.annotation.NonNull ImageView ivHomePageChangeChild,
      @androidx.annotation.NonNull ImageView ivHomePageChildPic, @androidx.annotation.NonNull ImageView ivMapGo,
      @androidx.annotation.NonNull ImageView ivSyncTimeOut, @androidx.annotation.NonNull ImageView ivTaskHint,
      @androidx.annotation.NonNull ImageView ivTextBanner, @androidx.annotation.NonNull LinearLayout llAppHint,
      @androidx.annotation.NonNull LinearLayout llPositionHint, @androidx.annotation.NonNull LinearLayout llTaskHint,
      @androidx.annotation.NonNull LinearLayout llTextBanner, @androidx.annotation.NonNull ProgressBar pbTaskProgress,
      @androidx.annotation.NonNull PieChartView pcvApp, @androidx.annotation.NonNull RecyclerView rvLocation,
      @androidx.annotation.NonNull RecyclerView rvTask, @androidx.annotation.NonNull ScrollViewItemLayout slMap,
      @androidx.annotation.NonNull SwipeRefreshLayout rootSwipeRefresh,
      @androidx.annotation.NonNull NestedScrollView svHomePage, @androidx.annotation.NonNull TextBanner textBanner,
      @androidx.annotation.NonNull TextView tvAppHint, @androidx.annotation.NonNull TextView tvAppMore,
      @androidx.annotation.NonNull TextView tvAppTimeSum, @androidx.annotation.NonNull TextView tvAppTitle,
      @androidx.annotation.NonNull TextView tvHomePageChildAge,
      @androidx.annotation.NonNull TextView tvHomePageChildDevice,
      @androidx.annotation.NonNull TextView tvHomePageChildHint,
      @androidx.annotation.NonNull TextView tvHomePageChildName,
      @androidx.annotation.NonNull TextView tvHomePageReportTotalTime,
      @androidx.annotation.NonNull TextView tvPositionHint, @androidx.annotation.NonNull TextView tvPositionMore,
      @androidx.annotation.NonNull TextView tvPositionTitle, @androidx.annotation.NonNull TextView tvTaskHint1,
      @androidx.annotation.NonNull TextView tvTaskHint2, @androidx.annotation.NonNull TextView tvTaskIntegral,
      @androidx.annotation.NonNull TextView tvTaskMore, @androidx.annotation.NonNull TextView tvTaskProgress,
      @androidx.annotation.NonNull TextView tvTitleTask,
      @androidx.annotation.NonNull ReportAppItemView viewHomePageReportTime1,
      @androidx.annotation.NonNull ReportAppItemView viewHomePageReportTime2,
      @androidx.annotation.NonNull ReportAppItemView viewHomePageReportTime3,
      @androidx.annotation.NonNull ImageView ivReportOther, @androidx.annotation.NonNull TextView tvReportOther) {
    // Plain assignments with no checks; bind, the sole caller, has already made sure every
    // argument is non-null.
    this.rootView = rootView;
    this.clApp = clApp;
    this.clAppView = clAppView;
    this.clHomePageChildInfo = clHomePageChildInfo;
    this.clHomePageHead = clHomePageHead;
    this.clPosition = clPosition;
    this.clTask = clTask;
    this.clTaskView = clTaskView;
    this.cvApp = cvApp;
    this.cvHomePageTools = cvHomePageTools;
    this.cvPositionView = cvPositionView;
    this.cvTask = cvTask;
    this.gvHomePageTools = gvHomePageTools;
    this.imageBanner = imageBanner;
    this.ivHomePageChangeChild = ivHomePageChangeChild;
    this.ivHomePageChildPic = ivHomePageChildPic;
    this.ivMapGo = ivMapGo;
    this.ivSyncTimeOut = ivSyncTimeOut;
    this.ivTaskHint = ivTaskHint;
    this.ivTextBanner = ivTextBanner;
    this.llAppHint = llAppHint;
    this.llPositionHint = llPositionHint;
    this.llTaskHint = llTaskHint;
    this.llTextBanner = llTextBanner;
    this.pbTaskProgress = pbTaskProgress;
    this.pcvApp = pcvApp;
    this.rvLocation = rvLocation;
    this.rvTask = rvTask;
    this.slMap = slMap;
    this.rootSwipeRefresh = rootSwipeRefresh;
    this.svHomePage = svHomePage;
    this.textBanner = textBanner;
    this.tvAppHint = tvAppHint;
    this.tvAppMore = tvAppMore;
    this.tvAppTimeSum = tvAppTimeSum;
    this.tvAppTitle = tvAppTitle;
    this.tvHomePageChildAge = tvHomePageChildAge;
    this.tvHomePageChildDevice = tvHomePageChildDevice;
    this.tvHomePageChildHint = tvHomePageChildHint;
    this.tvHomePageChildName = tvHomePageChildName;
    this.tvHomePageReportTotalTime = tvHomePageReportTotalTime;
    this.tvPositionHint = tvPositionHint;
    this.tvPositionMore = tvPositionMore;
    this.tvPositionTitle = tvPositionTitle;
    this.tvTaskHint1 = tvTaskHint1;
    this.tvTaskHint2 = tvTaskHint2;
    this.tvTaskIntegral = tvTaskIntegral;
    this.tvTaskMore = tvTaskMore;
    this.tvTaskProgress = tvTaskProgress;
    this.tvTitleTask = tvTitleTask;
    this.viewHomePageReportTime1 = viewHomePageReportTime1;
    this.viewHomePageReportTime2 = viewHomePageReportTime2;
    this.viewHomePageReportTime3 = viewHomePageReportTime3;
    this.ivReportOther = ivReportOther;
    this.tvReportOther = tvReportOther;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower SwipeRefreshLayout return type, so callers
   * need no cast. The result is the same instance as rootSwipeRefresh.
   */
  @Override
  @androidx.annotation.NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentHomePageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no layout params
    // from a container and the attach branch is skipped. The caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_home_page and binds it. parent, when given, supplies the layout params for
   * the root, and attachToParent decides whether the root is also added to it.
   */
  @androidx.annotation.NonNull
  public static FragmentHomePageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // and that root is what bind needs. Attaching, when requested, happens on the next step
    // instead.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    // Adding the root here keeps the inflated root as the value passed on to bind. parent must be
    // non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent at this point, so if bind throws for a missing id, it
    // has still been attached when attachToParent was true.
    return bind(root);
  }

  /**
   * rootView must be the top of a tree shaped like fragment_home_page, with a SwipeRefreshLayout
   * at the root. Otherwise the lookups or casts below fail.
   */
  @androidx.annotation.NonNull
  public static FragmentHomePageBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // Labeled block: any failed lookup breaks out to the throw after the block, and full success
    // returns from inside it. Code after the block therefore runs only on failure.
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id that was not
      // found.
      id = R.id.cl_app;
      // findViewById searches rootView and its descendants and returns null when nothing matches.
      // A match of the wrong class throws ClassCastException here instead of producing the
      // missing-id error.
      ConstraintLayout clApp = (ConstraintLayout) rootView.findViewById(id);
      if (clApp == null) {
        break missingId;
      }

      id = R.id.cl_app_view;
      ConstraintLayout clAppView = (ConstraintLayout) rootView.findViewById(id);
      if (clAppView == null) {
        break missingId;
      }

      id = R.id.cl_home_page_child_info;
      ConstraintLayout clHomePageChildInfo = (ConstraintLayout) rootView.findViewById(id);
      if (clHomePageChildInfo == null) {
        break missingId;
      }

      id = R.id.cl_home_page_head;
      ConstraintLayout clHomePageHead = (ConstraintLayout) rootView.findViewById(id);
      if (clHomePageHead == null) {
        break missingId;
      }

      id = R.id.cl_position;
      ConstraintLayout clPosition = (ConstraintLayout) rootView.findViewById(id);
      if (clPosition == null) {
        break missingId;
      }

      id = R.id.cl_task;
      ConstraintLayout clTask = (ConstraintLayout) rootView.findViewById(id);
      if (clTask == null) {
        break missingId;
      }

      id = R.id.cl_task_view;
      ConstraintLayout clTaskView = (ConstraintLayout) rootView.findViewById(id);
      if (clTaskView == null) {
        break missingId;
      }

      id = R.id.cv_app;
      CardView cvApp = (CardView) rootView.findViewById(id);
      if (cvApp == null) {
        break missingId;
      }

      id = R.id.cv_home_page_tools;
      CardView cvHomePageTools = (CardView) rootView.findViewById(id);
      if (cvHomePageTools == null) {
        break missingId;
      }

      id = R.id.cv_position_view;
      CardView cvPositionView = (CardView) rootView.findViewById(id);
      if (cvPositionView == null) {
        break missingId;
      }

      id = R.id.cv_task;
      CardView cvTask = (CardView) rootView.findViewById(id);
      if (cvTask == null) {
        break missingId;
      }

      // Custom views such as ExpandableGridView, BannerViewPager, PieChartView and TextBanner are
      // cast the same way as framework widgets. The layout must declare each one as that class or
      // a subclass of it.
      id = R.id.gv_home_page_tools;
      ExpandableGridView gvHomePageTools = (ExpandableGridView) rootView.findViewById(id);
      if (gvHomePageTools == null) {
        break missingId;
      }

      id = R.id.imageBanner;
      BannerViewPager imageBanner = (BannerViewPager) rootView.findViewById(id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.iv_home_page_change_child;
      ImageView ivHomePageChangeChild = (ImageView) rootView.findViewById(id);
      if (ivHomePageChangeChild == null) {
        break missingId;
      }

      id = R.id.iv_home_page_child_pic;
      ImageView ivHomePageChildPic = (ImageView) rootView.findViewById(id);
      if (ivHomePageChildPic == null) {
        break missingId;
      }

      id = R.id.iv_map_go;
      ImageView ivMapGo = (ImageView) rootView.findViewById(id);
      if (ivMapGo == null) {
        break missingId;
      }

      id = R.id.iv_sync_time_out;
      ImageView ivSyncTimeOut = (ImageView) rootView.findViewById(id);
      if (ivSyncTimeOut == null) {
        break missingId;
      }

      id = R.id.iv_task_hint;
      ImageView ivTaskHint = (ImageView) rootView.findViewById(id);
      if (ivTaskHint == null) {
        break missingId;
      }

      id = R.id.iv_text_banner;
      ImageView ivTextBanner = (ImageView) rootView.findViewById(id);
      if (ivTextBanner == null) {
        break missingId;
      }

      id = R.id.ll_app_hint;
      LinearLayout llAppHint = (LinearLayout) rootView.findViewById(id);
      if (llAppHint == null) {
        break missingId;
      }

      id = R.id.ll_position_hint;
      LinearLayout llPositionHint = (LinearLayout) rootView.findViewById(id);
      if (llPositionHint == null) {
        break missingId;
      }

      id = R.id.ll_task_hint;
      LinearLayout llTaskHint = (LinearLayout) rootView.findViewById(id);
      if (llTaskHint == null) {
        break missingId;
      }

      id = R.id.ll_text_banner;
      LinearLayout llTextBanner = (LinearLayout) rootView.findViewById(id);
      if (llTextBanner == null) {
        break missingId;
      }

      id = R.id.pb_task_progress;
      ProgressBar pbTaskProgress = (ProgressBar) rootView.findViewById(id);
      if (pbTaskProgress == null) {
        break missingId;
      }

      id = R.id.pcv_app;
      PieChartView pcvApp = (PieChartView) rootView.findViewById(id);
      if (pcvApp == null) {
        break missingId;
      }

      id = R.id.rv_location;
      RecyclerView rvLocation = (RecyclerView) rootView.findViewById(id);
      if (rvLocation == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = (RecyclerView) rootView.findViewById(id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.sl_map;
      ScrollViewItemLayout slMap = (ScrollViewItemLayout) rootView.findViewById(id);
      if (slMap == null) {
        break missingId;
      }

      // The root is taken directly as rootSwipeRefresh instead of being searched for by id. If
      // rootView is not a SwipeRefreshLayout, this cast throws ClassCastException, and that only
      // happens when every lookup above has succeeded.
      SwipeRefreshLayout rootSwipeRefresh = (SwipeRefreshLayout) rootView;

      // Lookups resume after the root cast. Their order decides only which id is reported when
      // several are missing.
      id = R.id.sv_home_page;
      NestedScrollView svHomePage = (NestedScrollView) rootView.findViewById(id);
      if (svHomePage == null) {
        break missingId;
      }

      id = R.id.textBanner;
      TextBanner textBanner = (TextBanner) rootView.findViewById(id);
      if (textBanner == null) {
        break missingId;
      }

      id = R.id.tv_app_hint;
      TextView tvAppHint = (TextView) rootView.findViewById(id);
      if (tvAppHint == null) {
        break missingId;
      }

      id = R.id.tv_app_more;
      TextView tvAppMore = (TextView) rootView.findViewById(id);
      if (tvAppMore == null) {
        break missingId;
      }

      id = R.id.tv_app_time_sum;
      TextView tvAppTimeSum = (TextView) rootView.findViewById(id);
      if (tvAppTimeSum == null) {
        break missingId;
      }

      id = R.id.tv_app_title;
      TextView tvAppTitle = (TextView) rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_page_child_age;
      TextView tvHomePageChildAge = (TextView) rootView.findViewById(id);
      if (tvHomePageChildAge == null) {
        break missingId;
      }

      id = R.id.tv_home_page_child_device;
      TextView tvHomePageChildDevice = (TextView) rootView.findViewById(id);
      if (tvHomePageChildDevice == null) {
        break missingId;
      }

      id = R.id.tv_home_page_child_hint;
      TextView tvHomePageChildHint = (TextView) rootView.findViewById(id);
      if (tvHomePageChildHint == null) {
        break missingId;
      }

      id = R.id.tv_home_page_child_name;
      TextView tvHomePageChildName = (TextView) rootView.findViewById(id);
      if (tvHomePageChildName == null) {
        break missingId;
      }

      id = R.id.tv_home_page_report_total_time;
      TextView tvHomePageReportTotalTime = (TextView) rootView.findViewById(id);
      if (tvHomePageReportTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_position_hint;
      TextView tvPositionHint = (TextView) rootView.findViewById(id);
      if (tvPositionHint == null) {
        break missingId;
      }

      id = R.id.tv_position_more;
      TextView tvPositionMore = (TextView) rootView.findViewById(id);
      if (tvPositionMore == null) {
        break missingId;
      }

      id = R.id.tv_position_title;
      TextView tvPositionTitle = (TextView) rootView.findViewById(id);
      if (tvPositionTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_hint1;
      TextView tvTaskHint1 = (TextView) rootView.findViewById(id);
      if (tvTaskHint1 == null) {
        break missingId;
      }

      id = R.id.tv_task_hint2;
      TextView tvTaskHint2 = (TextView) rootView.findViewById(id);
      if (tvTaskHint2 == null) {
        break missingId;
      }

      id = R.id.tv_task_integral;
      TextView tvTaskIntegral = (TextView) rootView.findViewById(id);
      if (tvTaskIntegral == null) {
        break missingId;
      }

      id = R.id.tv_task_more;
      TextView tvTaskMore = (TextView) rootView.findViewById(id);
      if (tvTaskMore == null) {
        break missingId;
      }

      id = R.id.tv_task_progress;
      TextView tvTaskProgress = (TextView) rootView.findViewById(id);
      if (tvTaskProgress == null) {
        break missingId;
      }

      id = R.id.tv_title_task;
      TextView tvTitleTask = (TextView) rootView.findViewById(id);
      if (tvTitleTask == null) {
        break missingId;
      }

      // The three report views are checked in ascending order. For example, if both
      // view_home_page_report_time2 and view_home_page_report_time3 are missing, the error names
      // time2 and time3 is never searched.
      id = R.id.view_home_page_report_time1;
      ReportAppItemView viewHomePageReportTime1 = (ReportAppItemView) rootView.findViewById(id);
      if (viewHomePageReportTime1 == null) {
        break missingId;
      }

      id = R.id.view_home_page_report_time2;
      ReportAppItemView viewHomePageReportTime2 = (ReportAppItemView) rootView.findViewById(id);
      if (viewHomePageReportTime2 == null) {
        break missingId;
      }

      id = R.id.view_home_page_report_time3;
      ReportAppItemView viewHomePageReportTime3 = (ReportAppItemView) rootView.findViewById(id);
      if (viewHomePageReportTime3 == null) {
        break missingId;
      }

      id = R.id.iv_report_other;
      ImageView ivReportOther = (ImageView) rootView.findViewById(id);
      if (ivReportOther == null) {
        break missingId;
      }

      // Final lookup: once it succeeds, every local is non-null and the block can return.
      id = R.id.tv_report_other;
      TextView tvReportOther = (TextView) rootView.findViewById(id);
      if (tvReportOther == null) {
        break missingId;
      }

      // rootView is passed in two places: cast for the private root field and again as
      // rootSwipeRefresh, so both fields hold one object. The arguments must stay in the
      // constructor's parameter order.
      return new FragmentHomePageBinding((SwipeRefreshLayout) rootView, clApp, clAppView,
          clHomePageChildInfo, clHomePageHead, clPosition, clTask, clTaskView, cvApp,
          cvHomePageTools, cvPositionView, cvTask, gvHomePageTools, imageBanner,
          ivHomePageChangeChild, ivHomePageChildPic, ivMapGo, ivSyncTimeOut, ivTaskHint,
          ivTextBanner, llAppHint, llPositionHint, llTaskHint, llTextBanner, pbTaskProgress,
          pcvApp, rvLocation, rvTask, slMap, rootSwipeRefresh, svHomePage, textBanner, tvAppHint,
          tvAppMore, tvAppTimeSum, tvAppTitle, tvHomePageChildAge, tvHomePageChildDevice,
          tvHomePageChildHint, tvHomePageChildName, tvHomePageReportTotalTime, tvPositionHint,
          tvPositionMore, tvPositionTitle, tvTaskHint1, tvTaskHint2, tvTaskIntegral, tvTaskMore,
          tvTaskProgress, tvTitleTask, viewHomePageReportTime1, viewHomePageReportTime2,
          viewHomePageReportTime3, ivReportOther, tvReportOther);
    }
    // Reached only after a break, with id set to the lookup that failed. For example, if cl_app
    // and cl_app_view are found but cl_home_page_child_info is absent, id is
    // R.id.cl_home_page_child_info and no later view is searched. getResourceName turns that id
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never constructed on this path, and the unchecked NullPointerException
    // reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
