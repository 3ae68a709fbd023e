/*
 * Wraps the root of the activity_family_phone_once layout and exposes no child views. inflate
 * builds the layout, and bind only checks the root for null and casts it to LinearLayout.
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

public final class FamilyPhoneOnceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FamilyPhoneOnceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyPhoneOnceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyPhoneOnceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only informs the layout parameters; the view is attached below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_family_phone_once, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyPhoneOnceBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check: a null view fails here with the message
    // rootView. A root of another type fails on the cast with a ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new FamilyPhoneOnceBinding((LinearLayout) rootView);
  }
}
