/*
 * Wraps the layout_guide_control_2 layout, a direction image and two text views on a
 * ConstraintLayout root, as typed fields. inflate builds the tree and bind resolves the three
 * children, throwing on the first one missing.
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

public final class LayoutGuideControl2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDirection;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvNext;

  private LayoutGuideControl2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDirection,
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
  public static LayoutGuideControl2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideControl2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. attachToRoot is false so this returns the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.layout_guide_control_2, parent, false);
    // Calling with true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideControl2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id for the error message.
    int id;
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

      // Example: if tv_next is absent, iv_direction and tv_guide pass, id holds R.id.tv_next at
      // the break, and the message names it.
      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout.
      return new LayoutGuideControl2Binding((ConstraintLayout) rootView, ivDirection, tvGuide,
          tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
