/*
 * Binds the views of the activity_location_history layout to typed final fields, including a
 * SmartRefreshLayout, a RecyclerView and a nested header binding. The inflate overloads build the
 * layout and pass the root to bind. bind looks up eleven ids in order, wraps the include in a
 * ContentBackBinding, and on success hands everything to the private constructor. Any absent id
 * stops binding at that point with an exception naming it. Each instance stays tied to the one
 * view tree it was bound from.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityLocationHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBackBinding includeHead;

  /**
   * Bound from id iv_2top; the field name does not match the id.
   */
  @NonNull
  public final ImageView ivTwoTop;

  @NonNull
  public final ImageView ivCalendarLeft;

  @NonNull
  public final ImageView ivCalendarRight;

  @NonNull
  public final ImageView ivZoom;

  /**
   * Bound from id m_smart_refresh. Because findViewById's result is cast to SmartRefreshLayout on
   * assignment, a view of another class under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final ImageView mapIv;

  @NonNull
  public final RelativeLayout rlCalendar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final View viewLine;

  /**
   * Called only from bind; the parameter order must stay in step with the argument order of the
   * call there.
   */
  private ActivityLocationHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBackBinding includeHead,
      @NonNull ImageView ivTwoTop,
      @NonNull ImageView ivCalendarLeft,
      @NonNull ImageView ivCalendarRight,
      @NonNull ImageView ivZoom,
      @NonNull SmartRefreshLayout smartRefresh,
      @NonNull ImageView mapIv,
      @NonNull RelativeLayout rlCalendar,
      @NonNull RecyclerView rvList,
      @NonNull TextView tvDate, @NonNull View viewLine) {
    this.rootView = rootView;
    this.includeHead = includeHead;
    this.ivTwoTop = ivTwoTop;
    this.ivCalendarLeft = ivCalendarLeft;
    this.ivCalendarRight = ivCalendarRight;
    this.ivZoom = ivZoom;
    this.smartRefresh = smartRefresh;
    this.mapIv = mapIv;
    this.rlCalendar = rlCalendar;
    this.rvList = rvList;
    this.tvDate = tvDate;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. It returns the layout root, which is added to parent only
   * when asked, and that step requires a non-null parent.
   */
  @NonNull
  public static ActivityLocationHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported. For example, with iv_zoom and rv_list both absent,
   * the four earlier lookups pass, the fifth fails, and only iv_zoom is named.
   */
  @NonNull
  public static ActivityLocationHistoryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The header's child views are reached through this nested binding, not through fields of
      // this class.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.iv_2top;
      ImageView ivTwoTop = rootView.findViewById(id);
      if (ivTwoTop == null) {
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
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.map_iv;
      ImageView mapIv = rootView.findViewById(id);
      if (mapIv == null) {
        break missingId;
      }

      id = R.id.rl_calendar;
      RelativeLayout rlCalendar = rootView.findViewById(id);
      if (rlCalendar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout. Arguments
      // follow the constructor's parameter order.
      return new ActivityLocationHistoryBinding((ConstraintLayout) rootView, binding_includeHead,
          ivTwoTop, ivCalendarLeft, ivCalendarRight, ivZoom, smartRefresh, mapIv, rlCalendar, rvList,
          tvDate, viewLine);
    }
    // Example message when only view_line is absent: "Missing required view with ID:
    // com.ellerix.parent:id/view_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
