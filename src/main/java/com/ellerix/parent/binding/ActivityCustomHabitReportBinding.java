/*
 * Gives typed access to the activity_custom_habit_report layout: a title bar include, a
 * MagicIndicator and a ViewPager2 under a LinearLayout root. The inflate overloads create the view
 * tree and call bind. bind looks up the three children by ID, wraps the include in a
 * ContentBackBinding and builds the holder; a missing child makes bind throw rather than return.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCustomHabitReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the include_title view, so the field name and the ID differ. It holds a nested
   * binding whose own fields give the header's children.
   */
  @NonNull
  public final ContentBackBinding titleBar;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityCustomHabitReportBinding(@NonNull LinearLayout rootView,
      @NonNull ContentBackBinding titleBar, @NonNull MagicIndicator indicator,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomHabitReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomHabitReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root view itself is returned. The parent only
    // supplies layout parameters, and a true attachToParent requires a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_custom_habit_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomHabitReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The first absent view breaks out with id still set to it. The viewpager is checked last, so
    // it is reported only when the include and the indicator are both present.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      ContentBackBinding binding_includeTitle = ContentBackBinding.bind(includeTitle);

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityCustomHabitReportBinding((LinearLayout) rootView, binding_includeTitle,
          indicator, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
