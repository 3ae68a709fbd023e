/*
 * Holds typed references to the layout_guide_control_4 layout: an ImageView and two TextViews,
 * tv_guide and tv_next, under a ConstraintLayout root. Both inflate overloads end in bind, which
 * finds the three views by ID in order and throws a NullPointerException naming the first absent
 * one. The private constructor is used only there, so every field of a returned instance is set.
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

public final class LayoutGuideControl4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDirection;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvNext;

  private LayoutGuideControl4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDirection, @NonNull TextView tvGuide, @NonNull TextView tvNext) {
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
  public static LayoutGuideControl4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideControl4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guide_control_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideControl4Binding bind(@NonNull View rootView) {
    // id holds the view last looked up, named in the error if it is missing.
    int id;
    // Setting id before each search lets the error name the right view. If iv_direction exists but
    // tv_guide does not, the break leaves id at tv_guide.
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

      return new LayoutGuideControl4Binding((ConstraintLayout) rootView, ivDirection, tvGuide,
          tvNext);
    }
    // getResourceName gives the ID's full resource name, so the message shows a readable name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
