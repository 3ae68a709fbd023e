/*
 * Holds typed references to the views of the R.layout.activity_month_report layout. Both inflate
 * methods build the view tree and pass its top view to bind. bind looks up 27 required child views
 * in a fixed order and wraps the one included sub-layout in a ContentBackBinding. It then passes
 * everything to the private constructor, or throws a NullPointerException naming the first id it
 * could not find. The field names are shorter than the ids they come from, for example
 * cardViewAppTitle from R.id.cv_month_report_app_title. Each view reaches its field only through
 * its position in the constructor call.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

/**
 * <p>月报告的主界面</p>
 */
public final class MonthReportBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The layout's top view. bind casts the passed rootView to LinearLayout, so the layout's top
   * element must be one or binding ends in a ClassCastException.
   */
  @androidx.annotation.NonNull
  private final LinearLayout root;

  /**
   * Filled from R.id.cv_month_report_app_title. Like every field here, its name drops the
   * month_report part of its id, and the cv prefix becomes cardView.
   */
  @androidx.annotation.NonNull
  public final CardView cardViewAppTitle;

  @androidx.annotation.NonNull
  public final CardView cardViewHead;

  @androidx.annotation.NonNull
  public final CardView cardViewPlaceTitle;

  /**
   * A binding object for the sub-layout found under R.id.include_head, made by
   * ContentBackBinding.bind. That sub-layout's inner views are reached through this object.
   */
  @androidx.annotation.NonNull
  public final ContentBackBinding includeHead;

  /**
   * The rank fields come in three parallel sets, numbered 1 to 3: an ImageView, an App ImageView,
   * an App TextView and a Time TextView. Each set is filled from the ids carrying the same number,
   * such as iv_month_report_rank1 and tv_month_report_rank1_time.
   */
  @androidx.annotation.NonNull
  public final ImageView ivRank1;

  @androidx.annotation.NonNull
  public final ImageView ivRank1App;

  @androidx.annotation.NonNull
  public final ImageView ivRank2;

  @androidx.annotation.NonNull
  public final ImageView ivRank2App;

  @androidx.annotation.NonNull
  public final ImageView ivRank3;

  @androidx.annotation.NonNull
  public final ImageView ivRank3App;

  @androidx.annotation.NonNull
  public final LinearLayout llBody;

  @androidx.annotation.NonNull
  public final LinearLayout llFoot;

  @androidx.annotation.NonNull
  public final TextView tvContent;

  @androidx.annotation.NonNull
  public final TextView tvContentMost;

  @androidx.annotation.NonNull
  public final TextView tvContentTotal;

  @androidx.annotation.NonNull
  public final TextView tvHint;

  @androidx.annotation.NonNull
  public final TextView tvMonth;

  /**
   * Filled from R.id.tv_month_report_nameandTime. Its mixed-case id differs in spelling from this
   * field's name.
   */
  @androidx.annotation.NonNull
  public final TextView tvNameAndTime;

  @androidx.annotation.NonNull
  public final TextView tvPosition;

  @androidx.annotation.NonNull
  public final TextView tvPositionHint;

  @androidx.annotation.NonNull
  public final TextView tvRank1App;

  @androidx.annotation.NonNull
  public final TextView tvRank1Time;

  @androidx.annotation.NonNull
  public final TextView tvRank2App;

  @androidx.annotation.NonNull
  public final TextView tvRank2Time;

  @androidx.annotation.NonNull
  public final TextView tvRank3App;

  @androidx.annotation.NonNull
  public final TextView tvRank3Time;

  @androidx.annotation.NonNull
  public final TextView tvRankHint;

  private MonthReportBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull CardView cardViewAppTitle,
      @androidx.annotation.NonNull CardView cardViewHead,
      @androidx.annotation.NonNull CardView cardViewPlaceTitle,
      @androidx.annotation.NonNull ContentBackBinding includeHead,
      @androidx.annotation.NonNull ImageView ivRank1, @androidx.annotation.NonNull ImageView ivRank1App,
      @androidx.annotation.NonNull ImageView ivRank2, @androidx.annotation.NonNull ImageView ivRank2App,
      @androidx.annotation.NonNull ImageView ivRank3, @androidx.annotation.NonNull ImageView ivRank3App,
      @androidx.annotation.NonNull LinearLayout llBody, @androidx.annotation.NonNull LinearLayout llFoot,
      @androidx.annotation.NonNull TextView tvContent, @androidx.annotation.NonNull TextView tvContentMost,
      @androidx.annotation.NonNull TextView tvContentTotal, @androidx.annotation.NonNull TextView tvHint,
      @androidx.annotation.NonNull TextView tvMonth, @androidx.annotation.NonNull TextView tvNameAndTime,
      @androidx.annotation.NonNull TextView tvPosition, @androidx.annotation.NonNull TextView tvPositionHint,
      @androidx.annotation.NonNull TextView tvRank1App, @androidx.annotation.NonNull TextView tvRank1Time,
      @androidx.annotation.NonNull TextView tvRank2App, @androidx.annotation.NonNull TextView tvRank2Time,
      @androidx.annotation.NonNull TextView tvRank3App, @androidx.annotation.NonNull TextView tvRank3Time,
      @androidx.annotation.NonNull TextView tvRankHint) {
    this.root = root;
    this.cardViewAppTitle = cardViewAppTitle;
    this.cardViewHead = cardViewHead;
    this.cardViewPlaceTitle = cardViewPlaceTitle;
    this.includeHead = includeHead;
    this.ivRank1 = ivRank1;
    this.ivRank1App = ivRank1App;
    this.ivRank2 = ivRank2;
    this.ivRank2App = ivRank2App;
    this.ivRank3 = ivRank3;
    this.ivRank3App = ivRank3App;
    this.llBody = llBody;
    this.llFoot = llFoot;
    this.tvContent = tvContent;
    this.tvContentMost = tvContentMost;
    this.tvContentTotal = tvContentTotal;
    this.tvHint = tvHint;
    this.tvMonth = tvMonth;
    this.tvNameAndTime = tvNameAndTime;
    this.tvPosition = tvPosition;
    this.tvPositionHint = tvPositionHint;
    this.tvRank1App = tvRank1App;
    this.tvRank1Time = tvRank1Time;
    this.tvRank2App = tvRank2App;
    this.tvRank2Time = tvRank2Time;
    this.tvRank3App = tvRank3App;
    this.tvRank3Time = tvRank3Time;
    this.tvRankHint = tvRankHint;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received as rootView.
    return root;
  }

  @androidx.annotation.NonNull
  public static MonthReportBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the top element produce no LayoutParams, and the
    // view stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MonthReportBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets LayoutInflater give the view
    // LayoutParams that fit the parent. addView then attaches it only on request. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_month_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind only searches from the given view downward, so it does not matter whether the view has
    // already been added to the parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MonthReportBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw while
    // id still holds the id that failed. Because checks stop at the first null, a layout missing
    // several views reports only the earliest one in this order.
    missingId: {
      id = R.id.cv_month_report_app_title;
      CardView cvMonthReportAppTitle = rootView.findViewById(id);
      if (cvMonthReportAppTitle == null) {
        break missingId;
      }

      id = R.id.cv_month_report_head;
      CardView cvMonthReportHead = rootView.findViewById(id);
      if (cvMonthReportHead == null) {
        break missingId;
      }

      id = R.id.cv_month_report_place_title;
      CardView cvMonthReportPlaceTitle = rootView.findViewById(id);
      if (cvMonthReportPlaceTitle == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The included layout is found as one plain View and then bound as a whole. Its inner views
      // are handled by ContentBackBinding.bind rather than by lookups in this method.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.iv_month_report_rank1;
      ImageView ivMonthReportRank1 = rootView.findViewById(id);
      if (ivMonthReportRank1 == null) {
        break missingId;
      }

      id = R.id.iv_month_report_rank1_app;
      ImageView ivMonthReportRank1App = rootView.findViewById(id);
      if (ivMonthReportRank1App == null) {
        break missingId;
      }

      id = R.id.iv_month_report_rank2;
      ImageView ivMonthReportRank2 = rootView.findViewById(id);
      if (ivMonthReportRank2 == null) {
        break missingId;
      }

      id = R.id.iv_month_report_rank2_app;
      ImageView ivMonthReportRank2App = rootView.findViewById(id);
      if (ivMonthReportRank2App == null) {
        break missingId;
      }

      id = R.id.iv_month_report_rank3;
      ImageView ivMonthReportRank3 = rootView.findViewById(id);
      if (ivMonthReportRank3 == null) {
        break missingId;
      }

      id = R.id.iv_month_report_rank3_app;
      ImageView ivMonthReportRank3App = rootView.findViewById(id);
      if (ivMonthReportRank3App == null) {
        break missingId;
      }

      id = R.id.ll_month_report_body;
      LinearLayout llMonthReportBody = rootView.findViewById(id);
      if (llMonthReportBody == null) {
        break missingId;
      }

      id = R.id.ll_month_report_foot;
      LinearLayout llMonthReportFoot = rootView.findViewById(id);
      if (llMonthReportFoot == null) {
        break missingId;
      }

      id = R.id.tv_month_report_content;
      TextView tvMonthReportContent = rootView.findViewById(id);
      if (tvMonthReportContent == null) {
        break missingId;
      }

      id = R.id.tv_month_report_content_most;
      TextView tvMonthReportContentMost = rootView.findViewById(id);
      if (tvMonthReportContentMost == null) {
        break missingId;
      }

      id = R.id.tv_month_report_content_total;
      TextView tvMonthReportContentTotal = rootView.findViewById(id);
      if (tvMonthReportContentTotal == null) {
        break missingId;
      }

      id = R.id.tv_month_report_hint;
      TextView tvMonthReportHint = rootView.findViewById(id);
      if (tvMonthReportHint == null) {
        break missingId;
      }

      id = R.id.tv_month_report_month;
      TextView tvMonthReportMonth = rootView.findViewById(id);
      if (tvMonthReportMonth == null) {
        break missingId;
      }

      // The id must be written with exactly this casing, nameandTime, to match the resource.
      id = R.id.tv_month_report_nameandTime;
      TextView tvMonthReportNameandTime = rootView.findViewById(id);
      if (tvMonthReportNameandTime == null) {
        break missingId;
      }

      id = R.id.tv_month_report_position;
      TextView tvMonthReportPosition = rootView.findViewById(id);
      if (tvMonthReportPosition == null) {
        break missingId;
      }

      id = R.id.tv_month_report_position_hint;
      TextView tvMonthReportPositionHint = rootView.findViewById(id);
      if (tvMonthReportPositionHint == null) {
        break missingId;
      }

      id = R.id.tv_month_report_rank1_app;
      TextView tvMonthReportRank1App = rootView.findViewById(id);
      if (tvMonthReportRank1App == null) {
        break missingId;
      }

      id = R.id.tv_month_report_rank1_time;
      TextView tvMonthReportRank1Time = rootView.findViewById(id);
      if (tvMonthReportRank1Time == null) {
        break missingId;
      }

      id = R.id.tv_month_report_rank2_app;
      TextView tvMonthReportRank2App = rootView.findViewById(id);
      if (tvMonthReportRank2App == null) {
        break missingId;
      }

      id = R.id.tv_month_report_rank2_time;
      TextView tvMonthReportRank2Time = rootView.findViewById(id);
      if (tvMonthReportRank2Time == null) {
        break missingId;
      }

      id = R.id.tv_month_report_rank3_app;
      TextView tvMonthReportRank3App = rootView.findViewById(id);
      if (tvMonthReportRank3App == null) {
        break missingId;
      }

      id = R.id.tv_month_report_rank3_time;
      TextView tvMonthReportRank3Time = rootView.findViewById(id);
      if (tvMonthReportRank3Time == null) {
        break missingId;
      }

      id = R.id.tv_month_report_rank_hint;
      TextView tvMonthReportRankHint = rootView.findViewById(id);
      if (tvMonthReportRankHint == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. Local names follow the ids, while field names
      // are shorter, so the pairing rests entirely on argument order. Long runs of same-typed
      // TextViews and ImageViews mean a swapped pair would still compile and would silently fill
      // the wrong field.
      return new MonthReportBinding((LinearLayout) rootView, cvMonthReportAppTitle,
          cvMonthReportHead, cvMonthReportPlaceTitle, binding_includeHead, ivMonthReportRank1,
          ivMonthReportRank1App, ivMonthReportRank2, ivMonthReportRank2App, ivMonthReportRank3,
          ivMonthReportRank3App, llMonthReportBody, llMonthReportFoot, tvMonthReportContent,
          tvMonthReportContentMost, tvMonthReportContentTotal, tvMonthReportHint, tvMonthReportMonth,
          tvMonthReportNameandTime, tvMonthReportPosition, tvMonthReportPositionHint,
          tvMonthReportRank1App, tvMonthReportRank1Time, tvMonthReportRank2App,
          tvMonthReportRank2Time, tvMonthReportRank3App, tvMonthReportRank3Time,
          tvMonthReportRankHint);
    }
    // Worked case: if tv_month_report_rank2_time is absent, the 22 earlier lookups succeed and the
    // 23rd breaks out with id equal to R.id.tv_month_report_rank2_time. The message then reads
    // "Missing required view with ID: " followed by a name of the form
    // package:id/tv_month_report_rank2_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
