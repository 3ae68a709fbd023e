/*
 * Gives typed access to the views of the app-limits fragment layout, so callers skip repeated
 * lookups. The two inflate overloads both finish in bind, and bind can also be called on a view
 * tree that was inflated elsewhere. bind looks up each required child by id and throws as soon as
 * one is absent, so every binding it builds has all its fields set. The fields are final and
 * assigned once in the private constructor.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.ellerix.parent.R;
import com.ellerix.parent.views.SlideableViewPager;

public final class AppLimitsBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final View slideBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SlideableViewPager appLimitsPager;

  private AppLimitsBinding2(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout toolbarLayout, @NonNull ImageView backButton, @NonNull ImageView rightButton,
      @NonNull View slideBar, @NonNull TabLayout tabLayout, @NonNull TextView emptyText,
      @NonNull TextView rightText, @NonNull TextView titleText, @NonNull SlideableViewPager appLimitsPager) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.backButton = backButton;
    this.rightButton = rightButton;
    this.slideBar = slideBar;
    this.tabLayout = tabLayout;
    this.emptyText = emptyText;
    this.rightText = rightText;
    this.titleText = titleText;
    this.appLimitsPager = appLimitsPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLimitsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLimitsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build layout parameters
    // from it without attaching; attaching happens below so the returned view is always the layout
    // root. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_app_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLimitsBinding2 bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and the labeled block is left,
    // it still holds the id that was not found; the order of the lookups decides which missing
    // view is reported.
    int id;
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.ig_Back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ig_Right;
      ImageView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.layer_slide_bar;
      View slideBar = rootView.findViewById(id);
      if (slideBar == null) {
        break missingId;
      }

      id = R.id.tl_app_limits;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vp_app_limits_list;
      SlideableViewPager appLimitsPager = rootView.findViewById(id);
      if (appLimitsPager == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root throws
      // ClassCastException here even if every child was found.
      return new AppLimitsBinding2((RelativeLayout) rootView, toolbarLayout, backButton,
          rightButton, slideBar, tabLayout, emptyText, rightText, titleText, appLimitsPager);
    }
    // Reached only through a break: the id is turned into its resource name, so a missing tv_title
    // is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
