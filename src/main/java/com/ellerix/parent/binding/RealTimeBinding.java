/*
 * Wraps the root of the activity_real_time layout without exposing any child view. inflate builds
 * the layout, and bind checks the root for null and casts it to LinearLayout, which getRoot then
 * returns.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

import java.util.Objects;

public final class RealTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RealTimeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the layout parameters; the view is attached below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_real_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealTimeBinding bind(@NonNull View rootView) {
    // This is the sole validation, because nothing is looked up. A null view fails here with the
    // message rootView, and a root of another type fails on the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new RealTimeBinding((LinearLayout) rootView);
  }
}
