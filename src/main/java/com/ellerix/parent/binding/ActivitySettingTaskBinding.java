/*
 * Binds the title bar, back and calendar icons, tab strip, tip text and pager of the
 * activity_setting_task layout to final fields. Both inflate overloads create the view tree and
 * hand it to bind, which is also the entry point for a tree inflated elsewhere. bind checks all
 * six children before any object exists, so a constructed binding never holds a missing view.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ellerix.parent.R;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding object for a view hierarchy rooted at a {@code
 * R.layout.activity_setting_task} layout resource file.
 *
 * <p>Although the hierarchy is type-safe and nullness-safe, care should be taken when using this
 * class. It is easy to introduce type- or nullness-related bugs when interacting with views
 * programmatically in ways that this system is unable to enforce.
 */
public final class ActivitySettingTaskBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ConstraintLayout clTitle;

  @androidx.annotation.NonNull
  public final ImageView ivBack;

  @androidx.annotation.NonNull
  public final ImageView ivCalendar;

  @androidx.annotation.NonNull
  public final TabLayout layoutTab;

  @androidx.annotation.NonNull
  public final TextView tvTip;

  @androidx.annotation.NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind after all six lookups succeed, so every argument is a view found under
   * rootView.
   */
  private ActivitySettingTaskBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout clTitle, @androidx.annotation.NonNull ImageView ivBack,
      @androidx.annotation.NonNull ImageView ivCalendar, @androidx.annotation.NonNull TabLayout layoutTab,
      @androidx.annotation.NonNull TextView tvTip, @androidx.annotation.NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivCalendar = ivCalendar;
    this.layoutTab = layoutTab;
    this.tvTip = tvTip;
    this.viewPager = viewPager;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivitySettingTaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated without parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivitySettingTaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false takes layout parameters from parent and
    // leaves the attaching to the addView call. That call requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivitySettingTaskBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was not found. For instance, a layout lacking tv_tip passes the first four
    // checks and breaks on the fifth.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = rootView.findViewById(id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      TabLayout layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivitySettingTaskBinding((ConstraintLayout) rootView, clTitle, ivBack, ivCalendar,
          layoutTab, tvTip, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
