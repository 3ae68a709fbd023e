/*
 * Gives typed access to the home page activity layout: a ConstraintLayout root holding a custom
 * bottom navigation view, two image views and a FragmentContainerView. The inflate overloads
 * inflate activity_home_page and pass its root to bind. bind looks up four ids and throws an
 * exception naming the first one that is missing, so every field of a returned binding is
 * non-null.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.MyBottomNavigationView;

public final class HomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id bnv_dashboard, whose name does not match this field.
   */
  @NonNull
  public final MyBottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView dashboardActive;

  @NonNull
  public final ImageView dashboardClose;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private HomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyBottomNavigationView bottomNavigation, @NonNull ImageView dashboardActive,
      @NonNull ImageView dashboardClose, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.dashboardActive = dashboardActive;
    this.dashboardClose = dashboardClose;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, which bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_home_page, parent, false);
    // The manual attach requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in the order below, and the first null stops the search. Only one missing
      // id is reported even when several are absent.
      id = R.id.bnv_dashboard;
      MyBottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.iv_dashboard_active;
      ImageView dashboardActive = rootView.findViewById(id);
      if (dashboardActive == null) {
        break missingId;
      }

      id = R.id.iv_dashboard_close;
      ImageView dashboardClose = rootView.findViewById(id);
      if (dashboardClose == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not the ConstraintLayout root.
      return new HomePageBinding((ConstraintLayout) rootView, bottomNavigation, dashboardActive,
          dashboardClose, navHostFragment);
    }
    // id still holds the failed lookup, so the message names that view's resource in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
