/*
 * Binds the auto-pay management layout to typed fields. inflate builds the view tree from the
 * layout resource, and bind resolves a guideline, the included header, two images, a scroll view,
 * fourteen text views and a divider view by ID, in a fixed order. Nothing is cached between calls:
 * each bind call runs every lookup again and returns a new holder whose final fields never change.
 * The root fills two slots, rootView and container, so both refer to one ConstraintLayout. Lookups
 * stop at the first absent ID, and that ID is named in the thrown exception.
 */
package com.ellerix.famiguard.databinding;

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
import com.ellerix.famiguard.R;

  public final class AutoPayManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.guideline_text_start, not from an ID named guideline, so renaming that ID in
     * the layout must be matched in bind.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * Binding of the included header rather than its root view; the header's children are reached
     * through it.
     */
    @NonNull
    public final ContentBackBinding includeHead;

    @NonNull
    public final ImageView ivBgHeader;

    @NonNull
    public final ImageView ivFamiguard;

    /**
     * Same object as the root, taken by casting rather than by lookup, so this field can never be
     * reported missing.
     */
    @NonNull
    public final ConstraintLayout container;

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

    /**
     * Typed as plain View, so any widget type under view_line_auto_pay passes the lookup.
     */
    @NonNull
    public final View viewLineAutoPay;

    /**
     * Parameter order must match the call at the end of bind. Many parameters share the TextView
     * type, so a swapped pair still compiles but puts the wrong view in a field.
     */
    private AutoPayManagerBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
        @NonNull ContentBackBinding includeHead, @NonNull ImageView ivBgHeader, @NonNull ImageView ivFamiguard,
        @NonNull ConstraintLayout container, @NonNull NestedScrollView nsvContentAutoPay,
        @NonNull TextView tvActionAutoPay, @NonNull TextView tvContentAutoPay,
        @NonNull TextView tvNextChargeAmount, @NonNull TextView tvNextChargeAmountLabel,
        @NonNull TextView tvNextChargeTime, @NonNull TextView tvNextChargeTimeLabel,
        @NonNull TextView tvOpenTime, @NonNull TextView tvOpenTimeLabel, @NonNull TextView tvParentPhone,
        @NonNull TextView tvPayStatus, @NonNull TextView tvTitleAutoPay,
        @NonNull TextView tvTitleCancelAutoPay, @NonNull TextView tvValidPeriod,
        @NonNull TextView tvValidPeriodLabel, @NonNull View viewLineAutoPay) {
      this.rootView = rootView;
      this.guideline = guideline;
      this.includeHead = includeHead;
      this.ivBgHeader = ivBgHeader;
      this.ivFamiguard = ivFamiguard;
      this.container = container;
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static AutoPayManagerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static AutoPayManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater gets the parent only for layout params; attachment is done by addView, which
      // needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_auto_pay_manager, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static AutoPayManagerBinding bind(@NonNull View rootView) {
      // The first missing view breaks out and is reported by its resource name.
      int id;
      missingId: {
        // Lookups run top to bottom and stop at the first null. When several views are absent,
        // only the earliest in this order is reported.
        id = R.id.guideline_text_start;
        Guideline guideline = rootView.findViewById(id);
        if (guideline == null) {
          break missingId;
        }

        id = R.id.include_head;
        View includeHead = rootView.findViewById(id);
        if (includeHead == null) {
          break missingId;
        }
        // The header is wrapped before the remaining lookups, so it is wrapped even if a later
        // view turns out missing and the call throws.
        ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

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

        // No null check is needed because rootView itself is used. The cast throws
        // ClassCastException if the layout root is not a ConstraintLayout.
        ConstraintLayout container = (ConstraintLayout) rootView;

        id = R.id.nsv_content_auto_pay;
        NestedScrollView nsvContentAutoPay = rootView.findViewById(id);
        if (nsvContentAutoPay == null) {
          break missingId;
        }

        id = R.id.tv_action_auto_pay;
        // findViewById assigns to the declared type, so a view of another class under this ID
        // fails with ClassCastException, not with the missing-view exception.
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

        // rootView is cast once more and passed both as the root and, through container, as a
        // field, so getRoot() and container return the same view.
        return new AutoPayManagerBinding((ConstraintLayout) rootView, guideline,
            binding_includeHead, ivBgHeader, ivFamiguard, container, nsvContentAutoPay,
            tvActionAutoPay, tvContentAutoPay, tvNextChargeAmount, tvNextChargeAmountLabel,
            tvNextChargeTime, tvNextChargeTimeLabel, tvOpenTime, tvOpenTimeLabel, tvParentPhone,
            tvPayStatus, tvTitleAutoPay, tvTitleCancelAutoPay, tvValidPeriod,
            tvValidPeriodLabel, viewLineAutoPay);
      }
      // For example, if every view through tv_open_time is found but tv_open_time_label is not, id
      // holds R.id.tv_open_time_label and the message ends with that entry name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
