/*
 * Holds typed references to the close icon, notice bar, tab strip and pager of the activity_news
 * layout. Callers either use one of the two inflate overloads, which both end in bind, or call
 * bind directly on an existing view tree. bind resolves every required child once, and the
 * resulting object only hands those references back.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ellerix.parent.R;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding object for a view hierarchy rooted at a {@code R.layout.activity_news} layout
 * resource file.
 *
 * <p>Although the hierarchy is type-safe and nullness-safe, care should be taken when using this
 * class. It is easy to introduce type- or nullness-related bugs when interacting with views
 * programmatically in ways that this system is unable to enforce.
 */
public final class ActivityNewsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView closeNotice;

  @androidx.annotation.NonNull
  public final LinearLayout notice;

  @androidx.annotation.NonNull
  public final TabLayout tabLayout;

  @androidx.annotation.NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private ActivityNewsBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView closeNotice, @androidx.annotation.NonNull LinearLayout notice,
      @androidx.annotation.NonNull TabLayout tabLayout, @androidx.annotation.NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeNotice = closeNotice;
    this.notice = notice;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityNewsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityNewsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater give the root the parent's layout
    // parameters without adding it. The addView below does the attaching, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityNewsBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when one returns null the break leaves id
    // naming exactly that view. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.ic_close_notice;
      ImageView closeNotice = rootView.findViewById(id);
      if (closeNotice == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityNewsBinding((ConstraintLayout) rootView, closeNotice, notice, tabLayout,
          viewPager);
    }
    // For example, if only ll_notice is absent, id still holds R.id.ll_notice and the message
    // carries its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
