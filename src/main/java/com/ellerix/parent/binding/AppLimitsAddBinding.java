/*
 * Connects the fragment_app_limits_add layout to typed references. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by id, wraps the two included
 * sub-layouts in their own bindings, and stores everything in final fields that callers then read
 * directly or through getRoot. If a required view is absent, bind throws, naming the first id it
 * could not find.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class AppLimitsAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final LayoutNetworkRepeatBinding layoutRetryNetwork;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout rlBg;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of a
   * constructed binding is null.
   */
  private AppLimitsAddBinding(@NonNull LinearLayout root,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ContentBackBinding includeHead,
      @NonNull LayoutNetworkRepeatBinding layoutRetryNetwork, @NonNull LinearLayout llContent,
      @NonNull LinearLayout rlBg, @NonNull TextView tab1, @NonNull TextView tab2) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.includeHead = includeHead;
    this.layoutRetryNetwork = layoutRetryNetwork;
    this.llContent = llContent;
    this.rlBg = rlBg;
    this.tab1 = tab1;
    this.tab2 = tab2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppLimitsAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLimitsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies layout params. Attaching is then done by hand, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_limits_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLimitsAddBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, so every miss
    // falls through to the single exception at the end.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHeadView = rootView.findViewById(id);
      if (includeHeadView == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding here, so any checks on its children happen
      // inside that bind call.
      ContentBackBinding includeHead = ContentBackBinding.bind(includeHeadView);

      id = R.id.layout_retry_network;
      View layoutRetryNetworkView = rootView.findViewById(id);
      if (layoutRetryNetworkView == null) {
        break missingId;
      }
      LayoutNetworkRepeatBinding layoutRetryNetwork = LayoutNetworkRepeatBinding.bind(layoutRetryNetworkView);

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      LinearLayout rlBg = rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tab_1;
      TextView tab1 = rootView.findViewById(id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab_2;
      TextView tab2 = rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must itself be a LinearLayout or a
      // ClassCastException is thrown.
      return new AppLimitsAddBinding((LinearLayout) rootView, fragmentContainer, includeHead,
          layoutRetryNetwork, llContent, rlBg, tab1, tab2);
    }
    // getResourceName turns the leftover id into its package:type/entry name. For example, if
    // rl_bg is absent, the four lookups before it succeed, id stays at R.id.rl_bg, and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
