/*
 * Binds the layout_guide_control_1 layout, a ConstraintLayout that holds a direction image and two
 * text views. inflate produces the view tree and passes it to bind. bind finds iv_direction,
 * tv_guide and tv_next in that order and only then builds the instance, whose getRoot returns the
 * same ConstraintLayout. A missing child stops bind with a NullPointerException that carries the
 * resource name of the first absent view.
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

public final class GuideControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView directionIcon;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final TextView nextText;

  private GuideControlBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView directionIcon,
      @NonNull TextView guideText, @NonNull TextView nextText) {
    this.rootView = rootView;
    this.directionIcon = directionIcon;
    this.guideText = guideText;
    this.nextText = nextText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never handed to LayoutInflater, so attaching happens only through the
    // explicit addView below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_control_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported: if tv_guide and tv_next are both absent, only
   * tv_guide appears in the message.
   */
  @NonNull
  public static GuideControlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_direction;
      ImageView directionIcon = rootView.findViewById(id);
      if (directionIcon == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView guideText = rootView.findViewById(id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView nextText = rootView.findViewById(id);
      if (nextText == null) {
        break missingId;
      }

      // Reached only when all three children exist. A root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new GuideControlBinding((ConstraintLayout) rootView, directionIcon, guideText,
          nextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
