/*
 * Wraps the item_habit_lib_title layout, whose root is itself a TextView. The binding holds only
 * that view and performs no child lookups. Both inflate overloads end in bind, which casts the
 * root and passes it to the private constructor.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class HabitLibTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HabitLibTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HabitLibTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HabitLibTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_habit_lib_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HabitLibTitleBinding bind(@NonNull View rootView) {
    // With no child IDs to report, a null root is rejected here with the message "rootView"
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails this cast with a ClassCastException.
    TextView textView = (TextView) rootView;

    return new HabitLibTitleBinding(textView);
  }
}
