/*
 * Binds the views of the activity_edit_available_and_not layout to typed fields. inflate builds
 * the view tree from the layout and hands its root to bind. bind looks up each required child by
 * id and creates the binding through the private constructor. The root must be a ConstraintLayout,
 * and the header comes from an included layout that gets its own ContentBackBinding. Both entry
 * points either return a binding with every field set or throw.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class ActivityEditAvailableAndNotBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnsure;

  /**
   * Holds the binding of the included header layout rather than a plain view, so the header's
   * children are reached through this object.
   */
  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final RecyclerView rvRules;

  @NonNull
  public final TextView tvTitleApps;

  @NonNull
  public final TextView tvTitleTime;

  private ActivityEditAvailableAndNotBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEnsure, @NonNull ContentBackBinding includeHead, @NonNull RecyclerView rvApps,
      @NonNull RecyclerView rvRules, @NonNull TextView tvTitleApps, @NonNull TextView tvTitleTime) {
    this.rootView = rootView;
    this.btnEnsure = btnEnsure;
    this.includeHead = includeHead;
    this.rvApps = rvApps;
    this.rvRules = rvRules;
    this.tvTitleApps = tvTitleApps;
    this.tvTitleTime = tvTitleTime;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAvailableAndNotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller adds it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAvailableAndNotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, so the false here keeps the root from being added twice.
    View root = inflater.inflate(R.layout.activity_edit_available_and_not, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAvailableAndNotBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    // Lookups run in the order below, so when several views are missing only the first one is
    // named, btn_ensure before include_head and so on.
    missingId: {
      id = R.id.btn_ensure;
      Button btnEnsure = rootView.findViewById(id);
      if (btnEnsure == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The included layout's root is found as a plain View and handed to ContentBackBinding.bind,
      // which binds the header's own children.
      ContentBackBinding includeHeadBinding = ContentBackBinding.bind(includeHead);

      id = R.id.rv_apps;
      RecyclerView rvApps = rootView.findViewById(id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.rv_rules;
      RecyclerView rvRules = rootView.findViewById(id);
      if (rvRules == null) {
        break missingId;
      }

      id = R.id.tv_title_apps;
      TextView tvTitleApps = rootView.findViewById(id);
      if (tvTitleApps == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView tvTitleTime = rootView.findViewById(id);
      if (tvTitleTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityEditAvailableAndNotBinding((ConstraintLayout) rootView, btnEnsure,
          includeHeadBinding, rvApps, rvRules, tvTitleApps, tvTitleTime);
    }
    // Turns the failing id into its full resource name, one ending in id/rv_rules for example, so
    // the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
