/*
 * Holds typed references to the views of the R.layout.activity_credit_exchange layout, so callers
 * reach each one as a field instead of looking it up again. Both inflate methods build the view
 * tree and pass its top view to bind. bind finds the 25 required child views by id, wraps the two
 * included sub-layouts in their own binding objects, and hands everything to the private
 * constructor. It stops at the first id it cannot find and throws a NullPointerException naming
 * it, so an instance exists only when every lookup succeeded. All fields are final and set once.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

import me.haowen.textbanner.TextBanner;

/**
 * <p>积分兑换主界面</p>
 */
public final class CreditExchangeBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The layout's top view, which is the rootView passed to bind. bind casts it to
   * ConstraintLayout, so the layout must have one at its top or binding ends in a
   * ClassCastException.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final TextView tvApplyEncourageCornerMark;

  @androidx.annotation.NonNull
  public final CardView cardViewAge;

  @androidx.annotation.NonNull
  public final CardView cardViewChildInfo;

  @androidx.annotation.NonNull
  public final CardView cardViewLoopInfo;

  @androidx.annotation.NonNull
  public final View centerLine;

  @androidx.annotation.NonNull
  public final ConstraintLayout clContent;

  @androidx.annotation.NonNull
  public final ImageFilterView ifvEncourageAdd;

  @androidx.annotation.NonNull
  public final ImageFilterView ifvEncourageApply;

  /**
   * A binding object for the sub-layout found under R.id.include_title, made by
   * ContentBackBinding.bind. The sub-layout's inner views are reached through this object, not as
   * fields of this class.
   */
  @androidx.annotation.NonNull
  public final ContentBackBinding includeTitle;

  @androidx.annotation.NonNull
  public final ImageView ivPortrait;

  @androidx.annotation.NonNull
  public final ImageView ivTextBanner;

  @androidx.annotation.NonNull
  public final Layer layerEncourageAdd;

  @androidx.annotation.NonNull
  public final Layer layerEncourageApply;

  /**
   * A binding object for the sub-layout found under R.id.layout_network_err, made by
   * LayoutNetworkRepeatBinding.bind from that view.
   */
  @androidx.annotation.NonNull
  public final LayoutNetworkRepeatBinding layoutNetworkErr;

  @androidx.annotation.NonNull
  public final LinearLayout llCredit;

  @androidx.annotation.NonNull
  public final LinearLayout llTextBanner;

  @androidx.annotation.NonNull
  public final TabLayout tabLayoutExchange;

  @androidx.annotation.NonNull
  public final TextBanner textBanner;

  @androidx.annotation.NonNull
  public final TextView tvAge;

  @androidx.annotation.NonNull
  public final TextView tvCredit;

  @androidx.annotation.NonNull
  public final TextView tvEncourageAdd;

  @androidx.annotation.NonNull
  public final TextView tvEncourageApply;

  @androidx.annotation.NonNull
  public final TextView tvName;

  @androidx.annotation.NonNull
  public final TextView tvTip;

  @androidx.annotation.NonNull
  public final ViewPager viewPagerExchange;

  private CreditExchangeBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull TextView tvApplyEncourageCornerMark,
      @androidx.annotation.NonNull CardView cardViewAge,
      @androidx.annotation.NonNull CardView cardViewChildInfo,
      @androidx.annotation.NonNull CardView cardViewLoopInfo, @androidx.annotation.NonNull View centerLine,
      @androidx.annotation.NonNull ConstraintLayout clContent,
      @androidx.annotation.NonNull ImageFilterView ifvEncourageAdd,
      @androidx.annotation.NonNull ImageFilterView ifvEncourageApply,
      @androidx.annotation.NonNull ContentBackBinding includeTitle,
      @androidx.annotation.NonNull ImageView ivPortrait, @androidx.annotation.NonNull ImageView ivTextBanner,
      @androidx.annotation.NonNull Layer layerEncourageAdd,
      @androidx.annotation.NonNull Layer layerEncourageApply,
      @androidx.annotation.NonNull LayoutNetworkRepeatBinding layoutNetworkErr,
      @androidx.annotation.NonNull LinearLayout llCredit, @androidx.annotation.NonNull LinearLayout llTextBanner,
      @androidx.annotation.NonNull TabLayout tabLayoutExchange,
      @androidx.annotation.NonNull TextBanner textBanner, @androidx.annotation.NonNull TextView tvAge,
      @androidx.annotation.NonNull TextView tvCredit,
      @androidx.annotation.NonNull TextView tvEncourageAdd,
      @androidx.annotation.NonNull TextView tvEncourageApply, @androidx.annotation.NonNull TextView tvName,
      @androidx.annotation.NonNull TextView tvTip, @androidx.annotation.NonNull ViewPager viewPagerExchange) {
    this.root = root;
    this.tvApplyEncourageCornerMark = tvApplyEncourageCornerMark;
    this.cardViewAge = cardViewAge;
    this.cardViewChildInfo = cardViewChildInfo;
    this.cardViewLoopInfo = cardViewLoopInfo;
    this.centerLine = centerLine;
    this.clContent = clContent;
    this.ifvEncourageAdd = ifvEncourageAdd;
    this.ifvEncourageApply = ifvEncourageApply;
    this.includeTitle = includeTitle;
    this.ivPortrait = ivPortrait;
    this.ivTextBanner = ivTextBanner;
    this.layerEncourageAdd = layerEncourageAdd;
    this.layerEncourageApply = layerEncourageApply;
    this.layoutNetworkErr = layoutNetworkErr;
    this.llCredit = llCredit;
    this.llTextBanner = llTextBanner;
    this.tabLayoutExchange = tabLayoutExchange;
    this.textBanner = textBanner;
    this.tvAge = tvAge;
    this.tvCredit = tvCredit;
    this.tvEncourageAdd = tvEncourageAdd;
    this.tvEncourageApply = tvEncourageApply;
    this.tvName = tvName;
    this.tvTip = tvTip;
    this.viewPagerExchange = viewPagerExchange;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received as rootView.
    return root;
  }

  @androidx.annotation.NonNull
  public static CreditExchangeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the layout_ attributes of the top element into
    // LayoutParams, and the view is attached nowhere, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CreditExchangeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets LayoutInflater build LayoutParams suited to
    // that parent without adding the view. The view is then added only when asked. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_credit_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches downward from the top view, so it works the same whether or not the view was
    // added to the parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CreditExchangeBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id still set to the id that failed. Lookups run in a fixed order and stop at the
    // first null, so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.apply_encourage_corner_mark;
      TextView tvApplyEncourageCornerMark = rootView.findViewById(id);
      if (tvApplyEncourageCornerMark == null) {
        break missingId;
      }

      id = R.id.card_view_age;
      CardView cardViewAge = rootView.findViewById(id);
      if (cardViewAge == null) {
        break missingId;
      }

      id = R.id.card_view_child_info;
      CardView cardViewChildInfo = rootView.findViewById(id);
      if (cardViewChildInfo == null) {
        break missingId;
      }

      id = R.id.card_view_loop_info;
      CardView cardViewLoopInfo = rootView.findViewById(id);
      if (cardViewLoopInfo == null) {
        break missingId;
      }

      id = R.id.center_line;
      View centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ifv_encourage_add;
      ImageFilterView ifvEncourageAdd = rootView.findViewById(id);
      if (ifvEncourageAdd == null) {
        break missingId;
      }

      id = R.id.ifv_encourage_apply;
      ImageFilterView ifvEncourageApply = rootView.findViewById(id);
      if (ifvEncourageApply == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The included layout is looked up as a plain View. It is then bound as a whole, so its
      // inner views are handled by ContentBackBinding.bind and not by the checks in this method.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      ContentBackBinding binding_includeTitle = ContentBackBinding.bind(includeTitle);

      id = R.id.iv_portrait;
      ImageView ivPortrait = rootView.findViewById(id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_text_banner;
      ImageView ivTextBanner = rootView.findViewById(id);
      if (ivTextBanner == null) {
        break missingId;
      }

      id = R.id.layer_encourage_add;
      Layer layerEncourageAdd = rootView.findViewById(id);
      if (layerEncourageAdd == null) {
        break missingId;
      }

      id = R.id.layer_encourage_apply;
      Layer layerEncourageApply = rootView.findViewById(id);
      if (layerEncourageApply == null) {
        break missingId;
      }

      id = R.id.layout_network_err;
      View layoutNetworkErr = rootView.findViewById(id);
      if (layoutNetworkErr == null) {
        break missingId;
      }
      // Like include_title, this sub-layout is found as a plain View and then wrapped by its own
      // binding's bind method.
      LayoutNetworkRepeatBinding binding_layoutNetworkErr = LayoutNetworkRepeatBinding.bind(layoutNetworkErr);

      id = R.id.ll_credit;
      LinearLayout llCredit = rootView.findViewById(id);
      if (llCredit == null) {
        break missingId;
      }

      id = R.id.ll_text_banner;
      LinearLayout llTextBanner = rootView.findViewById(id);
      if (llTextBanner == null) {
        break missingId;
      }

      id = R.id.tab_layout_exchange;
      TabLayout tabLayoutExchange = rootView.findViewById(id);
      if (tabLayoutExchange == null) {
        break missingId;
      }

      id = R.id.textBanner;
      TextBanner textBanner = rootView.findViewById(id);
      if (textBanner == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = rootView.findViewById(id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_encourage_add;
      TextView tvEncourageAdd = rootView.findViewById(id);
      if (tvEncourageAdd == null) {
        break missingId;
      }

      id = R.id.tv_encourage_apply;
      TextView tvEncourageApply = rootView.findViewById(id);
      if (tvEncourageApply == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_pager_exchange;
      ViewPager viewPagerExchange = rootView.findViewById(id);
      if (viewPagerExchange == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null. The arguments map to fields purely by
      // position, and many neighbouring parameters share a type, such as the six TextViews at the
      // end. A swap would still compile and would silently point a field at the wrong view.
      return new CreditExchangeBinding((ConstraintLayout) rootView, tvApplyEncourageCornerMark,
          cardViewAge, cardViewChildInfo, cardViewLoopInfo, centerLine, clContent, ifvEncourageAdd,
          ifvEncourageApply, binding_includeTitle, ivPortrait, ivTextBanner, layerEncourageAdd,
          layerEncourageApply, binding_layoutNetworkErr, llCredit, llTextBanner, tabLayoutExchange,
          textBanner, tvAge, tvCredit, tvEncourageAdd, tvEncourageApply, tvName, tvTip,
          viewPagerExchange);
    }
    // Worked case: if R.id.card_view_age is absent, the second check breaks out with id equal to
    // R.id.card_view_age. getResourceName then gives a name of the form package:id/card_view_age,
    // and the exception message is "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
