/*
 * Collects the views of the fragment_guard_in_effect layout (a Button, a ConstraintLayout, two
 * ImageViews and two TextViews) into one holder with a ConstraintLayout root. Inflation goes
 * through inflate, which always ends in bind. bind checks the six ids one by one and returns a
 * holder only if every view is present, so each public field of a returned holder is non-null.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class GuardInEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final ConstraintLayout clLostControl;

  @NonNull
  public final ImageView ivCloseLostControlHelp;

  @NonNull
  public final ImageView ivLostControlHelp;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvLostControl;

  /**
   * Private, so the only way to obtain an instance is through bind, after all six lookups have
   * succeeded.
   */
  private GuardInEffectBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEnter,
      @NonNull ConstraintLayout clLostControl, @NonNull ImageView ivCloseLostControlHelp,
      @NonNull ImageView ivLostControlHelp, @NonNull TextView tvClose,
      @NonNull TextView tvLostControl) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.clLostControl = clLostControl;
    this.ivCloseLostControlHelp = ivCloseLostControlHelp;
    this.ivLostControlHelp = ivLostControlHelp;
    this.tvClose = tvClose;
    this.tvLostControl = tvLostControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent layout params and nothing attached.
   */
  @NonNull
  public static GuardInEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardInEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guard_in_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardInEffectBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so on a break it still names the view that failed;
    // lookups stop at the first miss and later ids are not checked.
    int id;
    missingId: {
      id = R.id.btn_enter;
      Button btnEnter = (Button) rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.cl_lost_control;
      // The cast requires the view at cl_lost_control to be a ConstraintLayout or a subclass; a
      // different type throws ClassCastException rather than the missing-view exception.
      ConstraintLayout clLostControl = (ConstraintLayout) rootView.findViewById(id);
      if (clLostControl == null) {
        break missingId;
      }

      id = R.id.iv_close_lost_control_help;
      ImageView ivCloseLostControlHelp = (ImageView) rootView.findViewById(id);
      if (ivCloseLostControlHelp == null) {
        break missingId;
      }

      id = R.id.iv_lost_control_help;
      ImageView ivLostControlHelp = (ImageView) rootView.findViewById(id);
      if (ivLostControlHelp == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_lost_control;
      TextView tvLostControl = (TextView) rootView.findViewById(id);
      if (tvLostControl == null) {
        break missingId;
      }

      return new GuardInEffectBinding((ConstraintLayout) rootView, btnEnter, clLostControl,
          ivCloseLostControlHelp, ivLostControlHelp, tvClose, tvLostControl);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // is readable, for example ending in id/tv_close when tv_close was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
