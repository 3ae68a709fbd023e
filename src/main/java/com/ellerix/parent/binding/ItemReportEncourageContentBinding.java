/*
 * Binds the item_report_encourage_content layout, a ConstraintLayout holding four required
 * TextViews. inflate always ends in bind, which looks the four up in a fixed order. bind either
 * returns an instance holding all of them or throws a NullPointerException naming the first one
 * missing.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ItemReportEncourageContentBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView tvCredit;

  @androidx.annotation.NonNull
  public final TextView tvState;

  @androidx.annotation.NonNull
  public final TextView tvTimeRange;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked, so every field is
   * non-null.
   */
  private ItemReportEncourageContentBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView tvCredit, @androidx.annotation.NonNull TextView tvState,
      @androidx.annotation.NonNull TextView tvTimeRange, @androidx.annotation.NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCredit = tvCredit;
    this.tvState = tvState;
    this.tvTimeRange = tvTimeRange;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemReportEncourageContentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater give the root matching layout parameters without
   * attaching it. The separate addView attaches only when attachToParent is true, which then needs
   * a non-null parent.
   */
  @androidx.annotation.NonNull
  public static ItemReportEncourageContentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_encourage_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemReportEncourageContentBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The block is left by break as soon as a lookup returns null, with id still naming that
    // child. For example, a missing tv_state stops the search before tv_time_range and tv_title
    // are tried.
    missingId: {
      id = R.id.tv_credit;
      TextView tvCredit = rootView.findViewById(id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = rootView.findViewById(id);
      if (tvTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemReportEncourageContentBinding((ConstraintLayout) rootView, tvCredit, tvState,
          tvTimeRange, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
