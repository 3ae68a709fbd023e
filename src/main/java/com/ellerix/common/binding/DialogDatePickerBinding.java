/*
 * Binds the dialog_date_picker layout: a ConstraintLayout root with cancel and save TextViews, a
 * line View, and three WheelViews from the com.contrarywind picker library for date, month and
 * year. inflate builds the tree detached and passes it to bind, which resolves the six children in
 * order. bind either returns the binding or throws, naming the first missing id.
 */
package com.ellerix.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.ellerix.common.R;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View viewLine;

  /**
   * The three wheels are only located here; filling them with values and reading the selection
   * happen outside this binding.
   */
  @NonNull
  public final WheelView wheelDate;

  @NonNull
  public final WheelView wheelMonth;

  @NonNull
  public final WheelView wheelYear;

  private DialogDatePickerBinding(@NonNull ConstraintLayout root, @NonNull TextView tvCancel,
      @NonNull TextView tvSave, @NonNull View viewLine, @NonNull WheelView wheelDate,
      @NonNull WheelView wheelMonth, @NonNull WheelView wheelYear) {
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.viewLine = viewLine;
    this.wheelDate = wheelDate;
    this.wheelMonth = wheelMonth;
    this.wheelYear = wheelYear;
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Only a plain View is required here, so no cast is made and the lookup fails only when the
      // id is absent.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.wheel_date;
      WheelView wheelDate = (WheelView) rootView.findViewById(id);
      if (wheelDate == null) {
        break missingId;
      }

      id = R.id.wheel_month;
      WheelView wheelMonth = (WheelView) rootView.findViewById(id);
      if (wheelMonth == null) {
        break missingId;
      }

      id = R.id.wheel_year;
      WheelView wheelYear = (WheelView) rootView.findViewById(id);
      if (wheelYear == null) {
        break missingId;
      }

      // Every child lookup has succeeded at this point; the root is cast to ConstraintLayout last,
      // so a wrongly typed root throws ClassCastException only after all six views were found.
      return new DialogDatePickerBinding((ConstraintLayout) rootView, tvCancel, tvSave, viewLine,
          wheelDate, wheelMonth, wheelYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root reaches bind instead of parent because attachToRoot is false; attaching,
    // when asked, needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
