/*
 * Binds fragment_set_applimit_list under a RelativeLayout root. bind walks ten ids in order: a
 * LinearLayout, two Buttons, a CheckedBoxButton, a ConstraintLayout section, a Layer helper, a
 * RecyclerView and three text views. It returns them as final, non-null fields or throws naming
 * the first missing id. Callers inflate once and then reach views only through these fields.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;

public final class SetAppLimitListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout, so only View and LinearLayout methods are available on it without a
   * cast.
   */
  @NonNull
  public final LinearLayout btnAddAppLimits;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final CheckedBoxButton cbAllSelect;

  @NonNull
  public final ConstraintLayout clSelectEdit;

  /**
   * Layer is a ConstraintLayout helper, but it must exist in the layout like any view, or bind
   * stops at layer_select_all.
   */
  @NonNull
  public final Layer layerSelectAll;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTips;

  private SetAppLimitListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnAddAppLimits, @NonNull Button btnDelete, @NonNull Button btnEdit,
      @NonNull CheckedBoxButton cbAllSelect, @NonNull ConstraintLayout clSelectEdit,
      @NonNull Layer layerSelectAll, @NonNull RecyclerView rlList, @NonNull TextView tvEmpty,
      @NonNull TextView tvSelectAll, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnAddAppLimits = btnAddAppLimits;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.cbAllSelect = cbAllSelect;
    this.clSelectEdit = clSelectEdit;
    this.layerSelectAll = layerSelectAll;
    this.rlList = rlList;
    this.tvEmpty = tvEmpty;
    this.tvSelectAll = tvSelectAll;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetAppLimitListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes produce no layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetAppLimitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the root itself because attaching is done with addView afterwards; passing
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_set_applimit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetAppLimitListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add_app_limits;
      LinearLayout btnAddAppLimits = rootView.findViewById(id);
      if (btnAddAppLimits == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.cb_all_select;
      // CheckedBoxButton comes from the common widget package; the assignment throws
      // ClassCastException if cb_all_select is declared as another view type.
      CheckedBoxButton cbAllSelect = rootView.findViewById(id);
      if (cbAllSelect == null) {
        break missingId;
      }

      id = R.id.cl_select_edit;
      ConstraintLayout clSelectEdit = rootView.findViewById(id);
      if (clSelectEdit == null) {
        break missingId;
      }

      id = R.id.layer_select_all;
      Layer layerSelectAll = rootView.findViewById(id);
      if (layerSelectAll == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check; a root of another type throws
      // ClassCastException even though all ten children were found.
      return new SetAppLimitListBinding((RelativeLayout) rootView, btnAddAppLimits, btnDelete,
          btnEdit, cbAllSelect, clSelectEdit, layerSelectAll, rlList, tvEmpty, tvSelectAll,
          tvTips);
    }
    // With several ids missing, only the first in lookup order is reported; for example,
    // btn_delete is named before tv_empty even if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
