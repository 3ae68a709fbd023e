/*
 * Holds typed references to a list-item layout with a SquareImageView and a time label under a
 * ConstraintLayout root. inflate builds the item and passes its root to bind, which finds both
 * views by ID and names the first missing one in its error. The constructor is private, so
 * instances come only from bind, with both fields set.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.views.SquareImageView;
import com.ellerix.parent.R;

public final class ItemCaptureScreenContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareImageView sivCapture;

  @NonNull
  public final TextView tvTime;

  private ItemCaptureScreenContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareImageView sivCapture, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.sivCapture = sivCapture;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaptureScreenContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaptureScreenContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true the root is added below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_capture_screen_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaptureScreenContentBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, named in the error if it is missing.
    int id;
    // If siv_capture is found but tv_time is not, id still holds tv_time at the break, and that
    // name goes into the message.
    missingId: {
      id = R.id.siv_capture;
      SquareImageView sivCapture = rootView.findViewById(id);
      if (sivCapture == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemCaptureScreenContentBinding((ConstraintLayout) rootView, sivCapture, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
