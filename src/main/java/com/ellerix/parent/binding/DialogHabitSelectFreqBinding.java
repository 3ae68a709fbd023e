/*
 * Exposes the checkboxes, containers and text actions of the dialog_habit_select_freq layout as
 * seventeen public final fields. A caller gets an instance through either inflate overload, which
 * builds the view tree and passes it to bind, or by calling bind on a tree it already has. bind
 * looks up every child in a fixed order and throws on the first one missing, so the constructor
 * only ever receives found views and the fields never change after that.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.parent.R;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding object for a view hierarchy rooted at a {@code
 * R.layout.dialog_habit_select_freq} layout resource file.
 *
 * <p>Although the hierarchy is type-safe and nullness-safe, care should be taken when using this
 * class. It is easy to introduce type- or nullness-related bugs when interacting with views
 * programmatically in ways that this system is unable to enforce.
 */
public final class DialogHabitSelectFreqBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final CheckBox btnChooseHoliday;

  @androidx.annotation.NonNull
  public final CheckBox btnChooseSchool;

  @androidx.annotation.NonNull
  public final CheckBox btnCustom;

  @androidx.annotation.NonNull
  public final CheckBox btnSchoolHoliday;

  /**
   * btnWeek1 to btnWeek7 map one to one onto btn_week_1 through btn_week_7; the number in each
   * field name follows the id suffix.
   */
  @androidx.annotation.NonNull
  public final CheckBox btnWeek1;

  @androidx.annotation.NonNull
  public final CheckBox btnWeek2;

  @androidx.annotation.NonNull
  public final CheckBox btnWeek3;

  @androidx.annotation.NonNull
  public final CheckBox btnWeek4;

  @androidx.annotation.NonNull
  public final CheckBox btnWeek5;

  @androidx.annotation.NonNull
  public final CheckBox btnWeek6;

  @androidx.annotation.NonNull
  public final CheckBox btnWeek7;

  @androidx.annotation.NonNull
  public final LinearLayout layoutCustom;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutSchoolHoliday;

  @androidx.annotation.NonNull
  public final LinearLayout llSchoolHoliday;

  @androidx.annotation.NonNull
  public final TextView tvCalendar;

  @androidx.annotation.NonNull
  public final TextView tvCancel;

  @androidx.annotation.NonNull
  public final TextView tvSave;

  /**
   * Private and only called at the end of bind, so the non-null contract on each parameter rests
   * on the checks made there.
   */
  private DialogHabitSelectFreqBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull CheckBox btnChooseHoliday,
      @androidx.annotation.NonNull CheckBox btnChooseSchool, @androidx.annotation.NonNull CheckBox btnCustom,
      @androidx.annotation.NonNull CheckBox btnSchoolHoliday, @androidx.annotation.NonNull CheckBox btnWeek1,
      @androidx.annotation.NonNull CheckBox btnWeek2, @androidx.annotation.NonNull CheckBox btnWeek3,
      @androidx.annotation.NonNull CheckBox btnWeek4, @androidx.annotation.NonNull CheckBox btnWeek5,
      @androidx.annotation.NonNull CheckBox btnWeek6, @androidx.annotation.NonNull CheckBox btnWeek7,
      @androidx.annotation.NonNull LinearLayout layoutCustom,
      @androidx.annotation.NonNull ConstraintLayout layoutSchoolHoliday,
      @androidx.annotation.NonNull LinearLayout llSchoolHoliday,
      @androidx.annotation.NonNull TextView tvCalendar, @androidx.annotation.NonNull TextView tvCancel,
      @androidx.annotation.NonNull TextView tvSave) {
    this.rootView = rootView;
    this.btnChooseHoliday = btnChooseHoliday;
    this.btnChooseSchool = btnChooseSchool;
    this.btnCustom = btnCustom;
    this.btnSchoolHoliday = btnSchoolHoliday;
    this.btnWeek1 = btnWeek1;
    this.btnWeek2 = btnWeek2;
    this.btnWeek3 = btnWeek3;
    this.btnWeek4 = btnWeek4;
    this.btnWeek5 = btnWeek5;
    this.btnWeek6 = btnWeek6;
    this.btnWeek7 = btnWeek7;
    this.layoutCustom = layoutCustom;
    this.layoutSchoolHoliday = layoutSchoolHoliday;
    this.llSchoolHoliday = llSchoolHoliday;
    this.tvCalendar = tvCalendar;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogHabitSelectFreqBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout parameters and is returned unattached.
    // Callers that need it placed in a container must add it themselves or use the three-argument
    // overload.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogHabitSelectFreqBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so the root is
    // added only by the explicit addView call. parent is still passed so its layout parameters
    // apply, and attachToParent true with a null parent ends in a NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.dialog_habit_select_freq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogHabitSelectFreqBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Every lookup first writes its id, then searches the root and its descendants. A null result
    // breaks out of this block with id left on that view, so the code after the block can name it
    // without a separate flag.
    missingId: {
      id = R.id.btn_choose_holiday;
      CheckBox btnChooseHoliday = rootView.findViewById(id);
      if (btnChooseHoliday == null) {
        break missingId;
      }

      id = R.id.btn_choose_school;
      CheckBox btnChooseSchool = rootView.findViewById(id);
      if (btnChooseSchool == null) {
        break missingId;
      }

      id = R.id.btn_custom;
      CheckBox btnCustom = rootView.findViewById(id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btn_school_holiday;
      CheckBox btnSchoolHoliday = rootView.findViewById(id);
      if (btnSchoolHoliday == null) {
        break missingId;
      }

      // The seven weekday boxes are checked in ascending order, so if btn_week_3 and btn_week_5
      // are both absent the error reports btn_week_3, the earlier one.
      id = R.id.btn_week_1;
      CheckBox btnWeek1 = rootView.findViewById(id);
      if (btnWeek1 == null) {
        break missingId;
      }

      id = R.id.btn_week_2;
      CheckBox btnWeek2 = rootView.findViewById(id);
      if (btnWeek2 == null) {
        break missingId;
      }

      id = R.id.btn_week_3;
      CheckBox btnWeek3 = rootView.findViewById(id);
      if (btnWeek3 == null) {
        break missingId;
      }

      id = R.id.btn_week_4;
      CheckBox btnWeek4 = rootView.findViewById(id);
      if (btnWeek4 == null) {
        break missingId;
      }

      id = R.id.btn_week_5;
      CheckBox btnWeek5 = rootView.findViewById(id);
      if (btnWeek5 == null) {
        break missingId;
      }

      id = R.id.btn_week_6;
      CheckBox btnWeek6 = rootView.findViewById(id);
      if (btnWeek6 == null) {
        break missingId;
      }

      id = R.id.btn_week_7;
      CheckBox btnWeek7 = rootView.findViewById(id);
      if (btnWeek7 == null) {
        break missingId;
      }

      // The remaining containers and text views follow the checkboxes, so a missing one is
      // reported only when all eleven checkboxes were found.
      id = R.id.layout_custom;
      LinearLayout layoutCustom = rootView.findViewById(id);
      if (layoutCustom == null) {
        break missingId;
      }

      id = R.id.layout_school_holiday;
      ConstraintLayout layoutSchoolHoliday = rootView.findViewById(id);
      if (layoutSchoolHoliday == null) {
        break missingId;
      }

      id = R.id.ll_school_holiday;
      LinearLayout llSchoolHoliday = rootView.findViewById(id);
      if (llSchoolHoliday == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = rootView.findViewById(id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // All seventeen lookups have passed here. The cast to ConstraintLayout throws
      // ClassCastException if the inflated or supplied root is some other view type.
      return new DialogHabitSelectFreqBinding((ConstraintLayout) rootView, btnChooseHoliday,
          btnChooseSchool, btnCustom, btnSchoolHoliday, btnWeek1, btnWeek2, btnWeek3, btnWeek4,
          btnWeek5, btnWeek6, btnWeek7, layoutCustom, layoutSchoolHoliday, llSchoolHoliday,
          tvCalendar, tvCancel, tvSave);
    }
    // The label's target sits outside the block, so this line runs only after a break. For
    // example, a missing tv_save yields a message ending with the package:type/entry name of
    // tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
