/*
 * Binds the activity_habit_center layout: a RecyclerView plus four included sub-layouts, each
 * wrapped in its own binding type so callers reach an include's children through a nested object.
 * Inflation always goes through bind. bind looks up each child in a fixed order, wraps each
 * include as soon as it is found, and either returns a complete instance or throws naming the
 * first missing id. The root must be a ConstraintLayout.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sensorlib.binding.LayoutEmptyBoxSenBinding;
import com.ellerix.parent.R;

public final class ActivityHabitCenterBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final LayoutEmptyBoxSenBinding includeEmpty;

  /**
   * Both this field and includeHabitFocus are built by ItemHabitBinding.bind, each from a
   * different include root, so they hold separate sets of views.
   */
  @androidx.annotation.NonNull
  public final ItemHabitBinding includeHabitCustom;

  @androidx.annotation.NonNull
  public final ItemHabitBinding includeHabitFocus;

  @androidx.annotation.NonNull
  public final TitleBarBinding includeHead;

  @androidx.annotation.NonNull
  public final RecyclerView rvHabit;

  private ActivityHabitCenterBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull LayoutEmptyBoxSenBinding includeEmpty,
      @androidx.annotation.NonNull ItemHabitBinding includeHabitCustom,
      @androidx.annotation.NonNull ItemHabitBinding includeHabitFocus,
      @androidx.annotation.NonNull TitleBarBinding includeHead,
      @androidx.annotation.NonNull RecyclerView rvHabit) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.includeHabitCustom = includeHabitCustom;
    this.includeHabitFocus = includeHabitFocus;
    this.includeHead = includeHead;
    this.rvHabit = rvHabit;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityHabitCenterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater. With attachToParent true the root
   * is added by addView, which needs a non-null parent.
   */
  @androidx.annotation.NonNull
  public static ActivityHabitCenterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_habit_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityHabitCenterBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.include_empty;
      // For an include, the id searched here is the one set on the include tag, and the view
      // returned is the included layout's root, which is what the nested bind receives.
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never gets a null root. It runs
      // before the later lookups, so it has already run even if a later child turns out to be
      // missing.
      LayoutEmptyBoxSenBinding binding_includeEmpty = LayoutEmptyBoxSenBinding.bind(includeEmpty);

      id = R.id.include_habit_custom;
      View includeHabitCustom = rootView.findViewById(id);
      if (includeHabitCustom == null) {
        break missingId;
      }
      ItemHabitBinding binding_includeHabitCustom = ItemHabitBinding.bind(includeHabitCustom);

      id = R.id.include_habit_focus;
      View includeHabitFocus = rootView.findViewById(id);
      if (includeHabitFocus == null) {
        break missingId;
      }
      ItemHabitBinding binding_includeHabitFocus = ItemHabitBinding.bind(includeHabitFocus);

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      TitleBarBinding binding_includeHead = TitleBarBinding.bind(includeHead);

      id = R.id.rv_habit;
      RecyclerView rvHabit = rootView.findViewById(id);
      if (rvHabit == null) {
        break missingId;
      }

      return new ActivityHabitCenterBinding((ConstraintLayout) rootView, binding_includeEmpty,
          binding_includeHabitCustom, binding_includeHabitFocus, binding_includeHead, rvHabit);
    }
    // Reached only by a break; id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
