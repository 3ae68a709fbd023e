/*
 * Holds typed references to the views of the bind-phone layout, which has a button, two text
 * inputs, an image and three text labels under a ConstraintLayout root. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds each child by ID and fails on the
 * first one missing. The private constructor is called only from bind, so every field of a
 * returned instance is set.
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

public final class ActivityBindPhoneBinding implements ViewBinding {
  /**
   * Typed as the root's layout class, so getRoot returns it as a ConstraintLayout without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imageTitleLogin;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvNotReceive;

  @NonNull
  public final TextView tvRequestCode;

  private ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBind,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView imageTitleLogin,
      @NonNull TextView tvLoginTitle, @NonNull TextView tvNotReceive,
      @NonNull TextView tvRequestCode) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.imageTitleLogin = imageTitleLogin;
    this.tvLoginTitle = tvLoginTitle;
    this.tvNotReceive = tvNotReceive;
    this.tvRequestCode = tvRequestCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container, while false stops
    // the inflater from attaching it. The next step attaches by hand, so a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, named in the error if it is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found. For
    // example, if btn_bind and et_code exist but et_phone does not, the error names et_phone and
    // the later lookups are skipped.
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = rootView.findViewById(id);
      if (btnBind == null) {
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

      id = R.id.tv_login_title;
      TextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException when the given root is not a ConstraintLayout.
      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, btnBind, etCode, etPhone,
          imageTitleLogin, tvLoginTitle, tvNotReceive, tvRequestCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
