/*
 * Binds fragment_part_time_limits_edit, whose LinearLayout root contains a Button, a
 * ConstraintLayout, two RecyclerViews, two TextViews and two included layouts. The includes are
 * wrapped by LayoutNetworkRepeatBinding and ContentBackBinding. inflate hands the inflated root to
 * bind, which checks each id in turn and turns each include into its own binding as soon as it is
 * found. bind then either returns the full wrapper or throws a NullPointerException naming the
 * first missing id.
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
import com.ellerix.parent.R;

public final class PartTimeLimitsEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnEnsure;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Holds the binding built from layout_retry_network rather than the view, so that include's
   * children are reached through it.
   */
  @NonNull
  public final LayoutNetworkRepeatBinding layoutRetryNetwork;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final RecyclerView rvRules;

  /**
   * Holds the ContentBackBinding built from the top_bar view rather than the view itself.
   */
  @NonNull
  public final ContentBackBinding topBar;

  @NonNull
  public final TextView tvTitleApps;

  @NonNull
  public final TextView tvTitleTime;

  private PartTimeLimitsEditBinding(@NonNull LinearLayout root, @NonNull Button btnEnsure,
      @NonNull ConstraintLayout clContent, @NonNull LayoutNetworkRepeatBinding layoutRetryNetwork,
      @NonNull RecyclerView rvApps, @NonNull RecyclerView rvRules, @NonNull ContentBackBinding topBar,
      @NonNull TextView tvTitleApps, @NonNull TextView tvTitleTime) {
    this.root = root;
    this.btnEnsure = btnEnsure;
    this.clContent = clContent;
    this.layoutRetryNetwork = layoutRetryNetwork;
    this.rvApps = rvApps;
    this.rvRules = rvRules;
    this.topBar = topBar;
    this.tvTitleApps = tvTitleApps;
    this.tvTitleTime = tvTitleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PartTimeLimitsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartTimeLimitsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_part_time_limits_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartTimeLimitsEditBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order, from btn_ensure to tv_title_time. If top_bar is absent,
    // layout_retry_network has already been wrapped before the break. That binding is discarded,
    // and the exception names top_bar.
    missingId: {
      id = R.id.btn_ensure;
      Button btnEnsure = rootView.findViewById(id);
      if (btnEnsure == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.layout_retry_network;
      // Checked as a plain View before wrapping, so a missing include is reported under
      // layout_retry_network's name. Anything LayoutNetworkRepeatBinding.bind throws propagates
      // from that call.
      View layoutRetryNetwork = rootView.findViewById(id);
      if (layoutRetryNetwork == null) {
        break missingId;
      }
      LayoutNetworkRepeatBinding binding_layoutRetryNetwork = LayoutNetworkRepeatBinding.bind(layoutRetryNetwork);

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

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // The include is wrapped only after its own null check passes, matching the handling of
      // layout_retry_network.
      ContentBackBinding binding_topBar = ContentBackBinding.bind(topBar);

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

      // The root cast throws ClassCastException unless the root is a LinearLayout.
      return new PartTimeLimitsEditBinding((LinearLayout) rootView, btnEnsure, clContent,
          binding_layoutRetryNetwork, rvApps, rvRules, binding_topBar, tvTitleApps, tvTitleTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
