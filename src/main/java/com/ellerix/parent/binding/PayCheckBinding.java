/*
 * Binds the views of the activity_pay_check layout to non-null fields: two Buttons, an ImageView,
 * two LinearLayouts, four TextViews, a plain View and an included header. Callers use inflate,
 * which inflates the layout and delegates to bind, or call bind on an existing root. bind checks
 * each id in a fixed order, converts the include_head view into a ContentBackBinding, and throws
 * naming the first id it cannot find, so no instance ever has a null field.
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
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class PayCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPayCheckComplete;

  @NonNull
  public final Button btnPayCheckRepay;

  /**
   * Stores the header's binding, not its view; the header's children are reached through this
   * object.
   */
  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final ImageView ivPayCheckIcon;

  @NonNull
  public final LinearLayout llPayCheckOrderInfo;

  @NonNull
  public final LinearLayout llPayCheckOrderPrice;

  @NonNull
  public final TextView tvItemProductPrice;

  @NonNull
  public final TextView tvPayCheckDesc;

  @NonNull
  public final TextView tvPayCheckOrderName;

  @NonNull
  public final TextView tvPayCheckStatus;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, after every lookup has succeeded. Several adjacent parameters share a
   * type (the two Buttons, the two LinearLayouts, the four TextViews), so the argument order must
   * follow the call in bind exactly, or fields would silently swap.
   */
  private PayCheckBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPayCheckComplete,
      @NonNull Button btnPayCheckRepay, @NonNull ContentBackBinding includeHead, @NonNull ImageView ivPayCheckIcon,
      @NonNull LinearLayout llPayCheckOrderInfo, @NonNull LinearLayout llPayCheckOrderPrice,
      @NonNull TextView tvItemProductPrice, @NonNull TextView tvPayCheckDesc,
      @NonNull TextView tvPayCheckOrderName, @NonNull TextView tvPayCheckStatus, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnPayCheckComplete = btnPayCheckComplete;
    this.btnPayCheckRepay = btnPayCheckRepay;
    this.includeHead = includeHead;
    this.ivPayCheckIcon = ivPayCheckIcon;
    this.llPayCheckOrderInfo = llPayCheckOrderInfo;
    this.llPayCheckOrderPrice = llPayCheckOrderPrice;
    this.tvItemProductPrice = tvItemProductPrice;
    this.tvPayCheckDesc = tvPayCheckDesc;
    this.tvPayCheckOrderName = tvPayCheckOrderName;
    this.tvPayCheckStatus = tvPayCheckStatus;
    this.viewLine = viewLine;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned root is always the layout's
    // ConstraintLayout and not the parent. addView below attaches it when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_pay_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, a layout lacking ll_pay_check_order_price passes the first five checks, sets id
    // to R.id.ll_pay_check_order_price, gets null and breaks out. The exception then names that
    // id, and the later TextViews are never looked up.
    missingId: {
      id = R.id.btn_pay_check_complete;
      Button btnPayCheckComplete = rootView.findViewById(id);
      if (btnPayCheckComplete == null) {
        break missingId;
      }

      id = R.id.btn_pay_check_repay;
      Button btnPayCheckRepay = rootView.findViewById(id);
      if (btnPayCheckRepay == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The presence of include_head is checked before ContentBackBinding.bind is called on it;
      // the header's binding is built before the remaining lookups run.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.iv_pay_check_icon;
      ImageView ivPayCheckIcon = rootView.findViewById(id);
      if (ivPayCheckIcon == null) {
        break missingId;
      }

      id = R.id.ll_pay_check_order_info;
      LinearLayout llPayCheckOrderInfo = rootView.findViewById(id);
      if (llPayCheckOrderInfo == null) {
        break missingId;
      }

      id = R.id.ll_pay_check_order_price;
      LinearLayout llPayCheckOrderPrice = rootView.findViewById(id);
      if (llPayCheckOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_product_price;
      TextView tvItemProductPrice = rootView.findViewById(id);
      if (tvItemProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_check_desc;
      TextView tvPayCheckDesc = rootView.findViewById(id);
      if (tvPayCheckDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_check_order_name;
      TextView tvPayCheckOrderName = rootView.findViewById(id);
      if (tvPayCheckOrderName == null) {
        break missingId;
      }

      id = R.id.tv_pay_check_status;
      TextView tvPayCheckStatus = rootView.findViewById(id);
      if (tvPayCheckStatus == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new PayCheckBinding((ConstraintLayout) rootView, btnPayCheckComplete, btnPayCheckRepay, binding_includeHead, ivPayCheckIcon, llPayCheckOrderInfo, llPayCheckOrderPrice, tvItemProductPrice, tvPayCheckDesc, tvPayCheckOrderName, tvPayCheckStatus, viewLine);
    }
    // Resolves the failing numeric id to its resource name for the message; this line is reached
    // only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
