/*
 * Binds item_installed_app_title: a CheckedBoxButton, a group-name TextView and a plain View,
 * under a ConstraintLayout root. bind resolves the three ids in order and throws a
 * NullPointerException naming the first one that is absent. The constructor then stores each found
 * view and also copies two of them into second fields. As a result, checkBox and topUsedTitleTv
 * reach the same widgets as cbbInstalledApp and tvInstalledAppGroupName.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;

public final class ItemInstalledAppTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedBoxButton cbbInstalledApp;

  @NonNull
  public final TextView tvInstalledAppGroupName;

  /**
   * Held only as View, so it is found without a cast, and any view type under view_cbb_hit is
   * accepted.
   */
  @NonNull
  public final View viewCbbHit;


  /** The same views under the names the screens use. */
  @NonNull
  public final CheckedBoxButton checkBox;

  /**
   * Not looked up separately. The constructor assigns it the instance found for
   * tv_installed_app_group_name.
   */
  @NonNull
  public final TextView topUsedTitleTv;

  private ItemInstalledAppTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedBoxButton cbbInstalledApp, @NonNull TextView tvInstalledAppGroupName,
      @NonNull View viewCbbHit) {
    this.rootView = rootView;
    this.cbbInstalledApp = cbbInstalledApp;
    this.tvInstalledAppGroupName = tvInstalledAppGroupName;
    this.viewCbbHit = viewCbbHit;
    // Both alias fields are assigned from the constructor arguments, so text or check state set
    // through either name changes the one shared widget. There is no separate view for them in the
    // layout.
    this.checkBox = cbbInstalledApp;
    this.topUsedTitleTv = tvInstalledAppGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstalledAppTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstalledAppTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_installed_app_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstalledAppTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below names the first missing view.
    int id;
    missingId: {
      id = R.id.cbb_installed_app;
      CheckedBoxButton cbbInstalledApp = (CheckedBoxButton) rootView.findViewById(id);
      if (cbbInstalledApp == null) {
        break missingId;
      }

      id = R.id.tv_installed_app_group_name;
      TextView tvInstalledAppGroupName = (TextView) rootView.findViewById(id);
      if (tvInstalledAppGroupName == null) {
        break missingId;
      }

      id = R.id.view_cbb_hit;
      View viewCbbHit = rootView.findViewById(id);
      if (viewCbbHit == null) {
        break missingId;
      }

      return new ItemInstalledAppTitleBinding((ConstraintLayout) rootView, cbbInstalledApp,
          tvInstalledAppGroupName, viewCbbHit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
