/*
 * Provides typed fields for the item_encourage_task layout, whose root is a CardView. It exposes
 * an ImageFilterView and five text views. inflate builds the tree, optionally adds it to parent,
 * and returns the result of bind. bind resolves the six children in a fixed order and returns a
 * binding only if every one exists; otherwise it throws and names the first id it could not find.
 * The references are final, set once, and remain tied to that one view tree.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class EncourageTaskItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageFilterView ivTask;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTaskContent;

  @NonNull
  public final TextView tvTaskCredit;

  @NonNull
  public final TextView tvTaskTime;

  @NonNull
  public final TextView tvTaskTitle;

  private EncourageTaskItemBinding(@NonNull CardView rootView, @NonNull ImageFilterView ivTask,
      @NonNull TextView tvState, @NonNull TextView tvTaskContent, @NonNull TextView tvTaskCredit,
      @NonNull TextView tvTaskTime, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.ivTask = ivTask;
    this.tvState = tvState;
    this.tvTaskContent = tvTaskContent;
    this.tvTaskCredit = tvTaskCredit;
    this.tvTaskTime = tvTaskTime;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EncourageTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the inflated card detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncourageTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that parent is used only for layout params; attaching happens below only
    // on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_encourage_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncourageTaskItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this block to the throw, skipping the return, so the lookups
    // that follow never run.
    missingId: {
      id = R.id.iv_task;
      ImageFilterView ivTask = rootView.findViewById(id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_task_content;
      TextView tvTaskContent = rootView.findViewById(id);
      if (tvTaskContent == null) {
        break missingId;
      }

      id = R.id.tv_task_credit;
      TextView tvTaskCredit = rootView.findViewById(id);
      if (tvTaskCredit == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      TextView tvTaskTime = rootView.findViewById(id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The root is cast to CardView, so bind accepts only a CardView root. Any other type raises
      // ClassCastException here, after all six lookups have passed.
      return new EncourageTaskItemBinding((CardView) rootView, ivTask, tvState, tvTaskContent,
          tvTaskCredit, tvTaskTime, tvTaskTitle);
    }
    // If tv_task_credit were missing, id would equal R.id.tv_task_credit here, and the thrown
    // message would end with a name of the form package:id/tv_task_credit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
