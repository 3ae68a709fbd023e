/*
 * Binds the views of the activity_pay_content layout, whose root is a MotionLayout, to typed
 * fields, and exposes many of them a second time under other names. inflate builds the tree and
 * passes its root to bind. bind looks up sixteen children by id in a fixed order and then calls
 * the private constructor. The constructor fills both the layout-named fields and the alias fields
 * from the same arguments. Each alias holds the very same view object as its partner, so a change
 * made through either name shows on screen alike.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ActivityPayContentBinding implements ViewBinding {
  /**
   * Same object as motionLayout; getRoot returns it.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView btnAlipay;

  @NonNull
  public final Button btnCoupon;

  @NonNull
  public final TextView btnWechatpay;

  @NonNull
  public final CheckBox cbCoupon;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final EditText etCoupon;

  @NonNull
  public final ImageView ivVipLogo;

  /**
   * This is the root itself, cast in bind, not a child looked up by id, so it and getRoot refer to
   * one view.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final RecyclerView rvVipFunction;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvPayDesc;

  @NonNull
  public final TextView tvPayProduct;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvVipFunction;

  @NonNull
  public final TextView tvVipTip;

  /** The same views under the names PayActivity uses. */
  @NonNull
  public final TextView alipayButton, wechatButton, renewDescText, featureText, agreementText;

  /**
   * Alias of btnCoupon, set in the constructor.
   */
  @NonNull
  public final Button couponCheckButton;

  /**
   * agreementCheckBox is the same object as cbPrivacy, and autoRenewSwitch the same as cbCoupon,
   * so checked state read or set through either name is shared.
   */
  @NonNull
  public final CheckBox agreementCheckBox, autoRenewSwitch;

  /**
   * Alias of etCoupon; text typed there is read through either field.
   */
  @NonNull
  public final EditText couponEdit;

  /**
   * Alias of rvVipFunction; an adapter set through either name is the one the list shows.
   */
  @NonNull
  public final RecyclerView rvFunction;

  private ActivityPayContentBinding(@NonNull MotionLayout rootView, @NonNull TextView btnAlipay,
      @NonNull Button btnCoupon, @NonNull TextView btnWechatpay, @NonNull CheckBox cbCoupon,
      @NonNull CheckBox cbPrivacy, @NonNull EditText etCoupon, @NonNull ImageView ivVipLogo,
      @NonNull MotionLayout motionLayout, @NonNull RecyclerView rvProduct, @NonNull RecyclerView rvVipFunction,
      @NonNull TextView tvCoupon, @NonNull TextView tvPayDesc, @NonNull TextView tvPayProduct,
      @NonNull TextView tvPrivacy, @NonNull TextView tvProductDesc, @NonNull TextView tvVipFunction,
      @NonNull TextView tvVipTip) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.btnCoupon = btnCoupon;
    this.btnWechatpay = btnWechatpay;
    this.cbCoupon = cbCoupon;
    this.cbPrivacy = cbPrivacy;
    this.etCoupon = etCoupon;
    this.ivVipLogo = ivVipLogo;
    this.motionLayout = motionLayout;
    this.rvProduct = rvProduct;
    this.rvVipFunction = rvVipFunction;
    this.tvCoupon = tvCoupon;
    this.tvPayDesc = tvPayDesc;
    this.tvPayProduct = tvPayProduct;
    this.tvPrivacy = tvPrivacy;
    this.tvProductDesc = tvProductDesc;
    this.tvVipFunction = tvVipFunction;
    this.tvVipTip = tvVipTip;
    // The alias fields get no lookups of their own. Each is copied from an argument above:
    // alipayButton from btnAlipay, wechatButton from btnWechatpay, renewDescText from tvPayDesc,
    // featureText from tvProductDesc and agreementText from tvPrivacy.
    this.alipayButton = btnAlipay;
    this.wechatButton = btnWechatpay;
    this.renewDescText = tvPayDesc;
    this.featureText = tvProductDesc;
    this.agreementText = tvPrivacy;
    this.couponCheckButton = btnCoupon;
    this.agreementCheckBox = cbPrivacy;
    this.autoRenewSwitch = cbCoupon;
    this.couponEdit = etCoupon;
    this.rvFunction = rvVipFunction;
  }

  @NonNull
  @Override
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the MotionLayout root; attachment is done by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_pay_content, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayContentBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    // Lookups follow the order below, so if both btn_alipay and tv_vip_tip are absent, only
    // btn_alipay is reported.
    missingId: {
      id = R.id.btn_alipay;
      TextView btnAlipay = rootView.findViewById(id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = R.id.btn_coupon;
      Button btnCoupon = rootView.findViewById(id);
      if (btnCoupon == null) {
        break missingId;
      }

      id = R.id.btn_wechatpay;
      TextView btnWechatpay = rootView.findViewById(id);
      if (btnWechatpay == null) {
        break missingId;
      }

      id = R.id.cb_coupon;
      CheckBox cbCoupon = rootView.findViewById(id);
      if (cbCoupon == null) {
        break missingId;
      }

      id = R.id.cb_privacy;
      CheckBox cbPrivacy = rootView.findViewById(id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.et_coupon;
      EditText etCoupon = rootView.findViewById(id);
      if (etCoupon == null) {
        break missingId;
      }

      id = R.id.iv_vip_logo;
      ImageView ivVipLogo = rootView.findViewById(id);
      if (ivVipLogo == null) {
        break missingId;
      }

      // The root itself serves as motionLayout, so it needs no lookup or missing-id check. The
      // cast throws ClassCastException if the layout root is not a MotionLayout.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.rv_product;
      RecyclerView rvProduct = rootView.findViewById(id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.rv_vip_function;
      RecyclerView rvVipFunction = rootView.findViewById(id);
      if (rvVipFunction == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_pay_desc;
      TextView tvPayDesc = rootView.findViewById(id);
      if (tvPayDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_product;
      TextView tvPayProduct = rootView.findViewById(id);
      if (tvPayProduct == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = rootView.findViewById(id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_function;
      TextView tvVipFunction = rootView.findViewById(id);
      if (tvVipFunction == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip;
      TextView tvVipTip = rootView.findViewById(id);
      if (tvVipTip == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and motionLayout end up as
      // the same object.
      return new ActivityPayContentBinding((MotionLayout) rootView, btnAlipay, btnCoupon,
          btnWechatpay, cbCoupon, cbPrivacy, etCoupon, ivVipLogo, motionLayout, rvProduct,
          rvVipFunction, tvCoupon, tvPayDesc, tvPayProduct, tvPrivacy, tvProductDesc,
          tvVipFunction, tvVipTip);
    }
    // Reports the id stored by the last lookup before the break, converted to its resource name
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
