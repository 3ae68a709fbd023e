/*
 * Binds the geofence list activity layout: a LinearLayout root containing a delete button inside a
 * RelativeLayout, a select-all CheckedBoxButton, an add-location image and a RecyclerView for the
 * list. It also holds an included header, exposed as its own nested ContentBackBinding. bind
 * resolves each id under the root in turn. For the include, bind hands the found view to
 * ContentBackBinding.bind so callers reach the header's views through includeHead. A missing id
 * ends in a NullPointerException that names it.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;

public final class SetGeofenceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  /**
   * Holds a nested binding rather than a view. It wraps the view found under include_head, and the
   * header's inner views are reached through it.
   */
  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final ImageView ivAddLocation;

  @NonNull
  public final CheckedBoxButton rbSelectAll;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RecyclerView rvGeofenceList;

  private SetGeofenceListBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull ContentBackBinding includeHead, @NonNull ImageView ivAddLocation,
      @NonNull CheckedBoxButton rbSelectAll, @NonNull RelativeLayout rlDelete,
      @NonNull RecyclerView rvGeofenceList) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.includeHead = includeHead;
    this.ivAddLocation = ivAddLocation;
    this.rbSelectAll = rbSelectAll;
    this.rlDelete = rlDelete;
    this.rvGeofenceList = rvGeofenceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetGeofenceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetGeofenceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout's LinearLayout root, which bind casts. If
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_set_geofence_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetGeofenceListBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.include_head;
      // Typed as a plain View because only its presence is checked here; the view is then given to
      // ContentBackBinding to bind the included layout's own views.
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown while binding the header
      // surfaces before iv_add_location and the later ids are checked.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.iv_add_location;
      ImageView ivAddLocation = rootView.findViewById(id);
      if (ivAddLocation == null) {
        break missingId;
      }

      id = R.id.rb_select_all;
      CheckedBoxButton rbSelectAll = rootView.findViewById(id);
      if (rbSelectAll == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rv_geofence_list;
      RecyclerView rvGeofenceList = rootView.findViewById(id);
      if (rvGeofenceList == null) {
        break missingId;
      }

      // The cast requires rootView to be the LinearLayout root; any other view type throws
      // ClassCastException.
      return new SetGeofenceListBinding((LinearLayout) rootView, btnDelete, binding_includeHead,
          ivAddLocation, rbSelectAll, rlDelete, rvGeofenceList);
    }
    // Reached only through break. The message names the first id in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
