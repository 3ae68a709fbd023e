/*
 * Holds typed references to the views of the fragment_pay layout, rooted at a ConstraintLayout.
 * These are a product list, a coupon area with its field and check button, two payment option
 * texts, two terms texts, and descriptive texts inside a scroll view. inflate builds the tree and
 * passes it to bind, which checks fourteen ids in a fixed order and throws on the first one
 * missing. Every field of a constructed instance is therefore non-null. Callers read the fields
 * and show getRoot.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class FragmentPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aliPayText;

  @NonNull
  public final Button checkCouponButton;

  /**
   * The coupon container; couponEdit and checkCouponButton are looked up separately from rootView,
   * so they are not required to sit inside it.
   */
  @NonNull
  public final ConstraintLayout couponLayout;

  @NonNull
  public final EditText couponEdit;

  @NonNull
  public final TextView featuresDescText;

  @NonNull
  public final TextView featuresText;

  @NonNull
  public final NestedScrollView paymentScroll;

  @NonNull
  public final TextView payDescText;

  @NonNull
  public final ConstraintLayout payChannelLayout;

  @NonNull
  public final TextView payInfoText;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView termsPrivacyText;

  @NonNull
  public final TextView termsUserText;

  @NonNull
  public final TextView wechatPayText;

  /**
   * Parameters follow the lookup order in bind, which differs from the field declaration order, so
   * constructor calls must keep this sequence of fifteen arguments.
   */
  private FragmentPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout couponLayout, @NonNull ConstraintLayout payChannelLayout,
      @NonNull Button checkCouponButton, @NonNull EditText couponEdit,
      @NonNull RecyclerView productList, @NonNull TextView aliPayText,
      @NonNull TextView termsPrivacyText, @NonNull TextView termsUserText,
      @NonNull TextView wechatPayText, @NonNull NestedScrollView paymentScroll,
      @NonNull TextView featuresText, @NonNull TextView featuresDescText,
      @NonNull TextView payDescText, @NonNull TextView payInfoText) {
    this.rootView = rootView;
    this.aliPayText = aliPayText;
    this.checkCouponButton = checkCouponButton;
    this.couponLayout = couponLayout;
    this.couponEdit = couponEdit;
    this.featuresDescText = featuresDescText;
    this.featuresText = featuresText;
    this.paymentScroll = paymentScroll;
    this.payDescText = payDescText;
    this.payChannelLayout = payChannelLayout;
    this.payInfoText = payInfoText;
    this.productList = productList;
    this.termsPrivacyText = termsPrivacyText;
    this.termsUserText = termsUserText;
    this.wechatPayText = wechatPayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at inflation; the view is attached by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error below.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so leaving the block at any break leaves the
      // missing view's id for the message.
      id = R.id.cl_coupon;
      ConstraintLayout couponLayout = rootView.findViewById(id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.cl_pay_channel;
      ConstraintLayout payChannelLayout = rootView.findViewById(id);
      if (payChannelLayout == null) {
        break missingId;
      }

      id = R.id.mBtnCheckCoupon;
      Button checkCouponButton = rootView.findViewById(id);
      if (checkCouponButton == null) {
        break missingId;
      }

      id = R.id.mEtCoupon;
      EditText couponEdit = rootView.findViewById(id);
      if (couponEdit == null) {
        break missingId;
      }

      id = R.id.mRvProduct;
      RecyclerView productList = rootView.findViewById(id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.mTvAliPay;
      TextView aliPayText = rootView.findViewById(id);
      if (aliPayText == null) {
        break missingId;
      }

      id = R.id.mTvTermsPrivacy;
      TextView termsPrivacyText = rootView.findViewById(id);
      if (termsPrivacyText == null) {
        break missingId;
      }

      id = R.id.mTvTermsUser;
      TextView termsUserText = rootView.findViewById(id);
      if (termsUserText == null) {
        break missingId;
      }

      id = R.id.mTvWechatPay;
      TextView wechatPayText = rootView.findViewById(id);
      if (wechatPayText == null) {
        break missingId;
      }

      id = R.id.nsv_pay;
      // paymentScroll is cast to NestedScrollView on assignment, so a view of another type under
      // nsv_pay throws ClassCastException instead of reaching the break.
      NestedScrollView paymentScroll = rootView.findViewById(id);
      if (paymentScroll == null) {
        break missingId;
      }

      id = R.id.tv_features;
      TextView featuresText = rootView.findViewById(id);
      if (featuresText == null) {
        break missingId;
      }

      id = R.id.tv_features_desc;
      TextView featuresDescText = rootView.findViewById(id);
      if (featuresDescText == null) {
        break missingId;
      }

      id = R.id.tv_pay_desc;
      TextView payDescText = rootView.findViewById(id);
      if (payDescText == null) {
        break missingId;
      }

      id = R.id.tv_pay_info;
      TextView payInfoText = rootView.findViewById(id);
      if (payInfoText == null) {
        break missingId;
      }

      // Arguments are listed in the constructor's order, not the field order; swapping two of the
      // same type, such as two TextViews, would compile and bind the wrong views to the fields.
      return new FragmentPayBinding((ConstraintLayout) rootView, couponLayout, payChannelLayout,
          checkCouponButton, couponEdit, productList, aliPayText, termsPrivacyText, termsUserText,
          wechatPayText, paymentScroll, featuresText, featuresDescText, payDescText, payInfoText);
    }
    // For example, if only tv_pay_info is absent, every earlier lookup succeeded and the message
    // ends with id/tv_pay_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
