/*
 * Binds the guide_encourage_2 layout's two ImageViews and its ConstraintLayout root into one
 * object. The one-argument inflate passes a null parent and does not attach; the three-argument
 * one can add the root to a parent. Both end in bind, which resolves iv_hand and then iv_line.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class GuideEncourage2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivLine;

  private GuideEncourage2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHand,
      @NonNull ImageView ivLine) {
    this.rootView = rootView;
    this.ivHand = ivHand;
    this.ivLine = ivLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideEncourage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideEncourage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_encourage_2, parent, false);
    // The parent must be non-null when attachToParent is true; a null parent here would throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideEncourage2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If iv_hand is found but iv_line is not, id still holds R.id.iv_line when the break leaves
    // the block, so the exception names that view.
    missingId: {
      id = R.id.iv_hand;
      ImageView ivHand = rootView.findViewById(id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      return new GuideEncourage2Binding((ConstraintLayout) rootView, ivHand, ivLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
