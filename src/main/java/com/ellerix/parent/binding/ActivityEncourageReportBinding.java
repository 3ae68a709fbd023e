/*
 * Holds typed references to the activity_encourage_report layout: an included title bar, a
 * MagicIndicator and a ViewPager2. inflate inflates the layout and passes its root to bind, which
 * looks up the three children in order and throws a NullPointerException that names the first one
 * it cannot find.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityEncourageReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Wraps the view found under include_title through ContentBackBinding.bind, and not a view with
   * an id of its own name.
   */
  @NonNull
  public final ContentBackBinding titleBar;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 pager;

  private ActivityEncourageReportBinding(@NonNull ConstraintLayout root,
      @NonNull ContentBackBinding titleBar, @NonNull MagicIndicator indicator,
      @NonNull ViewPager2 pager) {
    this.root = root;
    this.titleBar = titleBar;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEncourageReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEncourageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView so bind gets the layout's root rather than the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_encourage_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEncourageReportBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // A break on any lookup skips the return, and id still holds the id that failed, for use in
    // the message below.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      ContentBackBinding titleBar = ContentBackBinding.bind(includeTitle);

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityEncourageReportBinding((ConstraintLayout) rootView, titleBar, indicator,
          pager);
    }
    // For example, if view_pager is missing, id is R.id.view_pager at this point and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
