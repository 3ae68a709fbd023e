/*
 * Wraps the activity_permission_wizard layout, a FrameLayout with no child views referenced here,
 * so the binding only exposes the root. The inflate overloads create the tree, and bind checks it
 * for null before casting it.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ActivityPermissionWizardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityPermissionWizardBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permission_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionWizardBinding bind(@NonNull View rootView) {
    // There is no id to look up here, so a null root is reported directly under the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FrameLayout.
    return new ActivityPermissionWizardBinding((FrameLayout) rootView);
  }
}
