/*
 * Caches the root of activity_forget and eight required views: a button, two text inputs, an
 * image, three text views and a wrapper for the included header. The two inflate overloads inflate
 * the layout and pass the root to bind, which resolves each id in field order. The object is built
 * only when all lookups succeed. The first missing id ends binding with a NullPointerException
 * that names that id's resource.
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

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class ForgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imageTitleLogin;

  /**
   * Built by ContentBackBinding.bind from the view under include_head, so header children are
   * reached through this nested object.
   */
  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final TextView tvNotReceive;

  @NonNull
  public final TextView tvRequestCode;

  @NonNull
  public final TextView tvTitle;

  private ForgetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView imageTitleLogin,
      @NonNull ContentBackBinding includeHead, @NonNull TextView tvNotReceive,
      @NonNull TextView tvRequestCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.imageTitleLogin = imageTitleLogin;
    this.includeHead = includeHead;
    this.tvNotReceive = tvNotReceive;
    this.tvRequestCode = tvRequestCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, for a root that the caller places itself,
    // for example as activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root, not the parent, which bind
    // needs for its lookups and cast. The parent still supplies layout parameters. addView then
    // attaches it on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Lookups follow field order. A layout with btn_confirm, et_code and et_phone but without
    // image_title_login leaves the block at the fourth check, with id still equal to
    // R.id.image_title_login.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.image_title_login;
      ImageView imageTitleLogin = rootView.findViewById(id);
      if (imageTitleLogin == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // Runs only after include_head is confirmed present, so the nested binding is never built
      // from a null view.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.tv_not_receive;
      TextView tvNotReceive = rootView.findViewById(id);
      if (tvNotReceive == null) {
        break missingId;
      }

      id = R.id.tv_request_code;
      TextView tvRequestCode = rootView.findViewById(id);
      if (tvRequestCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the layout's root
      // has another type.
      return new ForgetBinding((ConstraintLayout) rootView, btnConfirm, etCode, etPhone,
          imageTitleLogin, binding_includeHead, tvNotReceive, tvRequestCode, tvTitle);
    }
    // Reached only by a break, so id holds the first absent view. Turning it into a resource name
    // makes the message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
