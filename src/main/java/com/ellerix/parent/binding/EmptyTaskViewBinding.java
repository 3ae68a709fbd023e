/*
 * Binds the view_empty_task layout, exposing its ConstraintLayout root, one ImageView and one
 * TextView. Both inflate overloads pass the inflated root to bind. bind finds iv_task_close and
 * then tv_task_close, and throws a NullPointerException naming the first one that is absent.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class EmptyTaskViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivTaskClose;

  @NonNull
  public final TextView tvTaskClose;

  private EmptyTaskViewBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivTaskClose,
      @NonNull TextView tvTaskClose) {
    this.root = root;
    this.ivTaskClose = ivTaskClose;
    this.tvTaskClose = tvTaskClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyTaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyTaskViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate step, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_empty_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyTaskViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // If both views are missing, only iv_task_close appears in the message, because the first
    // failed lookup ends the block before tv_task_close is tried.
    missingId: {
      id = R.id.iv_task_close;
      ImageView ivTaskClose = rootView.findViewById(id);
      if (ivTaskClose == null) {
        break missingId;
      }

      id = R.id.tv_task_close;
      TextView tvTaskClose = rootView.findViewById(id);
      if (tvTaskClose == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // have been found.
      return new EmptyTaskViewBinding((ConstraintLayout) rootView, ivTaskClose, tvTaskClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
