/*
 * Wraps an inflated item_applimit_single_app layout and exposes its child views as typed final
 * fields. Both inflate overloads inflate that layout and pass the root to bind. bind looks up
 * every child by id under that root and only then calls the private constructor, so a binding
 * never holds a null view. Code that inflates the layout some other way can call bind on the root
 * directly.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;

public final class AppLimitSingleAppItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedBoxButton cbSelect;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvAppName;

  private AppLimitSingleAppItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedBoxButton cbSelect, @NonNull ImageView ivAppIcon, @NonNull ImageView ivEdit,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivAppIcon = ivAppIcon;
    this.ivEdit = ivEdit;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, so when several views are absent the exception names the first one
   * met. For example, with iv_app_icon and iv_edit both absent, id still holds R.id.iv_app_icon
   * when the block is left. A view found under an id but of another type throws ClassCastException
   * at its assignment instead.
   */
  @NonNull
  public static AppLimitSingleAppItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which the exception below reports.
    int id;
    missingId: {
      id = R.id.cb_select;
      CheckedBoxButton cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type throws ClassCastException
      // here even after all four lookups have passed.
      return new AppLimitSingleAppItemBinding((ConstraintLayout) rootView, cbSelect, ivAppIcon,
          ivEdit, tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppLimitSingleAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLimitSingleAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, when given, only supplies layout params.
    // Attaching is left to addView below, and the inflated root rather than the parent is what
    // reaches bind.
    View root = inflater.inflate(R.layout.item_applimit_single_app, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
