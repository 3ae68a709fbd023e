/*
 * Binds the view_report_app layout, a ConstraintLayout holding a card and a text view. inflate
 * creates the layout and passes the root to bind. bind requires cv_item_report_app_time and then
 * tv_item_report_app_time before constructing the binding. If either is missing, bind throws a
 * NullPointerException whose message carries that view's resource name.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ReportAppItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView reportAppTimeCard;

  @NonNull
  public final TextView reportAppTimeText;

  private ReportAppItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView reportAppTimeCard,
      @NonNull TextView reportAppTimeText) {
    this.rootView = rootView;
    this.reportAppTimeCard = reportAppTimeCard;
    this.reportAppTimeText = reportAppTimeText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled after inflation instead of by LayoutInflater, so a true flag needs
    // a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_report_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The card is checked first, so if the card and the text are both absent, only
   * cv_item_report_app_time is reported.
   */
  @NonNull
  public static ReportAppItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cv_item_report_app_time;
      CardView reportAppTimeCard = rootView.findViewById(id);
      if (reportAppTimeCard == null) {
        break missingId;
      }

      id = R.id.tv_item_report_app_time;
      TextView reportAppTimeText = rootView.findViewById(id);
      if (reportAppTimeText == null) {
        break missingId;
      }

      // Both children were found; a root that is not a ConstraintLayout throws a
      // ClassCastException here instead of a missing-view error.
      return new ReportAppItemBinding((ConstraintLayout) rootView, reportAppTimeCard,
          reportAppTimeText);
    }
    // Resolves the id of the failed lookup to its resource name so the message identifies which of
    // the two views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
