/*
 * Binds the activity_encourage_apply layout, whose root is a LinearLayout, to typed fields for a
 * RecyclerView, a SmartRefreshLayout and two included layouts. inflate creates the tree and passes
 * it to bind. bind resolves the four ids in order and wraps the two included roots in their own
 * binding classes. It then constructs the binding, or throws naming the first id not found.
 * Several field names differ from the ids they come from, so searches by id will not match field
 * names.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed references for activity_encourage_apply. retryNetworkLayout and toolbar are nested
 * bindings for included layouts, not plain views.
 */
public final class EncourageApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutNetworkRepeatBinding retryNetworkLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ContentBackBinding toolbar;

  private EncourageApplyBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNetworkRepeatBinding retryNetworkLayout, @NonNull RecyclerView recyclerList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ContentBackBinding toolbar) {
    this.rootView = rootView;
    this.retryNetworkLayout = retryNetworkLayout;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EncourageApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncourageApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done below only when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_encourage_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncourageApplyBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The id layout_retry_network feeds the field retryNetworkLayout; the word order differs
      // between the two names.
      id = R.id.layout_retry_network;
      View layoutRetryNetwork = rootView.findViewById(id);
      if (layoutRetryNetwork == null) {
        break missingId;
      }
      // The included view is wrapped by LayoutNetworkRepeatBinding.bind, so callers reach its
      // children through that nested binding.
      LayoutNetworkRepeatBinding binding_retryNetworkLayout = LayoutNetworkRepeatBinding.bind(layoutRetryNetwork);

      // The id rv_list is stored as recyclerList.
      id = R.id.rv_list;
      RecyclerView recyclerList = rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      // The id srl_list is stored as refreshLayout.
      id = R.id.srl_list;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The id tool_bar is stored as toolbar, after being wrapped in a ContentBackBinding.
      id = R.id.tool_bar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ContentBackBinding binding_toolbar = ContentBackBinding.bind(toolbar);

      return new EncourageApplyBinding((LinearLayout) rootView, binding_retryNetworkLayout, recyclerList,
          refreshLayout, binding_toolbar);
    }
    // With srl_list missing, for instance, id holds R.id.srl_list here, and the message ends with
    // a name of the form package:id/srl_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
