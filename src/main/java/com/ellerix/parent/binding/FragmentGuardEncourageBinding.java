/*
 * Binds the fragment_guard_encourage layout, whose ConstraintLayout root holds an app bar, a
 * calendar view and layout from the haibin calendarview library, a task list inside a
 * SmartRefreshLayout field, text views and four included items. bind looks up each id in a fixed
 * order. For the four included items, bind finds each include's root as a plain View and wraps it
 * with HabitFunctionItemBinding.bind, so those fields are nested bindings rather than views. The
 * first id that findViewById cannot find ends the process with a NullPointerException naming it,
 * and no binding is returned.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ellerix.parent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentGuardEncourageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under id abl_head. The field name does not follow the id, so search the layout for
   * abl_head when changing this view.
   */
  @NonNull
  public final AppBarLayout appBarHead;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A nested binding built from the include with id cl_habit_center. The include's own children
   * are reached through this object, not through fields of this class.
   */
  @NonNull
  public final HabitFunctionItemBinding habitCenter;

  /**
   * Built the same way from the include with id cl_habit_report.
   */
  @NonNull
  public final HabitFunctionItemBinding habitReport;

  /**
   * Built from the include with id cl_integral_grant.
   */
  @NonNull
  public final HabitFunctionItemBinding integralGrant;

  /**
   * Built from the include with id cl_reward_center.
   */
  @NonNull
  public final HabitFunctionItemBinding rewardCenter;

  @NonNull
  public final ImageView ivTaskClose;

  @NonNull
  public final CalendarLayout layoutCalendar;

  @NonNull
  public final LinearLayoutCompat llSelectDate;

  @NonNull
  public final RecyclerView rvTask;

  /**
   * A SmartRefreshLayout found under id srl_task. It is kept separate from rvTask, which is found
   * under rv_task.
   */
  @NonNull
  public final SmartRefreshLayout srlTask;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoToday;

  @NonNull
  public final TextView tvTaskClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleEncourage;

  /**
   * All four HabitFunctionItemBinding parameters share one type, so only their position tells them
   * apart.
   */
  private FragmentGuardEncourageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarHead, @NonNull CalendarView calendarView,
      @NonNull ConstraintLayout clContent, @NonNull HabitFunctionItemBinding habitCenter,
      @NonNull HabitFunctionItemBinding habitReport, @NonNull HabitFunctionItemBinding integralGrant,
      @NonNull HabitFunctionItemBinding rewardCenter, @NonNull ImageView ivTaskClose,
      @NonNull CalendarLayout layoutCalendar, @NonNull LinearLayoutCompat llSelectDate,
      @NonNull RecyclerView rvTask, @NonNull SmartRefreshLayout srlTask, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvGoToday, @NonNull TextView tvTaskClose,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleEncourage) {
    this.rootView = rootView;
    this.appBarHead = appBarHead;
    this.calendarView = calendarView;
    this.clContent = clContent;
    this.habitCenter = habitCenter;
    this.habitReport = habitReport;
    this.integralGrant = integralGrant;
    this.rewardCenter = rewardCenter;
    this.ivTaskClose = ivTaskClose;
    this.layoutCalendar = layoutCalendar;
    this.llSelectDate = llSelectDate;
    this.rvTask = rvTask;
    this.srlTask = srlTask;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvGoToday = tvGoToday;
    this.tvTaskClose = tvTaskClose;
    this.tvTitle = tvTitle;
    this.tvTitleEncourage = tvTitleEncourage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuardEncourageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuardEncourageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The parent, when non-null, only supplies layout params until
    // addView below.
    View root = inflater.inflate(R.layout.fragment_guard_encourage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuardEncourageBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view leaves the block with its id.
    int id;
    missingId: {
      // The lookup order decides which id the exception names when several are missing. abl_head
      // is checked first, and tv_title_encourage is checked last.
      id = R.id.abl_head;
      AppBarLayout appBarHead = rootView.findViewById(id);
      if (appBarHead == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_habit_center;
      // Kept as a plain View because only the include's root is needed here. The typed views
      // inside it come from HabitFunctionItemBinding.bind.
      View habitCenter = rootView.findViewById(id);
      if (habitCenter == null) {
        break missingId;
      }
      // The nested bind runs right after the null check, so only a found include is wrapped. The
      // same pattern repeats for the report, integral grant and reward center items.
      HabitFunctionItemBinding binding_habitCenter = HabitFunctionItemBinding.bind(habitCenter);

      id = R.id.cl_habit_report;
      View habitReport = rootView.findViewById(id);
      if (habitReport == null) {
        break missingId;
      }
      HabitFunctionItemBinding binding_habitReport = HabitFunctionItemBinding.bind(habitReport);

      id = R.id.cl_integral_grant;
      View integralGrant = rootView.findViewById(id);
      if (integralGrant == null) {
        break missingId;
      }
      HabitFunctionItemBinding binding_integralGrant = HabitFunctionItemBinding.bind(integralGrant);

      id = R.id.cl_reward_center;
      View rewardCenter = rootView.findViewById(id);
      if (rewardCenter == null) {
        break missingId;
      }
      HabitFunctionItemBinding binding_rewardCenter = HabitFunctionItemBinding.bind(rewardCenter);

      id = R.id.iv_task_close;
      ImageView ivTaskClose = rootView.findViewById(id);
      if (ivTaskClose == null) {
        break missingId;
      }

      id = R.id.layout_calendar;
      CalendarLayout layoutCalendar = rootView.findViewById(id);
      if (layoutCalendar == null) {
        break missingId;
      }

      id = R.id.ll_select_date;
      LinearLayoutCompat llSelectDate = rootView.findViewById(id);
      if (llSelectDate == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = rootView.findViewById(id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.srl_task;
      SmartRefreshLayout srlTask = rootView.findViewById(id);
      if (srlTask == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_go_today;
      TextView tvGoToday = rootView.findViewById(id);
      if (tvGoToday == null) {
        break missingId;
      }

      id = R.id.tv_task_close;
      TextView tvTaskClose = rootView.findViewById(id);
      if (tvTaskClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_encourage;
      TextView tvTitleEncourage = rootView.findViewById(id);
      if (tvTitleEncourage == null) {
        break missingId;
      }

      // The four nested bindings are passed in the order center, report, integral grant, reward
      // center. Swapping two would still compile, since they share a type, but the fields would
      // then name the wrong items.
      return new FragmentGuardEncourageBinding((ConstraintLayout) rootView, appBarHead,
          calendarView, clContent, binding_habitCenter, binding_habitReport, binding_integralGrant,
          binding_rewardCenter, ivTaskClose, layoutCalendar, llSelectDate, rvTask, srlTask, tvDate,
          tvDesc, tvGoToday, tvTaskClose, tvTitle, tvTitleEncourage);
    }
    // Resolves the id of the first view not found, which may be an include root such as
    // cl_habit_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
