/*
 * Binds the dialog_select_three_column layout: cancel and confirm text views, a divider view and
 * three IWheelView columns inside a ConstraintLayout. inflate builds the dialog layout and hands
 * its root to bind. bind finds the six children in a fixed order and constructs the binding only
 * when all exist. The first missing child ends bind with a NullPointerException naming its id.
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

public final class ThreeColumnDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Held as a plain View; bind only checks that view_line exists.
   */
  @NonNull
  public final View viewLine;

  /**
   * The three wheels share one type and differ only by id, wheel1 to wheel3, so swapping ids in
   * the layout swaps which field each column lands in.
   */
  @NonNull
  public final IWheelView wheel1;

  @NonNull
  public final IWheelView wheel2;

  @NonNull
  public final IWheelView wheel3;

  private ThreeColumnDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull View viewLine, @NonNull IWheelView wheel1, @NonNull IWheelView wheel2,
      @NonNull IWheelView wheel3) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.viewLine = viewLine;
    this.wheel1 = wheel1;
    this.wheel2 = wheel2;
    this.wheel3 = wheel3;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeColumnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeColumnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the root; attaching happens on the next lines
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_three_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from tv_cancel to wheel3, and the break keeps the id of the first one that returns
   * null. For example, if wheel2 and wheel3 are both missing, only wheel2 is named.
   */
  @NonNull
  public static ThreeColumnDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.wheel1;
      // The result of findViewById is cast to IWheelView on assignment, so a view of another class
      // under wheel1 throws a ClassCastException here instead of breaking out.
      IWheelView wheel1 = rootView.findViewById(id);
      if (wheel1 == null) {
        break missingId;
      }

      id = R.id.wheel2;
      IWheelView wheel2 = rootView.findViewById(id);
      if (wheel2 == null) {
        break missingId;
      }

      id = R.id.wheel3;
      IWheelView wheel3 = rootView.findViewById(id);
      if (wheel3 == null) {
        break missingId;
      }

      // All six children are present; the root must be a ConstraintLayout or this cast throws.
      return new ThreeColumnDialogBinding((ConstraintLayout) rootView, tvCancel, tvConfirm,
          viewLine, wheel1, wheel2, wheel3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
