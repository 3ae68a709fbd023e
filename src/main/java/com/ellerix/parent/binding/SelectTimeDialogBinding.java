/*
 * Binds the dialog_select_time layout: a ConstraintLayout with cancel and save texts, a divider
 * and two IWheelView widgets, hourWheel and minWheel. inflate builds the tree and passes its root
 * to bind. bind finds each child by ID in order and returns a complete binding, or throws on the
 * first missing ID.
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

public final class SelectTimeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final View lineView;

  @NonNull
  public final IWheelView hourWheel;

  @NonNull
  public final IWheelView minWheel;

  private SelectTimeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView saveButton, @NonNull View lineView, @NonNull IWheelView hourWheel,
      @NonNull IWheelView minWheel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.lineView = lineView;
    this.hourWheel = hourWheel;
    this.minWheel = minWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTimeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the dialog root because attachToRoot is false; parent only supplies
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTimeDialogBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up, and breaking out of missingId leaves it on the first view
    // not found; with wheel_min absent, the four earlier views are found and the message names
    // wheel_min.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.wheel_hour;
      // findViewById is generic, so the result is cast to IWheelView on assignment; an ID on a
      // view of another type would throw ClassCastException here.
      IWheelView hourWheel = rootView.findViewById(id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.wheel_min;
      IWheelView minWheel = rootView.findViewById(id);
      if (minWheel == null) {
        break missingId;
      }

      return new SelectTimeDialogBinding((ConstraintLayout) rootView, cancelButton, saveButton,
          lineView, hourWheel, minWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
