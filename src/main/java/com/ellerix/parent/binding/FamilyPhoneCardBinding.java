package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

/**
 * Binding for family_phone_card, one line of the home page's notice banner, whose root is the
 * TextView that shows the notice.
 */
public final class FamilyPhoneCardBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FamilyPhoneCardBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyPhoneCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_phone_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FamilyPhoneCardBinding((TextView) root);
  }
}
