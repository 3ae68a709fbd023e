/*
 * Binds the activity_set_applimit_select_app layout under a ConstraintLayout root. The bound views
 * are a Button, a CheckedBoxButton, an included header wrapped in ContentBackBinding, a
 * ConstraintLayout, a LinearLayout, a RecyclerView, two TextViews and an uncast View. Both inflate
 * overloads end in bind, which checks the nine ids in a fixed order and constructs the holder only
 * when each is found, so no public field of a returned holder is null. The first missing id stops
 * binding and is reported by resource name in a NullPointerException.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;

public final class SetAppLimitSelectAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckedBoxButton cbbSelectAll;

  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final ConstraintLayout rl;

  @NonNull
  public final LinearLayout rlBg;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvInstalledAppGroupName;

  /**
   * Kept as a plain View; bind does not cast it, so any view type at view_cbb_hit is accepted.
   */
  @NonNull
  public final View viewCbbHit;

  private SetAppLimitSelectAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull CheckedBoxButton cbbSelectAll, @NonNull ContentBackBinding includeHead,
      @NonNull ConstraintLayout rl, @NonNull LinearLayout rlBg, @NonNull RecyclerView rvApps,
      @NonNull TextView tvEmpty, @NonNull TextView tvInstalledAppGroupName,
      @NonNull View viewCbbHit) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbbSelectAll = cbbSelectAll;
    this.includeHead = includeHead;
    this.rl = rl;
    this.rlBg = rlBg;
    this.rvApps = rvApps;
    this.tvEmpty = tvEmpty;
    this.tvInstalledAppGroupName = tvInstalledAppGroupName;
    this.viewCbbHit = viewCbbHit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetAppLimitSelectAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params from a parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetAppLimitSelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_applimit_select_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetAppLimitSelectAppBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, and a break leaves it pointing at the missing view. For
    // example, if rv_apps is absent the exception names rv_apps, and tv_empty onward is never
    // checked.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cbb_select_all;
      // CheckedBoxButton comes from the shared views package; the cast fails with
      // ClassCastException if the layout puts another type at this id.
      CheckedBoxButton cbbSelectAll = (CheckedBoxButton) rootView.findViewById(id);
      if (cbbSelectAll == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The header binding is created as soon as include_head is found, before the later ids in
      // this block are checked.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.rl;
      ConstraintLayout rl = (ConstraintLayout) rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      LinearLayout rlBg = (LinearLayout) rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = (RecyclerView) rootView.findViewById(id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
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

      return new SetAppLimitSelectAppBinding((ConstraintLayout) rootView, btnNext, cbbSelectAll,
          binding_includeHead, rl, rlBg, rvApps, tvEmpty, tvInstalledAppGroupName, viewCbbHit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
