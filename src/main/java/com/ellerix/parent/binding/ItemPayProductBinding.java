/*
 * Wraps the item_pay_product layout, four text views inside a ConstraintLayout, as typed fields.
 * bind finds all four in order and throws on the first missing one, so a returned binding holds
 * only non-null views.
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

import com.ellerix.parent.R;

public final class ItemPayProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four fields are plain TextViews; this class sets no text on them, so whatever they show is
   * filled in by the code using the binding.
   */
  @NonNull
  public final TextView tvProductDaily;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductRecommend;

  private ItemPayProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvProductDaily,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPrice,
      @NonNull TextView tvProductRecommend) {
    this.rootView = rootView;
    this.tvProductDaily = tvProductDaily;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductRecommend = tvProductRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout params in the root's XML are ignored when there is no parent; passing one keeps
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the ConstraintLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_pay_product, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayProductBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_product_daily;
      TextView tvProductDaily = rootView.findViewById(id);
      if (tvProductDaily == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = rootView.findViewById(id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // Example: when only tv_product_recommend is missing, three lookups pass, id is
      // R.id.tv_product_recommend at the break, and the message names it.
      id = R.id.tv_product_recommend;
      TextView tvProductRecommend = rootView.findViewById(id);
      if (tvProductRecommend == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout.
      return new ItemPayProductBinding((ConstraintLayout) rootView, tvProductDaily, tvProductName,
          tvProductPrice, tvProductRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
