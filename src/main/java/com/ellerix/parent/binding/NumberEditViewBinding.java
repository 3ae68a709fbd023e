/*
 * Binds the view_number_edit_view layout: a LinearLayout root holding an EditText and two
 * ImageViews. bind looks up et_credit, iv_increase and iv_reduce in that order and throws naming
 * the first absent ID. The root needs no lookup and is stored twice: as rootView behind getRoot
 * and as the public root field.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class NumberEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCredit;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final ImageView ivReduce;

  /**
   * This is the same object that getRoot returns, so changes made through either reference act on
   * one view.
   */
  @NonNull
  public final LinearLayout root;

  private NumberEditViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etCredit,
      @NonNull ImageView ivIncrease, @NonNull ImageView ivReduce, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.etCredit = etCredit;
    this.ivIncrease = ivIncrease;
    this.ivReduce = ivReduce;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_number_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberEditViewBinding bind(@NonNull View rootView) {
    // Only three children are checked. If et_credit is present but iv_increase is absent, id is
    // left at R.id.iv_increase and iv_reduce is never looked up.
    int id;
    missingId: {
      id = R.id.et_credit;
      EditText etCredit = (EditText) rootView.findViewById(id);
      if (etCredit == null) {
        break missingId;
      }

      id = R.id.iv_increase;
      ImageView ivIncrease = (ImageView) rootView.findViewById(id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = (ImageView) rootView.findViewById(id);
      if (ivReduce == null) {
        break missingId;
      }

      // The root layout is also exposed as its own field.
      LinearLayout root = (LinearLayout) rootView;

      return new NumberEditViewBinding((LinearLayout) rootView, etCredit, ivIncrease, ivReduce,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
