/*
 * Wraps view_select_child_popupwindow, whose ConstraintLayout root holds one required
 * MaxHeightRecyclerView. Both inflate overloads pass the inflated root to bind. bind checks that
 * single id and throws a NullPointerException naming it when it is absent.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.views.MaxHeightRecyclerView;
import com.ellerix.parent.R;

public final class ViewSelectChildPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView rvViewSelectChild;

  private ViewSelectChildPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaxHeightRecyclerView rvViewSelectChild) {
    this.rootView = rootView;
    this.rvViewSelectChild = rvViewSelectChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectChildPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectChildPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the popup root itself. A true
    // attachToParent adds it with addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_select_child_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectChildPopupBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // With only one lookup, id can only hold R.id.rv_view_select_child when the exception path
    // runs.
    missingId: {
      id = R.id.rv_view_select_child;
      MaxHeightRecyclerView rvViewSelectChild = rootView.findViewById(id);
      if (rvViewSelectChild == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ViewSelectChildPopupBinding((ConstraintLayout) rootView, rvViewSelectChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
