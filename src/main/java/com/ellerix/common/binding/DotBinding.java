/*
 * Binds the view_dot layout, whose root is itself the LinearLayout exposed as dotView, so root and
 * dotView are the same object. The inflate overloads build the layout, add it to a parent only
 * when asked, then pass it to bind, which casts the root and looks up no children.
 */
package com.ellerix.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.R;

import java.util.Objects;

public final class DotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout dotView;

  private DotBinding(@NonNull LinearLayout root, @NonNull LinearLayout dotView) {
    this.root = root;
    this.dotView = dotView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DotBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout dotView = (LinearLayout) rootView;

    return new DotBinding((LinearLayout) rootView, dotView);
  }

  @NonNull
  public static DotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.view_dot, parent, false);
    if (attachToParent) {
      // The view is added by hand because inflation passed false; a null parent with
      // attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

}
