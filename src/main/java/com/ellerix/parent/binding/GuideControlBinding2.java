/*
 * Holds the root of layout_guide_control_3 with one image view and two text views. Both inflate
 * paths end in bind, which looks up iv_direction, tv_guide and tv_next in that order. It
 * constructs the object only if all three exist and otherwise throws a NullPointerException naming
 * the first absent id.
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

public final class GuideControlBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDirection;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvNext;

  private GuideControlBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDirection,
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
  public static GuideControlBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideControlBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the root itself rather than the parent reaches bind.
    // addView attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_control_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideControlBinding2 bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // If only tv_guide is absent, the block exits after one successful lookup with id equal to
    // R.id.tv_guide, and tv_next is never searched.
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

      // The cast to ConstraintLayout fails with ClassCastException if the layout's root is another
      // view type.
      return new GuideControlBinding2((ConstraintLayout) rootView, ivDirection, tvGuide, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
