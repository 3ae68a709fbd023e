/*
 * Binds the item_install_appblocker layout: a ConstraintLayout root with two required ImageViews.
 * The inflate overloads inflate the layout and pass the root to bind. bind finds both images by id
 * and builds the instance. The constructor stores each image twice, under a short name and under
 * an aliased name, so both fields of a pair hold the same view.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ItemInstallAppblockerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView deleteDot;


  /** The same views under the names the screens use. */
  @NonNull
  public final ImageView ivAppIcon, ivDeleteDot;

  /**
   * ivAppIcon and ivDeleteDot receive the same references as appIcon and deleteDot; being final,
   * the pairs stay identical for the object's life.
   */
  private ItemInstallAppblockerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIcon, @NonNull ImageView deleteDot) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.deleteDot = deleteDot;
    this.ivAppIcon = appIcon;
    this.ivDeleteDot = deleteDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallAppblockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallAppblockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root of the item is returned instead of the parent; attaching
    // is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_install_appblocker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallAppblockerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // iv_app_icon is checked before iv_delete_dot, so if both are missing the exception names
    // iv_app_icon.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete_dot;
      ImageView deleteDot = rootView.findViewById(id);
      if (deleteDot == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root of the wrong class fails here with
      // ClassCastException.
      return new ItemInstallAppblockerBinding((ConstraintLayout) rootView, appIcon, deleteDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
