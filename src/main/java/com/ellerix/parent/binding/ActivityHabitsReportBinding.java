/*
 * Wraps the root ConstraintLayout of the activity_habits_report layout, which exposes no child
 * views by id. Binding only checks and casts the root: inflate creates the layout and hands it to
 * bind, and getRoot returns that same view.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ActivityHabitsReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityHabitsReportBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHabitsReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHabitsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_habits_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHabitsReportBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only test made before the cast; a root that is
    // not a ConstraintLayout fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityHabitsReportBinding((ConstraintLayout) rootView);
  }
}
