/*
 * Wraps the item_geofence layout as typed fields: a RelativeLayout holding a CheckedBoxButton, an
 * inner LinearLayout, an icon and three address texts. Inflation feeds the root to bind, which
 * resolves the six children in order and throws a NullPointerException naming the first absent id.
 * A successful result holds only non-null views, and getRoot returns the RelativeLayout.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;

public final class ItemGeofenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the CheckedBoxButton widget, so the view under cb_delete must be that class or a
   * subclass.
   */
  @NonNull
  public final CheckedBoxButton cbDelete;

  @NonNull
  public final LinearLayout clItem;

  @NonNull
  public final ImageView ivAddressIc;

  @NonNull
  public final TextView tvAddressDesc;

  @NonNull
  public final TextView tvAddressReport;

  @NonNull
  public final TextView tvAddressTitle;

  private ItemGeofenceBinding(@NonNull RelativeLayout rootView, @NonNull CheckedBoxButton cbDelete,
      @NonNull LinearLayout clItem, @NonNull ImageView ivAddressIc, @NonNull TextView tvAddressDesc,
      @NonNull TextView tvAddressReport, @NonNull TextView tvAddressTitle) {
    this.rootView = rootView;
    this.cbDelete = cbDelete;
    this.clItem = clItem;
    this.ivAddressIc = ivAddressIc;
    this.tvAddressDesc = tvAddressDesc;
    this.tvAddressReport = tvAddressReport;
    this.tvAddressTitle = tvAddressTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeofenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the result is this layout's root even when a parent is given.
    View root = inflater.inflate(R.layout.item_geofence, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeofenceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.cb_delete;
      // The lookup casts to CheckedBoxButton, so a different widget class under this id throws
      // ClassCastException here instead of reaching the null check.
      CheckedBoxButton cbDelete = rootView.findViewById(id);
      if (cbDelete == null) {
        break missingId;
      }

      id = R.id.cl_item;
      LinearLayout clItem = rootView.findViewById(id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.iv_address_ic;
      ImageView ivAddressIc = rootView.findViewById(id);
      if (ivAddressIc == null) {
        break missingId;
      }

      id = R.id.tv_address_desc;
      TextView tvAddressDesc = rootView.findViewById(id);
      if (tvAddressDesc == null) {
        break missingId;
      }

      id = R.id.tv_address_report;
      TextView tvAddressReport = rootView.findViewById(id);
      if (tvAddressReport == null) {
        break missingId;
      }

      // Example: with every view except tv_address_title present, five lookups pass, id is
      // R.id.tv_address_title at the break, and the exception names it.
      id = R.id.tv_address_title;
      TextView tvAddressTitle = rootView.findViewById(id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      // The cast needs the passed root to be a RelativeLayout, the type that getRoot reports.
      return new ItemGeofenceBinding((RelativeLayout) rootView, cbDelete, clItem, ivAddressIc,
          tvAddressDesc, tvAddressReport, tvAddressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
