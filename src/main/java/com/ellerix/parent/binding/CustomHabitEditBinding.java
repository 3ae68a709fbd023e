/*
 * Wraps the inflated habit editing dialog in a binding whose public fields give typed access to
 * its views. Callers reach the name field, integral buttons, tabs, clock switch, week selector and
 * two time wheels without doing their own lookups. Either inflate overload funnels into bind,
 * which checks every required id under the root and builds the binding only when all of them are
 * present. The constructor only stores references, and the binding keeps no other state. Each
 * inflate call yields a fresh view tree and a fresh binding.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.IWheelView;
import com.ellerix.parent.views.SelectWeekDayView;

/**
 * Binds R.layout.dialog_custom_habit_edit, whose root must be a NestedScrollView. Field names do
 * not follow the ids: edtName is edt_name, firstGroup and secondGroup are group_1 and group_2,
 * and hourWheel and minuteWheel are wheelview_hour and wheelview_min. All 23 views are required.
 */
public final class CustomHabitEditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView addIntegralButton;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView clockTab;

  @NonNull
  public final Switch clockSwitch;

  @NonNull
  public final EditText edtName;

  /**
   * firstGroup and secondGroup are ConstraintLayout Group helpers, so setting visibility on either
   * one applies it to every view that group references.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView iconTab;

  @NonNull
  public final ImageView minusIntegralButton;

  @NonNull
  public final TextView integralText;

  @NonNull
  public final TextView integralTab;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView timeTab;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView weeksTab;

  @NonNull
  public final RecyclerView timeSelectorList;

  @NonNull
  public final SelectWeekDayView weekDaySelector;

  @NonNull
  public final TextView deleteHabitText;

  @NonNull
  public final TextView goLibText;

  /**
   * Both wheels use the project's IWheelView type. The generic findViewById casts on assignment,
   * so a view of another type under either id throws ClassCastException instead of being reported
   * as missing.
   */
  @NonNull
  public final IWheelView hourWheel;

  @NonNull
  public final IWheelView minuteWheel;

  /**
   * Private so that instances come only from bind, after every view has been found. The parameter
   * order here differs from the lookup order in bind, so adding a view means changing the field
   * list, this signature and the final call in bind together.
   */
  private CustomHabitEditBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView addIntegralButton, @NonNull TextView cancelText, @NonNull TextView clockTab,
      @NonNull Switch clockSwitch, @NonNull EditText edtName, @NonNull Group firstGroup,
      @NonNull Group secondGroup, @NonNull ImageView iconImage, @NonNull TextView iconTab,
      @NonNull ImageView minusIntegralButton, @NonNull TextView integralText, @NonNull TextView integralTab,
      @NonNull TextView okText, @NonNull TextView timeTab, @NonNull LinearLayout timeLayout,
      @NonNull TextView titleText,
      @NonNull TextView weeksTab, @NonNull RecyclerView timeSelectorList,
      @NonNull SelectWeekDayView weekDaySelector, @NonNull TextView deleteHabitText,
      @NonNull TextView goLibText, @NonNull IWheelView hourWheel, @NonNull IWheelView minuteWheel) {
    this.rootView = rootView;
    this.addIntegralButton = addIntegralButton;
    this.cancelText = cancelText;
    this.clockTab = clockTab;
    this.clockSwitch = clockSwitch;
    this.edtName = edtName;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.iconImage = iconImage;
    this.iconTab = iconTab;
    this.minusIntegralButton = minusIntegralButton;
    this.integralText = integralText;
    this.integralTab = integralTab;
    this.okText = okText;
    this.timeTab = timeTab;
    this.timeLayout = timeLayout;
    this.titleText = titleText;
    this.weeksTab = weeksTab;
    this.timeSelectorList = timeSelectorList;
    this.weekDaySelector = weekDaySelector;
    this.deleteHabitText = deleteHabitText;
    this.goLibText = goLibText;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHabitEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHabitEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the dialog's own root rather than the parent, which
    // the NestedScrollView cast in bind depends on. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_custom_habit_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHabitEditBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, which matches neither the field order nor the
      // constructor order. If edt_name and tv_ok are both missing, the error names edt_name
      // because it is checked first.
      id = R.id.edt_name;
      // findViewById searches the whole subtree under rootView, not only its direct children, so
      // these views may be nested anywhere in the dialog.
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.group_1;
      Group firstGroup = rootView.findViewById(id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.group_2;
      Group secondGroup = rootView.findViewById(id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.iv_add_integral;
      ImageView addIntegralButton = rootView.findViewById(id);
      if (addIntegralButton == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_minus_integral;
      ImageView minusIntegralButton = rootView.findViewById(id);
      if (minusIntegralButton == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.rv_time_selector;
      RecyclerView timeSelectorList = rootView.findViewById(id);
      if (timeSelectorList == null) {
        break missingId;
      }

      // SelectWeekDayView is assigned without an explicit cast. A different view type under
      // swdv_weeks therefore throws ClassCastException rather than breaking out with a missing-id
      // message.
      id = R.id.swdv_weeks;
      SelectWeekDayView weekDaySelector = rootView.findViewById(id);
      if (weekDaySelector == null) {
        break missingId;
      }

      id = R.id.switch_clock;
      Switch clockSwitch = rootView.findViewById(id);
      if (clockSwitch == null) {
        break missingId;
      }

      // tv_cancel, tv_ok and tv_title are also looked up by TimeSelectorBinding. Ids are shared
      // app-wide, but each lookup is confined to this root, so the two layouts do not interfere.
      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_clock_tab;
      TextView clockTab = rootView.findViewById(id);
      if (clockTab == null) {
        break missingId;
      }

      id = R.id.tv_delete_habit;
      TextView deleteHabitText = rootView.findViewById(id);
      if (deleteHabitText == null) {
        break missingId;
      }

      id = R.id.tv_go_lib;
      TextView goLibText = rootView.findViewById(id);
      if (goLibText == null) {
        break missingId;
      }

      id = R.id.tv_icon_tab;
      TextView iconTab = rootView.findViewById(id);
      if (iconTab == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView integralText = rootView.findViewById(id);
      if (integralText == null) {
        break missingId;
      }

      id = R.id.tv_integral_tab;
      TextView integralTab = rootView.findViewById(id);
      if (integralTab == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_time_tab;
      TextView timeTab = rootView.findViewById(id);
      if (timeTab == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_weeks_tab;
      TextView weeksTab = rootView.findViewById(id);
      if (weeksTab == null) {
        break missingId;
      }

      id = R.id.wheelview_hour;
      IWheelView hourWheel = rootView.findViewById(id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.wheelview_min;
      IWheelView minuteWheel = rootView.findViewById(id);
      if (minuteWheel == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind is the NestedScrollView
      // root itself.
      return new CustomHabitEditBinding((NestedScrollView) rootView, addIntegralButton, cancelText,
          clockTab, clockSwitch, edtName, firstGroup, secondGroup, iconImage, iconTab,
          minusIntegralButton, integralText, integralTab, okText, timeTab, timeLayout, titleText, weeksTab,
          timeSelectorList, weekDaySelector, deleteHabitText, goLibText, hourWheel, minuteWheel);
    }
    // Reached only through break, with id holding the first lookup that returned null.
    // getResourceName turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
