/*
 * Binds the activity_capture layout to typed fields holding its content frame, two image views and
 * a text view. Both inflate overloads end in bind, which can also take an already inflated root.
 * bind checks each required child in a fixed order and either returns an instance holding all of
 * them or throws, so no instance ever holds a null view.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ActivityCaptureBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout flCaptureContent;

  @androidx.annotation.NonNull
  public final ImageView ivCaptureBack;

  @androidx.annotation.NonNull
  public final ImageView ivCaptureGallery;

  @androidx.annotation.NonNull
  public final TextView tvCaptureContent;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ActivityCaptureBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull FrameLayout flCaptureContent,
      @androidx.annotation.NonNull ImageView ivCaptureBack,
      @androidx.annotation.NonNull ImageView ivCaptureGallery,
      @androidx.annotation.NonNull TextView tvCaptureContent) {
    this.rootView = rootView;
    this.flCaptureContent = flCaptureContent;
    this.ivCaptureBack = ivCaptureBack;
    this.ivCaptureGallery = ivCaptureGallery;
    this.tvCaptureContent = tvCaptureContent;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityCaptureBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets matching layout parameters. Attaching is
   * a separate addView, so attachToParent true needs a non-null parent.
   */
  @androidx.annotation.NonNull
  public static ActivityCaptureBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityCaptureBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id holds the id of the lookup in progress, so a break leaves the first missing child's id in
    // it. If fl_capture_content is found but iv_capture_back is not, the message names
    // iv_capture_back.
    missingId: {
      id = R.id.fl_capture_content;
      FrameLayout flCaptureContent = rootView.findViewById(id);
      if (flCaptureContent == null) {
        break missingId;
      }

      id = R.id.iv_capture_back;
      ImageView ivCaptureBack = rootView.findViewById(id);
      if (ivCaptureBack == null) {
        break missingId;
      }

      id = R.id.iv_capture_gallery;
      ImageView ivCaptureGallery = rootView.findViewById(id);
      if (ivCaptureGallery == null) {
        break missingId;
      }

      id = R.id.tv_capture_content;
      TextView tvCaptureContent = rootView.findViewById(id);
      if (tvCaptureContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityCaptureBinding((ConstraintLayout) rootView, flCaptureContent,
          ivCaptureBack, ivCaptureGallery, tvCaptureContent);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
