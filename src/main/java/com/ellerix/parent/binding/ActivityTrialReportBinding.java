/*
 * Collects the views of activity_trial_report under a LinearLayout root: a FrameLayout, a
 * RelativeLayout, a TabLayout and a ViewPager, plus a nested ContentBackBinding for the included
 * head. bind checks five ids in field order and wraps the included head view as soon as it is
 * found, then the constructor stores the results. Callers get the same kind of object whether they
 * inflate a fresh tree or bind an existing one. Every field is non-null once construction
 * succeeds.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class ActivityTrialReportBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the tree root to LinearLayout, so the layout's top element
   * must be a LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flReportSingleFragment;

  /**
   * Holds the binding returned by ContentBackBinding.bind for the include_head view, which gives
   * access to the included layout's own children.
   */
  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final RelativeLayout rlReportFragments;

  @NonNull
  public final TabLayout tlReportFragment;

  @NonNull
  public final ViewPager vpReportFragment;

  private ActivityTrialReportBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flReportSingleFragment, @NonNull ContentBackBinding includeHead,
      @NonNull RelativeLayout rlReportFragments, @NonNull TabLayout tlReportFragment,
      @NonNull ViewPager vpReportFragment) {
    this.rootView = rootView;
    this.flReportSingleFragment = flReportSingleFragment;
    this.includeHead = includeHead;
    this.rlReportFragments = rlReportFragments;
    this.tlReportFragment = tlReportFragment;
    this.vpReportFragment = vpReportFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrialReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrialReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trial_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrialReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below names the first missing view.
    int id;
    missingId: {
      id = R.id.fl_report_single_fragment;
      FrameLayout flReportSingleFragment = (FrameLayout) rootView.findViewById(id);
      if (flReportSingleFragment == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The nested binding is built right away, before the remaining three lookups. It therefore
      // runs even when a later id turns out to be missing and the method then throws.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.rl_report_fragments;
      RelativeLayout rlReportFragments = (RelativeLayout) rootView.findViewById(id);
      if (rlReportFragments == null) {
        break missingId;
      }

      id = R.id.tl_report_fragment;
      TabLayout tlReportFragment = (TabLayout) rootView.findViewById(id);
      if (tlReportFragment == null) {
        break missingId;
      }

      id = R.id.vp_report_fragment;
      // This is the androidx ViewPager class. The cast fails with ClassCastException if the layout
      // uses a different pager type under vp_report_fragment.
      ViewPager vpReportFragment = (ViewPager) rootView.findViewById(id);
      if (vpReportFragment == null) {
        break missingId;
      }

      return new ActivityTrialReportBinding((LinearLayout) rootView, flReportSingleFragment,
          binding_includeHead, rlReportFragments, tlReportFragment, vpReportFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
