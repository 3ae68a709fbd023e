/*
 * Binds the dialog_common_confirm layout's six child views to final fields under a
 * ConstraintLayout root: two barriers, a divider view and three TextViews. inflate builds the
 * layout and forwards it to bind, which looks up each id in turn and builds the instance only when
 * all are present. Otherwise it throws a NullPointerException that names the first absent id.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class DialogCommonConfirmBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final Barrier barrierOne;

  @androidx.annotation.NonNull
  public final Barrier barrierTwo;

  @androidx.annotation.NonNull
  public final View lineDivider;

  @androidx.annotation.NonNull
  public final TextView tvCancel;

  @androidx.annotation.NonNull
  public final TextView tvOk;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  /**
   * Private because bind is the only caller, and it has already checked every argument for null.
   */
  private DialogCommonConfirmBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Barrier barrierOne, @androidx.annotation.NonNull Barrier barrierTwo,
      @androidx.annotation.NonNull View lineDivider, @androidx.annotation.NonNull TextView tvCancel,
      @androidx.annotation.NonNull TextView tvOk, @androidx.annotation.NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierOne = barrierOne;
    this.barrierTwo = barrierTwo;
    this.lineDivider = lineDivider;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogCommonConfirmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogCommonConfirmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens below so that bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_common_confirm, parent, false);
    // Needs a non-null parent when true, since parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogCommonConfirmBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The ids barrier_1 and barrier_2 map to the fields barrierOne and barrierTwo. The cast
      // fails with ClassCastException if the view found is not a Barrier.
      id = R.id.barrier_1;
      Barrier barrierOne = (Barrier) rootView.findViewById(id);
      if (barrierOne == null) {
        break missingId;
      }

      id = R.id.barrier_2;
      Barrier barrierTwo = (Barrier) rootView.findViewById(id);
      if (barrierTwo == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = rootView.findViewById(id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout without a check, so a root of any other type throws
      // ClassCastException here.
      return new DialogCommonConfirmBinding((ConstraintLayout) rootView, barrierOne, barrierTwo,
          lineDivider, tvCancel, tvOk, tvTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
