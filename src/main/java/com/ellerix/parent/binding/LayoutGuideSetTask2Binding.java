/*
 * Binds the layout_guide_set_task_2 layout, a ConstraintLayout holding an ImageView and two
 * TextViews, to typed fields. Every inflate path ends in bind, which checks the three children in
 * a fixed order. bind either returns a complete instance or throws naming the first one missing.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class LayoutGuideSetTask2Binding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView ivDirection;

  @androidx.annotation.NonNull
  public final TextView tvGuide;

  @androidx.annotation.NonNull
  public final TextView tvNext;

  private LayoutGuideSetTask2Binding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView ivDirection, @androidx.annotation.NonNull TextView tvGuide,
      @androidx.annotation.NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivDirection = ivDirection;
    this.tvGuide = tvGuide;
    this.tvNext = tvNext;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutGuideSetTask2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only sets the root's layout parameters during inflation. Attaching is a separate
   * addView, so attachToParent true needs a non-null parent.
   */
  @androidx.annotation.NonNull
  public static LayoutGuideSetTask2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guide_set_task_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutGuideSetTask2Binding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is updated before each lookup, so on a break it names the missing child. With
    // iv_direction present and tv_guide absent, the message names tv_guide.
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

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new LayoutGuideSetTask2Binding((ConstraintLayout) rootView, ivDirection, tvGuide,
          tvNext);
    }
    // Only reached after a break; getResourceName turns the numeric id into its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
