/*
 * Holds the direction image and the two text views of the layout_guide_set_task_top_5 layout,
 * which is rooted in a ConstraintLayout. inflate creates the layout and passes its root to bind.
 * bind finds iv_direction, tv_guide and tv_next in that order and builds the binding only when all
 * three exist. getRoot returns the root, so callers can place or remove the whole layout as one
 * view.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class LayoutGuideSetTaskTop5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDirection;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvNext;

  private LayoutGuideSetTaskTop5Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDirection,
      @NonNull TextView tvGuide, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivDirection = ivDirection;
    this.tvGuide = tvGuide;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideSetTaskTop5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideSetTaskTop5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is layout_guide_set_task_top_5, with an underscore before the 5 that the
    // class name lacks, so a search using the class name's spelling will not find the resource.
    View root = inflater.inflate(R.layout.layout_guide_set_task_top_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideSetTaskTop5Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // When tv_next is absent, ivDirection and tvGuide are found and then dropped, and the
    // exception names tv_next; no binding with only some of its views is ever returned.
    missingId: {
      id = R.id.iv_direction;
      ImageView ivDirection = rootView.findViewById(id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // after all three children were found.
      return new LayoutGuideSetTaskTop5Binding((ConstraintLayout) rootView, ivDirection, tvGuide,
          tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
