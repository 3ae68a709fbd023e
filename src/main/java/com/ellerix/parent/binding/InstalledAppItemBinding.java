/*
 * Binds one row of the installed-app list: a CheckedBoxButton, an inner ConstraintLayout, the app
 * icon, the app name and a divider view, all under a LinearLayout root. bind looks up the five ids
 * in order, throws on the first one that is missing, and builds the binding. The constructor also
 * fills alias fields, some of them two to a view, so several names reach the same instance.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;

public final class InstalledAppItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedBoxButton installedAppCheckbox;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final View divider;


  /** The same views under the names the screens use. */
  @NonNull
  public final CheckedBoxButton cbbInstalledApp, checkBox;

  @NonNull
  public final ImageView ivInstalledApp;

  @NonNull
  public final TextView tvInstalledAppName, appNameTv;

  @NonNull
  public final View vLine;

  private InstalledAppItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedBoxButton installedAppCheckbox, @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView appIcon, @NonNull TextView appNameText, @NonNull View divider) {
    this.rootView = rootView;
    this.installedAppCheckbox = installedAppCheckbox;
    this.itemLayout = itemLayout;
    this.appIcon = appIcon;
    this.appNameText = appNameText;
    this.divider = divider;
    // The chained assignment sets checkBox first and then cbbInstalledApp to the same value, so
    // all three checkbox fields hold one instance.
    this.cbbInstalledApp = this.checkBox = installedAppCheckbox;
    this.ivInstalledApp = appIcon;
    // Likewise appNameTv, tvInstalledAppName and appNameText all point at the one TextView.
    this.tvInstalledAppName = this.appNameTv = appNameText;
    this.vLine = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstalledAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstalledAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_installed_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstalledAppItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbb_installed_app;
      CheckedBoxButton installedAppCheckbox = rootView.findViewById(id);
      if (installedAppCheckbox == null) {
        break missingId;
      }

      id = R.id.cl_item;
      // An inner layout inside the row, separate from the LinearLayout root returned by getRoot.
      ConstraintLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_installed_app;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.tv_installed_app_name;
      TextView appNameText = rootView.findViewById(id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Typed as plain View, so any view class in the layout under v_line passes the lookup.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new InstalledAppItemBinding((LinearLayout) rootView, installedAppCheckbox, itemLayout,
          appIcon, appNameText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
