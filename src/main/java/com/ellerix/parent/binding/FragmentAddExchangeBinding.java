package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ellerix.parent.R;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding object for a view hierarchy rooted at a {@code
 * R.layout.fragment_add_exchange} layout resource file.
 *
 * <p>Although the hierarchy is type-safe and nullness-safe, care should be taken when using this
 * class. It is easy to introduce type- or nullness-related bugs when interacting with views
 * programmatically in ways that this system is unable to enforce.
 */
public final class FragmentAddExchangeBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TabLayout tlType;

  @androidx.annotation.NonNull
  public final ViewPager vpContent;

  private FragmentAddExchangeBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TabLayout tlType, @androidx.annotation.NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.tlType = tlType;
    this.vpContent = vpContent;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentAddExchangeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentAddExchangeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, which bind needs, while parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_add_exchange, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentAddExchangeBinding bind(@androidx.annotation.NonNull View rootView) {
    // Keeps the ID of the lookup in progress so the exception names whichever view was missing.
    int id;
    missingId: {
      id = R.id.tl_type;
      TabLayout tlType = rootView.findViewById(id);
      if (tlType == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentAddExchangeBinding((ConstraintLayout) rootView, tlType, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
