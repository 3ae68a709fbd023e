/*
 * Binds the activity_webfilter layout: a delete button, a delete-all CheckedBoxButton, a delete
 * container, a tab layout, a view pager and an included header. inflate builds the layout and
 * calls bind, which finds these children in order. The included header is wrapped in its own
 * ContentBackBinding, so the header's views are reached through a nested binding. A missing child
 * stops bind with a NullPointerException naming the first absent id, and the root must be a
 * LinearLayout.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;
import androidx.viewbinding.ViewBinding;

public final class WebfilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final CheckedBoxButton deleteAllButton;

  @NonNull
  public final FrameLayout deleteLayout;

  /**
   * This holds the binding that ContentBackBinding.bind built over the include_head view, not the
   * view itself.
   */
  @NonNull
  public final ContentBackBinding headerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private WebfilterBinding(@NonNull LinearLayout rootView, @NonNull Button deleteButton,
      @NonNull CheckedBoxButton deleteAllButton, @NonNull FrameLayout deleteLayout,
      @NonNull ContentBackBinding headerView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.deleteAllButton = deleteAllButton;
    this.deleteLayout = deleteLayout;
    this.headerView = headerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebfilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebfilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done below and fails at addView
    // if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webfilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebfilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The order of lookups fixes which id is reported: if the delete button and the view pager are
    // both missing, only btn_webfilter_delete is named.
    missingId: {
      id = R.id.btn_webfilter_delete;
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.cbb_webfilter_delete_all;
      CheckedBoxButton deleteAllButton = rootView.findViewById(id);
      if (deleteAllButton == null) {
        break missingId;
      }

      id = R.id.fl_webfilter_delete;
      FrameLayout deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.include_head;
      // Found as a plain View, because its concrete type matters only to the nested binding
      // created next.
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }
      // Built as soon as the header is found and before the tab and pager lookups. If either of
      // those lookups then fails, this nested binding is discarded when the exception is thrown.
      ContentBackBinding binding_headerView = ContentBackBinding.bind(headerView);

      id = R.id.tl_webfilter_fragment;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_webfilter_fragment;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Receives the nested header binding rather than the raw include_head view. A root that is
      // not a LinearLayout throws a ClassCastException here.
      return new WebfilterBinding((LinearLayout) rootView, deleteButton, deleteAllButton,
          deleteLayout, binding_headerView, tabLayout, viewPager);
    }
    // Converts the id of the failed lookup, such as R.id.tl_webfilter_fragment, into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
