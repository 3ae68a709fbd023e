/*
 * Binds the views of the dialog_custom_habit_lib layout to typed fields. inflate creates the
 * layout's view tree and hands its root to bind, which looks up each child by id and either builds
 * the binding or throws, naming the first id it could not find. Callers may skip inflate and pass
 * an already inflated tree straight to bind. The root must be a ConstraintLayout, and the seven
 * child views are resolved once and then exposed as final fields.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.IWheelView;

public final class DialogCustomHabitLibBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHabitsDivider;

  @NonNull
  public final View vTitleDivider;

  @NonNull
  public final IWheelView wvHabits;

  @NonNull
  public final IWheelView wvTitles;

  private DialogCustomHabitLibBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvOk, @NonNull TextView tvTitle, @NonNull View vHabitsDivider, @NonNull View vTitleDivider,
      @NonNull IWheelView wvHabits, @NonNull IWheelView wvTitles) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.vHabitsDivider = vHabitsDivider;
    this.vTitleDivider = vTitleDivider;
    this.wvHabits = wvHabits;
    this.wvTitles = wvTitles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomHabitLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomHabitLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the call returns the layout's own root rather than the parent, which is what
    // bind needs. The root is then added to the parent by hand, so a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_habit_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomHabitLibBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup writes its id before its null test, so on a break id names the missing view. For
    // example, if tv_cancel and tv_ok exist but tv_title does not, the message reports tv_title
    // and the later ids are never searched.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_habits_divider;
      View vHabitsDivider = rootView.findViewById(id);
      if (vHabitsDivider == null) {
        break missingId;
      }

      id = R.id.v_title_divider;
      View vTitleDivider = rootView.findViewById(id);
      if (vTitleDivider == null) {
        break missingId;
      }

      id = R.id.wv_habits;
      IWheelView wvHabits = rootView.findViewById(id);
      if (wvHabits == null) {
        break missingId;
      }

      id = R.id.wv_titles;
      IWheelView wvTitles = rootView.findViewById(id);
      if (wvTitles == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogCustomHabitLibBinding((ConstraintLayout) rootView, tvCancel, tvOk, tvTitle,
          vHabitsDivider, vTitleDivider, wvHabits, wvTitles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
