/*
 * Wraps the activity_reset_password layout, a ConstraintLayout, exposing its confirm button, two
 * PWEditText fields, a title image and a title text. The inflate overloads build the tree and call
 * bind, which resolves the five required IDs in order and throws with the first missing name. The
 * resulting final fields let a screen reach the two password inputs and the confirm button without
 * repeated lookups.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.views.PWEditText;
import com.ellerix.parent.R;

public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final PWEditText etConfirmPassword;

  @NonNull
  public final PWEditText etPassword;

  @NonNull
  public final ImageView imageTitleLogin;

  @NonNull
  public final TextView tvTitle;

  private ResetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull PWEditText etConfirmPassword, @NonNull PWEditText etPassword,
      @NonNull ImageView imageTitleLogin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.imageTitleLogin = imageTitleLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false here, attaching happens only through the addView below, and
    // passing attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The two PWEditText fields are looked up separately under et_confirm_password and
      // et_password. Swapping those IDs in the layout would silently swap which field each
      // reference points to.
      id = R.id.et_confirm_password;
      PWEditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      PWEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.image_title_login;
      ImageView imageTitleLogin = rootView.findViewById(id);
      if (imageTitleLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must receive the layout's own root and not a
      // parent or child of it.
      return new ResetPasswordBinding((ConstraintLayout) rootView, btnConfirm, etConfirmPassword,
          etPassword, imageTitleLogin, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
