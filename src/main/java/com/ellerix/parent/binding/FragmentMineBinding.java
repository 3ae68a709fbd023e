/*
 * Holds typed references to the views of the fragment_mine layout, whose root is a
 * NestedScrollView. The inflate overloads inflate that layout and hand its root to bind. bind
 * looks up 27 required children one by one, keeping the current id in a local so that a failed
 * lookup can name the missing view. When every lookup succeeds, the private constructor stores the
 * views in public final fields, and getRoot returns the scroll view. A missing view makes bind
 * throw NullPointerException, and a view of the wrong class makes it throw ClassCastException, so
 * no partly filled instance is ever returned.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Set by casting the view handed to bind, so the layout root must be a NestedScrollView or a
   * subclass of it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clBind;

  @NonNull
  public final ConstraintLayout clCustom;

  @NonNull
  public final ConstraintLayout clExchange;

  @NonNull
  public final ConstraintLayout clHelp;

  @NonNull
  public final ConstraintLayout clManagePay;

  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final ConstraintLayout clPermission;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed as the library class BannerViewPager, so the view under layout_banner must be that class
   * or a subclass of it.
   */
  @NonNull
  public final BannerViewPager layoutBanner;

  @NonNull
  public final ConstraintLayout layoutVip;

  @NonNull
  public final LinearLayout llCapture;

  @NonNull
  public final LinearLayout llFunctional;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvExchangeDesc;

  @NonNull
  public final TextView tvMineVip;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareDesc;

  @NonNull
  public final TextView tvVipHelp;

  /**
   * Looked up under the id tv_vip_state, which does not follow the field name, and stored as a
   * Button, so the layout must place a Button there.
   */
  @NonNull
  public final Button vipStateButton;

  /**
   * Kept as a plain View, so any view class under view_line satisfies bind.
   */
  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this private constructor, and only after every lookup has passed its null
   * check, so no argument arrives as null.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout clBind,
      @NonNull ConstraintLayout clCustom, @NonNull ConstraintLayout clExchange,
      @NonNull ConstraintLayout clHelp, @NonNull ConstraintLayout clManagePay,
      @NonNull ConstraintLayout clNotice, @NonNull ConstraintLayout clPermission,
      @NonNull ConstraintLayout clShare, @NonNull ImageView icBack,
      @NonNull ImageView ivExchange, @NonNull ImageView ivRedDot, @NonNull ImageView ivShare,
      @NonNull BannerViewPager layoutBanner, @NonNull ConstraintLayout layoutVip,
      @NonNull LinearLayout llCapture, @NonNull LinearLayout llFunctional,
      @NonNull LinearLayout llLock, @NonNull LinearLayout llTime, @NonNull TextView tvExchange,
      @NonNull TextView tvExchangeDesc, @NonNull TextView tvMineVip, @NonNull TextView tvPermission,
      @NonNull TextView tvShare, @NonNull TextView tvShareDesc, @NonNull TextView tvVipHelp,
      @NonNull Button vipStateButton, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clBind = clBind;
    this.clCustom = clCustom;
    this.clExchange = clExchange;
    this.clHelp = clHelp;
    this.clManagePay = clManagePay;
    this.clNotice = clNotice;
    this.clPermission = clPermission;
    this.clShare = clShare;
    this.icBack = icBack;
    this.ivExchange = ivExchange;
    this.ivRedDot = ivRedDot;
    this.ivShare = ivShare;
    this.layoutBanner = layoutBanner;
    this.layoutVip = layoutVip;
    this.llCapture = llCapture;
    this.llFunctional = llFunctional;
    this.llLock = llLock;
    this.llTime = llTime;
    this.tvExchange = tvExchange;
    this.tvExchangeDesc = tvExchangeDesc;
    this.tvMineVip = tvMineVip;
    this.tvPermission = tvPermission;
    this.tvShare = tvShare;
    this.tvShareDesc = tvShareDesc;
    this.tvVipHelp = tvVipHelp;
    this.vipStateButton = vipStateButton;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent,
    // which bind needs; a true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each step assigns id before its lookup, so when a check breaks out the id of that exact view
    // is left for the message: if cl_bind and cl_custom are found but cl_exchange is not, the
    // exception names cl_exchange.
    missingId: {
      id = R.id.cl_bind;
      ConstraintLayout clBind = rootView.findViewById(id);
      if (clBind == null) {
        break missingId;
      }

      id = R.id.cl_custom;
      ConstraintLayout clCustom = rootView.findViewById(id);
      if (clCustom == null) {
        break missingId;
      }

      id = R.id.cl_exchange;
      ConstraintLayout clExchange = rootView.findViewById(id);
      if (clExchange == null) {
        break missingId;
      }

      id = R.id.cl_help;
      ConstraintLayout clHelp = rootView.findViewById(id);
      if (clHelp == null) {
        break missingId;
      }

      id = R.id.cl_manage_pay;
      ConstraintLayout clManagePay = rootView.findViewById(id);
      if (clManagePay == null) {
        break missingId;
      }

      id = R.id.cl_notice;
      ConstraintLayout clNotice = rootView.findViewById(id);
      if (clNotice == null) {
        break missingId;
      }

      id = R.id.cl_permission;
      ConstraintLayout clPermission = rootView.findViewById(id);
      if (clPermission == null) {
        break missingId;
      }

      id = R.id.cl_share;
      ConstraintLayout clShare = rootView.findViewById(id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.iv_exchange;
      ImageView ivExchange = rootView.findViewById(id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = rootView.findViewById(id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      // findViewById's generic result is cast on assignment, so a view of another class under
      // layout_banner throws ClassCastException here, before the null check and not as a
      // missing-view error.
      BannerViewPager layoutBanner = rootView.findViewById(id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      ConstraintLayout layoutVip = rootView.findViewById(id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.ll_capture;
      LinearLayout llCapture = rootView.findViewById(id);
      if (llCapture == null) {
        break missingId;
      }

      id = R.id.ll_functional;
      LinearLayout llFunctional = rootView.findViewById(id);
      if (llFunctional == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      LinearLayout llLock = rootView.findViewById(id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_exchange_desc;
      TextView tvExchangeDesc = rootView.findViewById(id);
      if (tvExchangeDesc == null) {
        break missingId;
      }

      id = R.id.tv_mine_vip;
      TextView tvMineVip = rootView.findViewById(id);
      if (tvMineVip == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = rootView.findViewById(id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_desc;
      TextView tvShareDesc = rootView.findViewById(id);
      if (tvShareDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_help;
      TextView tvVipHelp = rootView.findViewById(id);
      if (tvVipHelp == null) {
        break missingId;
      }

      id = R.id.tv_vip_state;
      // The cast on assignment means the view under tv_vip_state must be a Button; a plain
      // TextView would fail here with ClassCastException.
      Button vipStateButton = rootView.findViewById(id);
      if (vipStateButton == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only after all child lookups succeed, so a layout with the wrong root
      // class fails at this point, not at the first lookup.
      return new FragmentMineBinding((NestedScrollView) rootView, clBind, clCustom, clExchange,
          clHelp, clManagePay, clNotice, clPermission, clShare, icBack, ivExchange, ivRedDot,
          ivShare, layoutBanner, layoutVip, llCapture, llFunctional, llLock, llTime, tvExchange,
          tvExchangeDesc, tvMineVip, tvPermission, tvShare, tvShareDesc, tvVipHelp, vipStateButton,
          viewLine);
    }
    // Runs only when a lookup broke out of the block; getResourceName turns the stored id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
