/*
 * Binds the fragment_habit_recommend layout: a next button, a RecyclerView for habits and four
 * more views, one of them a plain View, all taken from a ConstraintLayout root. inflate builds the
 * tree without attaching it, optionally adds it to a parent, then delegates to bind. bind is the
 * only place that looks views up and the only place that constructs the binding. A binding always
 * holds all six children, because bind throws before construction if any one is absent.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class FragmentHabitRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView rvHabits;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvHabitLibrary;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vHabitLibraryUnable;

  private FragmentHabitRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull RecyclerView rvHabits, @NonNull TextView tvChange, @NonNull TextView tvHabitLibrary,
      @NonNull TextView tvTip, @NonNull View vHabitLibraryUnable) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rvHabits = rvHabits;
    this.tvChange = tvChange;
    this.tvHabitLibrary = tvHabitLibrary;
    this.tvTip = tvTip;
    this.vHabitLibraryUnable = vHabitLibraryUnable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHabitRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHabitRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as from the one-argument inflate, the inflater has no parent to build
    // layout params from, so the root gets none until it is added somewhere. attachToRoot false
    // makes the call return the layout's own root.
    View root = inflater.inflate(R.layout.fragment_habit_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHabitRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and each one overwrites id before its null check. A missing
    // rv_habits, for instance, leaves id at R.id.rv_habits so the thrown message names it, and
    // tv_change onward are not searched.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rv_habits;
      RecyclerView rvHabits = rootView.findViewById(id);
      if (rvHabits == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_habit_library;
      TextView tvHabitLibrary = rootView.findViewById(id);
      if (tvHabitLibrary == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_habit_library_unable;
      View vHabitLibraryUnable = rootView.findViewById(id);
      if (vHabitLibraryUnable == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is of another
      // type.
      return new FragmentHabitRecommendBinding((ConstraintLayout) rootView, btnNext, rvHabits,
          tvChange, tvHabitLibrary, tvTip, vHabitLibraryUnable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
