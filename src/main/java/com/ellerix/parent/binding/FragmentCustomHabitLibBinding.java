/*
 * Holds typed references to two lists, a tip text view and a wrapped top bar from the
 * fragment_custom_habit_lib layout, rooted at a ConstraintLayout. inflate creates the tree and
 * calls bind, which looks up rv_habits, rv_titles, top_bar and tv_tip in turn. bind wraps the top
 * bar view in a ContentBackBinding and throws naming the first id not found.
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

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class FragmentCustomHabitLibBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView habitsList;

  @NonNull
  public final RecyclerView titlesList;

  @NonNull
  public final TextView tipText;

  /**
   * Typed wrapper over the included top bar instead of the bare view.
   */
  @NonNull
  public final ContentBackBinding topBar;

  private FragmentCustomHabitLibBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView habitsList, @NonNull RecyclerView titlesList,
      @NonNull ContentBackBinding topBar, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.habitsList = habitsList;
    this.titlesList = titlesList;
    this.topBar = topBar;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomHabitLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomHabitLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; addView attaches it when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_custom_habit_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomHabitLibBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error below.
    int id;
    missingId: {
      id = R.id.rv_habits;
      RecyclerView habitsList = rootView.findViewById(id);
      if (habitsList == null) {
        break missingId;
      }

      id = R.id.rv_titles;
      RecyclerView titlesList = rootView.findViewById(id);
      if (titlesList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Looked up as a plain View because it is the root of an included layout that gets its own
      // binding next.
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // Runs before tv_tip is checked, so the nested bind has already happened when a missing tip
      // text causes the throw.
      ContentBackBinding binding_topBar = ContentBackBinding.bind(topBar);

      id = R.id.tv_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      return new FragmentCustomHabitLibBinding((ConstraintLayout) rootView, habitsList, titlesList,
          binding_topBar, tipText);
    }
    // Names the id that was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
