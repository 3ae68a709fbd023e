/*
 * Binds the item_habit_report_list layout, a CardView root with one ImageView and four TextViews,
 * to final fields. inflate creates the views and delegates to bind. bind checks the five ids in
 * order and either builds the binding or throws an exception naming the first missing id. Each
 * instance is tied to the one view tree passed to bind.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ItemHabitReportListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivHabit;

  @NonNull
  public final TextView tvHabitMost;

  @NonNull
  public final TextView tvHabitMostTitle;

  @NonNull
  public final TextView tvHabitName;

  @NonNull
  public final TextView tvHabitTime;

  /**
   * Called only from bind, once all five lookups have returned non-null views.
   */
  private ItemHabitReportListBinding(@NonNull CardView rootView,
      @NonNull ImageView ivHabit, @NonNull TextView tvHabitMost,
      @NonNull TextView tvHabitMostTitle,
      @NonNull TextView tvHabitName, @NonNull TextView tvHabitTime) {
    this.rootView = rootView;
    this.ivHabit = ivHabit;
    this.tvHabitMost = tvHabitMost;
    this.tvHabitMostTitle = tvHabitMostTitle;
    this.tvHabitName = tvHabitName;
    this.tvHabitTime = tvHabitTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, shapes the root's layout params. Attachment happens only through addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static ItemHabitReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_habit_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if tv_habit_most_title and tv_habit_time are both missing, two lookups succeed,
   * the third breaks out, and only tv_habit_most_title appears in the message.
   */
  @NonNull
  public static ItemHabitReportListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.iv_habit;
      ImageView ivHabit = rootView.findViewById(id);
      if (ivHabit == null) {
        break missingId;
      }

      id = R.id.tv_habit_most;
      TextView tvHabitMost = rootView.findViewById(id);
      if (tvHabitMost == null) {
        break missingId;
      }

      id = R.id.tv_habit_most_title;
      TextView tvHabitMostTitle = rootView.findViewById(id);
      if (tvHabitMostTitle == null) {
        break missingId;
      }

      id = R.id.tv_habit_name;
      TextView tvHabitName = rootView.findViewById(id);
      if (tvHabitName == null) {
        break missingId;
      }

      id = R.id.tv_habit_time;
      TextView tvHabitTime = rootView.findViewById(id);
      if (tvHabitTime == null) {
        break missingId;
      }

      // Requires the layout's top element to be a CardView; otherwise the cast throws
      // ClassCastException.
      return new ItemHabitReportListBinding((CardView) rootView, ivHabit, tvHabitMost,
          tvHabitMostTitle, tvHabitName, tvHabitTime);
    }
    // getResourceName turns the integer id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
