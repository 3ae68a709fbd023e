/*
 * Binds activity_usage_report under a LinearLayout root. bind resolves an included header, which
 * it wraps in a ContentBackBinding, plus a LinearLayout, a TabLayout and a ViewPager. It returns
 * them as final fields or throws with the first missing id.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class UsageReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the include's binding rather than its view; the header's children are reached through
   * it.
   */
  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final LinearLayout llReportChart;

  @NonNull
  public final TabLayout tlReportChartFragment;

  @NonNull
  public final ViewPager vpReportChartFragment;

  private UsageReportBinding(@NonNull LinearLayout rootView, @NonNull ContentBackBinding includeHead,
      @NonNull LinearLayout llReportChart, @NonNull TabLayout tlReportChartFragment,
      @NonNull ViewPager vpReportChartFragment) {
    this.rootView = rootView;
    this.includeHead = includeHead;
    this.llReportChart = llReportChart;
    this.tlReportChartFragment = tlReportChartFragment;
    this.vpReportChartFragment = vpReportChartFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below so bind sees this layout's root; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_usage_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The nested bind runs before the other lookups, so if it throws, ll_report_chart and the
      // later ids are never checked.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.ll_report_chart;
      LinearLayout llReportChart = rootView.findViewById(id);
      if (llReportChart == null) {
        break missingId;
      }

      id = R.id.tl_report_chart_fragment;
      // The TabLayout and ViewPager are only located here; nothing in this class connects them to
      // each other.
      TabLayout tlReportChartFragment = rootView.findViewById(id);
      if (tlReportChartFragment == null) {
        break missingId;
      }

      id = R.id.vp_report_chart_fragment;
      ViewPager vpReportChartFragment = rootView.findViewById(id);
      if (vpReportChartFragment == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException after
      // every lookup passed.
      return new UsageReportBinding((LinearLayout) rootView, binding_includeHead, llReportChart,
          tlReportChartFragment, vpReportChartFragment);
    }
    // id holds whichever of the four ids failed first, and its resource name becomes the end of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
