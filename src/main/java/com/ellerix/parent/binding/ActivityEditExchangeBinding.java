/*
 * Holds typed handles for activity_edit_exchange: a FrameLayout container and a nested binding for
 * the included title block. Inflating passes the tree to bind, which looks up the container and
 * then the included view. It wraps that view with ContentBackBinding.bind so the included view's
 * children are reachable through includeTitle. A missing id ends the lookups and raises a
 * NullPointerException naming that id.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class ActivityEditExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * A nested binding created by ContentBackBinding.bind from the view with id include_title, not
   * the included view itself. The children of the included layout are reached through it.
   */
  @NonNull
  public final ContentBackBinding includeTitle;

  private ActivityEditExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ContentBackBinding includeTitle) {
    this.rootView = rootView;
    this.container = container;
    this.includeTitle = includeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditExchangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below names the first missing view.
    int id;
    // A break here skips the constructor call and falls through to the error path, with id still
    // set to the lookup that failed. For example, if container is found but include_title is not,
    // the message names include_title.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      ContentBackBinding binding_includeTitle = ContentBackBinding.bind(includeTitle);

      return new ActivityEditExchangeBinding((ConstraintLayout) rootView, container,
          binding_includeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
