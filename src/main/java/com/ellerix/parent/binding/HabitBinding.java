/*
 * Binds the fragment_habit layout, whose single FrameLayout root serves both as the binding root
 * and as its content field. No child views are looked up, so bind never reports a missing id. It
 * fails only when given null or a root of another type.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

import java.util.Objects;

public final class HabitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private HabitBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HabitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HabitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_habit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HabitBinding bind(@NonNull View rootView) {
    // Given null, this throws NullPointerException with the message "rootView" before the cast is
    // reached.
    Objects.requireNonNull(rootView, "rootView");

    // content is the root itself, not a child found by id. Both fields refer to the same object,
    // and the cast throws ClassCastException if that object is not a FrameLayout.
    FrameLayout content = (FrameLayout) rootView;

    return new HabitBinding((FrameLayout) rootView, content);
  }
}
