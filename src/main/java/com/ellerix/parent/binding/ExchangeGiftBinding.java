/*
 * Binds the item_exchange_gift layout: a CardView root holding a gift image, two LinearLayout
 * containers and two TextViews. inflate creates the tree and routes it through bind. bind resolves
 * the five children in a fixed order and stops at the first absent one, reporting its resource
 * name in a NullPointerException. On success no field is null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ExchangeGiftBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llExchange;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvName;

  private ExchangeGiftBinding(@NonNull CardView rootView, @NonNull ImageView ivGift,
      @NonNull LinearLayout llAdd, @NonNull LinearLayout llExchange, @NonNull TextView tvCredit,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.llAdd = llAdd;
    this.llExchange = llExchange;
    this.tvCredit = tvCredit;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exchange_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeGiftBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set to that lookup's ID. Only the return inside the block skips the error path.
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = (ImageView) rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ll_add;
      // findViewById searches rootView and its descendants. A view found under this ID that is not
      // a LinearLayout fails with ClassCastException, which the null check does not catch.
      LinearLayout llAdd = (LinearLayout) rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_exchange;
      LinearLayout llExchange = (LinearLayout) rootView.findViewById(id);
      if (llExchange == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = (TextView) rootView.findViewById(id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ExchangeGiftBinding((CardView) rootView, ivGift, llAdd, llExchange, tvCredit,
          tvName);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry. For
    // example, the name ends in id/tv_credit when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
