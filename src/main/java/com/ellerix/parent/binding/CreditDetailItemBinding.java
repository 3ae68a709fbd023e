/*
 * Inflates or wraps the item_credit_detail layout and exposes its root ConstraintLayout plus two
 * ImageViews and four TextViews as final fields found by ID. Both inflate overloads end in bind,
 * and bind is the only caller of the private constructor, so every instance holds non-null
 * references to all six children. If the layout lacks any of them, bind throws a
 * NullPointerException naming the first missing ID. If the root is not a ConstraintLayout, the
 * cast in bind throws a ClassCastException.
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
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class CreditDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCredit;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the references without checking them; only bind calls this, after confirming each
   * argument is non-null.
   */
  private CreditDetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCredit,
      @NonNull ImageView ivTask, @NonNull TextView tvCredit, @NonNull TextView tvDate, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCredit = ivCredit;
    this.ivTask = ivTask;
    this.tvCredit = tvCredit;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root rather than the parent,
    // which is what bind needs, while a non-null parent still supplies layout params. Attaching
    // happens separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_credit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditDetailItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id holding the lookup that failed and skips the return, landing on the
    // throw below.
    missingId: {
      id = R.id.iv_credit;
      ImageView ivCredit = rootView.findViewById(id);
      if (ivCredit == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = rootView.findViewById(id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = rootView.findViewById(id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new CreditDetailItemBinding((ConstraintLayout) rootView, ivCredit, ivTask, tvCredit,
          tvDate, tvDesc, tvName);
    }
    // getResourceName gives a "package:type/entry" string. If only tv_date is absent, the first
    // three lookups succeed, id still holds R.id.tv_date, and the message ends in "id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
