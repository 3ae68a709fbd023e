/*
 * Holds typed references to the views of the activity_auto_pay_manager layout so callers can reach
 * each one without looking it up again. A caller either calls inflate, which inflates the layout
 * and then calls bind, or passes an existing root straight to bind. bind finds each required child
 * by id in a fixed order and hands them all to the private constructor. The included header is
 * wrapped in a ContentBackBinding, the root itself serves as both root and contentLayout, and
 * ivProfile shares the object stored in ivFamiguard. A missing view stops binding with a
 * NullPointerException that names that view's resource.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

/**
 * Instances come only from bind, and every field is final, so a binding stays tied to the views it
 * found when it was created.
 */
public final class ActivityAutoPayManagerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the same root view for contentLayout, so both fields point to
   * one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline guidelineTextStart;

  /**
   * Wraps the view found under include_head rather than an id matching this field's name.
   */
  @NonNull
  public final ContentBackBinding titleBar;

  @NonNull
  public final ImageView ivBgHeader;

  @NonNull
  public final ImageView ivFamiguard;

  /** The same view under the name AutoPayManagerActivity uses: the parent's picture. */
  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView nsvContentAutoPay;

  @NonNull
  public final TextView tvActionAutoPay;

  @NonNull
  public final TextView tvContentAutoPay;

  @NonNull
  public final TextView tvNextChargeAmount;

  @NonNull
  public final TextView tvNextChargeAmountLabel;

  @NonNull
  public final TextView tvNextChargeTime;

  @NonNull
  public final TextView tvNextChargeTimeLabel;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvOpenTimeLabel;

  @NonNull
  public final TextView tvParentPhone;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvTitleAutoPay;

  @NonNull
  public final TextView tvTitleCancelAutoPay;

  @NonNull
  public final TextView tvValidPeriod;

  @NonNull
  public final TextView tvValidPeriodLabel;

  @NonNull
  public final View viewLineAutoPay;

  private ActivityAutoPayManagerBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline guidelineTextStart, @NonNull ContentBackBinding titleBar,
      @NonNull ImageView ivBgHeader, @NonNull ImageView ivFamiguard,
      @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView nsvContentAutoPay,
      @NonNull TextView tvActionAutoPay, @NonNull TextView tvContentAutoPay,
      @NonNull TextView tvNextChargeAmount, @NonNull TextView tvNextChargeAmountLabel,
      @NonNull TextView tvNextChargeTime, @NonNull TextView tvNextChargeTimeLabel,
      @NonNull TextView tvOpenTime, @NonNull TextView tvOpenTimeLabel,
      @NonNull TextView tvParentPhone, @NonNull TextView tvPayStatus,
      @NonNull TextView tvTitleAutoPay, @NonNull TextView tvTitleCancelAutoPay,
      @NonNull TextView tvValidPeriod, @NonNull TextView tvValidPeriodLabel,
      @NonNull View viewLineAutoPay) {
    this.root = root;
    this.guidelineTextStart = guidelineTextStart;
    this.titleBar = titleBar;
    this.ivBgHeader = ivBgHeader;
    this.ivFamiguard = ivFamiguard;
    // ivProfile gets the same reference as ivFamiguard, so setting an image or listener through
    // either field changes the one ImageView.
    this.ivProfile = ivFamiguard;
    this.contentLayout = contentLayout;
    this.nsvContentAutoPay = nsvContentAutoPay;
    this.tvActionAutoPay = tvActionAutoPay;
    this.tvContentAutoPay = tvContentAutoPay;
    this.tvNextChargeAmount = tvNextChargeAmount;
    this.tvNextChargeAmountLabel = tvNextChargeAmountLabel;
    this.tvNextChargeTime = tvNextChargeTime;
    this.tvNextChargeTimeLabel = tvNextChargeTimeLabel;
    this.tvOpenTime = tvOpenTime;
    this.tvOpenTimeLabel = tvOpenTimeLabel;
    this.tvParentPhone = tvParentPhone;
    this.tvPayStatus = tvPayStatus;
    this.tvTitleAutoPay = tvTitleAutoPay;
    this.tvTitleCancelAutoPay = tvTitleCancelAutoPay;
    this.tvValidPeriod = tvValidPeriod;
    this.tvValidPeriodLabel = tvValidPeriodLabel;
    this.viewLineAutoPay = viewLineAutoPay;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent
   * container.
   */
  @NonNull
  public static ActivityAutoPayManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoPayManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches afterwards with addView, so bind always
    // receives the layout's own root; with true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_auto_pay_manager, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoPayManagerBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Each break leaves id holding the id that was just looked up, so the code after the block can
    // name the missing view. Reaching the return skips that code entirely.
    missingId: {
      id = R.id.guideline_text_start;
      Guideline guidelineTextStart = rootView.findViewById(id);
      if (guidelineTextStart == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // Reached only after include_head has been found, so ContentBackBinding.bind is never handed
      // null from here.
      ContentBackBinding titleBar = ContentBackBinding.bind(includeHead);

      id = R.id.iv_bg_header;
      ImageView ivBgHeader = rootView.findViewById(id);
      if (ivBgHeader == null) {
        break missingId;
      }

      id = R.id.iv_famiguard;
      ImageView ivFamiguard = rootView.findViewById(id);
      if (ivFamiguard == null) {
        break missingId;
      }

      // contentLayout is not looked up by id; the root itself is cast, so a root that is not a
      // ConstraintLayout throws ClassCastException here before any later lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.nsv_content_auto_pay;
      NestedScrollView nsvContentAutoPay = rootView.findViewById(id);
      if (nsvContentAutoPay == null) {
        break missingId;
      }

      id = R.id.tv_action_auto_pay;
      TextView tvActionAutoPay = rootView.findViewById(id);
      if (tvActionAutoPay == null) {
        break missingId;
      }

      id = R.id.tv_content_auto_pay;
      TextView tvContentAutoPay = rootView.findViewById(id);
      if (tvContentAutoPay == null) {
        break missingId;
      }

      id = R.id.tv_next_charge_amount;
      TextView tvNextChargeAmount = rootView.findViewById(id);
      if (tvNextChargeAmount == null) {
        break missingId;
      }

      id = R.id.tv_next_charge_amount_label;
      TextView tvNextChargeAmountLabel = rootView.findViewById(id);
      if (tvNextChargeAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_next_charge_time;
      TextView tvNextChargeTime = rootView.findViewById(id);
      if (tvNextChargeTime == null) {
        break missingId;
      }

      id = R.id.tv_next_charge_time_label;
      TextView tvNextChargeTimeLabel = rootView.findViewById(id);
      if (tvNextChargeTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = rootView.findViewById(id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_open_time_label;
      TextView tvOpenTimeLabel = rootView.findViewById(id);
      if (tvOpenTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_parent_phone;
      TextView tvParentPhone = rootView.findViewById(id);
      if (tvParentPhone == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = rootView.findViewById(id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_title_auto_pay;
      TextView tvTitleAutoPay = rootView.findViewById(id);
      if (tvTitleAutoPay == null) {
        break missingId;
      }

      id = R.id.tv_title_cancel_auto_pay;
      TextView tvTitleCancelAutoPay = rootView.findViewById(id);
      if (tvTitleCancelAutoPay == null) {
        break missingId;
      }

      id = R.id.tv_valid_period;
      TextView tvValidPeriod = rootView.findViewById(id);
      if (tvValidPeriod == null) {
        break missingId;
      }

      id = R.id.tv_valid_period_label;
      TextView tvValidPeriodLabel = rootView.findViewById(id);
      if (tvValidPeriodLabel == null) {
        break missingId;
      }

      id = R.id.view_line_auto_pay;
      View viewLineAutoPay = rootView.findViewById(id);
      if (viewLineAutoPay == null) {
        break missingId;
      }

      // The root is cast again for the root field, which makes root and contentLayout the same
      // object.
      return new ActivityAutoPayManagerBinding((ConstraintLayout) rootView, guidelineTextStart,
          titleBar, ivBgHeader, ivFamiguard, contentLayout, nsvContentAutoPay, tvActionAutoPay,
          tvContentAutoPay, tvNextChargeAmount, tvNextChargeAmountLabel, tvNextChargeTime,
          tvNextChargeTimeLabel, tvOpenTime, tvOpenTimeLabel, tvParentPhone, tvPayStatus,
          tvTitleAutoPay, tvTitleCancelAutoPay, tvValidPeriod, tvValidPeriodLabel, viewLineAutoPay);
    }
    // getResourceName turns the int id into its full package:type/entry form, so the message shows
    // a readable name and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
