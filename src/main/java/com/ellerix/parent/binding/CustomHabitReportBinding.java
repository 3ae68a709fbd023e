/*
 * Holds typed references to the views of the habit report screen layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated tree straight to bind. bind
 * resolves every required view by its resource ID in a fixed order and only then runs the private
 * constructor, so a returned object has every field set. All fields are final and set once; the
 * object keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.haibin.calendarview.CalendarView;
import com.ellerix.parent.R;

public final class CustomHabitReportBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given view to a scrolling
   * container, so the layout's top element must be of that type or the cast throws
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is the view bind found under the matching ID and is non-null once
   * construction ends, because bind throws before construction if any lookup comes back empty.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout clCalendar;

  @NonNull
  public final ConstraintLayout clReportStatistics;

  @NonNull
  public final ImageView ivCalendarLeft;

  @NonNull
  public final ImageView ivCalendarRight;

  @NonNull
  public final ImageView ivRateArrow;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvCompletionRate;

  @NonNull
  public final TextView tvCompletionRateTitle;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvFinishTitle;

  @NonNull
  public final MaterialTextView tvGoToday;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewSeparator2;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null; the body only stores the references.
   */
  private CustomHabitReportBinding(@NonNull NestedScrollView rootView,
      @NonNull CalendarView calendarView, @NonNull ConstraintLayout clCalendar,
      @NonNull ConstraintLayout clReportStatistics, @NonNull ImageView ivCalendarLeft,
      @NonNull ImageView ivCalendarRight, @NonNull ImageView ivRateArrow,
      @NonNull RecyclerView rvTask, @NonNull TextView tvCalendar,
      @NonNull TextView tvCompletionRate, @NonNull TextView tvCompletionRateTitle,
      @NonNull TextView tvFinish, @NonNull TextView tvFinishTitle,
      @NonNull MaterialTextView tvGoToday, @NonNull TextView tvNoData, @NonNull TextView tvTask,
      @NonNull TextView tvTaskTitle, @NonNull View viewSeparator, @NonNull View viewSeparator2) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.clCalendar = clCalendar;
    this.clReportStatistics = clReportStatistics;
    this.ivCalendarLeft = ivCalendarLeft;
    this.ivCalendarRight = ivCalendarRight;
    this.ivRateArrow = ivRateArrow;
    this.rvTask = rvTask;
    this.tvCalendar = tvCalendar;
    this.tvCompletionRate = tvCompletionRate;
    this.tvCompletionRateTitle = tvCompletionRateTitle;
    this.tvFinish = tvFinish;
    this.tvFinishTitle = tvFinishTitle;
    this.tvGoToday = tvGoToday;
    this.tvNoData = tvNoData;
    this.tvTask = tvTask;
    this.tvTaskTitle = tvTaskTitle;
    this.viewSeparator = viewSeparator;
    this.viewSeparator2 = viewSeparator2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHabitReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHabitReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true: with false it returns
    // the inflated root rather than the parent, and a non-null parent still supplies layout
    // params, so bind below receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_custom_habit_report, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it directly
    // and a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHabitReportBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as a single exit: any failed lookup breaks out, skipping the return, and
    // falls through to the error path with id still holding the ID just tried.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one
      // reached is reported; if both calendar and tv_task were missing, the message would name
      // calendar.
      id = R.id.calendar;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cl_calendar;
      ConstraintLayout clCalendar = rootView.findViewById(id);
      if (clCalendar == null) {
        break missingId;
      }

      id = R.id.cl_report_statistics;
      ConstraintLayout clReportStatistics = rootView.findViewById(id);
      if (clReportStatistics == null) {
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

      id = R.id.iv_rate_arrow;
      ImageView ivRateArrow = rootView.findViewById(id);
      if (ivRateArrow == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = rootView.findViewById(id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = rootView.findViewById(id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_completion_rate;
      TextView tvCompletionRate = rootView.findViewById(id);
      if (tvCompletionRate == null) {
        break missingId;
      }

      id = R.id.tv_completion_rate_title;
      TextView tvCompletionRateTitle = rootView.findViewById(id);
      if (tvCompletionRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_finish_title;
      TextView tvFinishTitle = rootView.findViewById(id);
      if (tvFinishTitle == null) {
        break missingId;
      }

      id = R.id.tv_go_today;
      MaterialTextView tvGoToday = rootView.findViewById(id);
      if (tvGoToday == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = rootView.findViewById(id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.view_separator_2;
      View viewSeparator2 = rootView.findViewById(id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded.
      return new CustomHabitReportBinding((NestedScrollView) rootView, calendarView, clCalendar,
          clReportStatistics, ivCalendarLeft, ivCalendarRight, ivRateArrow, rvTask, tvCalendar,
          tvCompletionRate, tvCompletionRateTitle, tvFinish, tvFinishTitle, tvGoToday, tvNoData,
          tvTask, tvTaskTitle, viewSeparator, viewSeparator2);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; the
    // exception type matches the non-null promise the fields carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
