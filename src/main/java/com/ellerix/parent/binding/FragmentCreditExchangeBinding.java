/*
 * Binds the fragment_credit_exchange layout, a ConstraintLayout holding a gift list and two
 * included layouts, to typed fields. bind looks up each include's root by id and hands it to that
 * layout's own binding class. These are LayoutEmptyBoxSenBinding from another package and
 * LayoutNoneNetworkBinding from this one. bind then finds the RecyclerView and creates the
 * binding, and inflate builds the tree and ends in bind.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sensorlib.binding.LayoutEmptyBoxSenBinding;
import com.ellerix.parent.R;

public final class FragmentCreditExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding: the empty-state views are reached through its fields, not by lookups on this
   * root.
   */
  @NonNull
  public final LayoutEmptyBoxSenBinding includeEmpty;

  /**
   * Nested binding for the included no-network layout, created by LayoutNoneNetworkBinding.bind.
   */
  @NonNull
  public final LayoutNoneNetworkBinding includeNoneNetwork;

  @NonNull
  public final RecyclerView rvGiftList;

  private FragmentCreditExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyBoxSenBinding includeEmpty,
      @NonNull LayoutNoneNetworkBinding includeNoneNetwork, @NonNull RecyclerView rvGiftList) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.includeNoneNetwork = includeNoneNetwork;
    this.rvGiftList = rvGiftList;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attachment is done through addView when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_credit_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditExchangeBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Each include's root is checked for null before its binding's bind is called, so a missing
      // include reports its own id, include_empty here.
      LayoutEmptyBoxSenBinding includeEmptyBinding = LayoutEmptyBoxSenBinding.bind(includeEmpty);

      id = R.id.include_none_network;
      View includeNoneNetwork = rootView.findViewById(id);
      if (includeNoneNetwork == null) {
        break missingId;
      }
      // Same pattern for the second include; a missing one reports include_none_network.
      LayoutNoneNetworkBinding includeNoneNetworkBinding = LayoutNoneNetworkBinding.bind(includeNoneNetwork);

      id = R.id.rv_gift_list;
      RecyclerView rvGiftList = rootView.findViewById(id);
      if (rvGiftList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new FragmentCreditExchangeBinding((ConstraintLayout) rootView, includeEmptyBinding,
          includeNoneNetworkBinding, rvGiftList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
