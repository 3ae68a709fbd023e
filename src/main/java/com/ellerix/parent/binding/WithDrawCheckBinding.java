/*
 * Binds fragment_with_draw_check, exposing a button, an EditText, three text views and an image
 * under a ConstraintLayout root. Either inflate overload builds the tree and funnels it into bind.
 * bind looks up the six children in order and returns a binding only if all are present. Otherwise
 * it throws, naming the first missing resource, so every field on a returned object refers to a
 * view.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class WithDrawCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etCode;

  /**
   * Bound as a TextView, so only TextView methods are available on this field without a cast.
   */
  @NonNull
  public final TextView etPhone;

  @NonNull
  public final ImageView icWithdraw;

  @NonNull
  public final TextView tvRequestCode;

  @NonNull
  public final TextView tvSafe;

  private WithDrawCheckBinding(@NonNull ConstraintLayout root, @NonNull Button btnNext,
      @NonNull EditText etCode, @NonNull TextView etPhone, @NonNull ImageView icWithdraw,
      @NonNull TextView tvRequestCode, @NonNull TextView tvSafe) {
    this.root = root;
    this.btnNext = btnNext;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.icWithdraw = icWithdraw;
    this.tvRequestCode = tvRequestCode;
    this.tvSafe = tvSafe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WithDrawCheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // btn_next is checked first; if it and later children are all missing, only btn_next is
      // named in the exception.
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // The declared type is TextView, so any view with this id that is a TextView or a subclass
      // passes the assignment.
      TextView etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ic_withdraw;
      ImageView icWithdraw = rootView.findViewById(id);
      if (icWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_request_code;
      TextView tvRequestCode = rootView.findViewById(id);
      if (tvRequestCode == null) {
        break missingId;
      }

      id = R.id.tv_safe;
      TextView tvSafe = rootView.findViewById(id);
      if (tvSafe == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new WithDrawCheckBinding((ConstraintLayout) rootView, btnNext, etCode, etPhone,
          icWithdraw, tvRequestCode, tvSafe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WithDrawCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithDrawCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_with_draw_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
