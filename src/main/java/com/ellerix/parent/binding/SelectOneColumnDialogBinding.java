/*
 * Binds the dialog_select_one_column layout, whose root is a ConstraintLayout, to typed fields for
 * two TextViews, a plain View and an IWheelView. The inflate overloads inflate the layout and hand
 * its root to bind. bind resolves every child by id before the private constructor runs, so no
 * field is ever null.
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

public final class SelectOneColumnDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View viewLine;

  @NonNull
  public final IWheelView wheelRole;

  private SelectOneColumnDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull View viewLine,
      @NonNull IWheelView wheelRole) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.viewLine = viewLine;
    this.wheelRole = wheelRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The first absent id in the order tv_cancel, tv_confirm, view_line, wheel_role is the one
   * reported. For example, a layout lacking both view_line and wheel_role yields a message naming
   * view_line.
   */
  @NonNull
  public static SelectOneColumnDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which the exception below reports.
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
      // Typed only as View, so any widget under view_line satisfies the lookup.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.wheel_role;
      // The view under wheel_role must be an IWheelView or a subclass of it; any other type throws
      // ClassCastException at this assignment.
      IWheelView wheelRole = rootView.findViewById(id);
      if (wheelRole == null) {
        break missingId;
      }

      return new SelectOneColumnDialogBinding((ConstraintLayout) rootView, tvCancel, tvConfirm,
          viewLine, wheelRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelectOneColumnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectOneColumnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back for bind.
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_select_one_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
