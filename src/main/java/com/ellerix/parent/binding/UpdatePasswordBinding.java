/*
 * Binds the six required views of the activity_update_password layout: a Button, three PWEditText
 * inputs, an ImageView and a TextView under a ConstraintLayout root. The inflate overloads build
 * the layout and pass its root to bind. bind resolves each child by id and returns a complete
 * binding, or throws naming the first id it could not find.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.common.views.PWEditText;
import com.ellerix.parent.R;

import androidx.viewbinding.ViewBinding;

public final class UpdatePasswordBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final Button confirmButton;

  /**
   * The three PWEditText fields come from com.ellerix.common.views and share one type, so nothing
   * catches it if they are passed in the wrong order.
   */
  @androidx.annotation.NonNull
  public final PWEditText confirmPassword;

  @androidx.annotation.NonNull
  public final PWEditText newPassword;

  @androidx.annotation.NonNull
  public final PWEditText oldPassword;

  @androidx.annotation.NonNull
  public final ImageView logo;

  @androidx.annotation.NonNull
  public final TextView title;

  /**
   * The PWEditText arguments run confirm, new, old, matching bind's lookup order; swapping two of
   * them would bind the wrong inputs with no error.
   */
  private UpdatePasswordBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull Button confirmButton,
      @androidx.annotation.NonNull PWEditText confirmPassword,
      @androidx.annotation.NonNull PWEditText newPassword, @androidx.annotation.NonNull PWEditText oldPassword,
      @androidx.annotation.NonNull ImageView logo, @androidx.annotation.NonNull TextView title) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.confirmPassword = confirmPassword;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static UpdatePasswordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout params reach the root.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UpdatePasswordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UpdatePasswordBinding bind(@androidx.annotation.NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still set. A missing et_user_new_password leaves id
    // at that value, and the old-password, image and title lookups never run.
    missingId: {
      id = R.id.btn_confirm;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.et_user_confirm_password;
      // The view at et_user_confirm_password must be a PWEditText or a subclass, or this
      // assignment throws ClassCastException.
      PWEditText confirmPassword = rootView.findViewById(id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.et_user_new_password;
      PWEditText newPassword = rootView.findViewById(id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.et_user_old_password;
      PWEditText oldPassword = rootView.findViewById(id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.iv_user_password_logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_user_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new UpdatePasswordBinding((ConstraintLayout) rootView, confirmButton, confirmPassword,
          newPassword, oldPassword, logo, title);
    }
    // Reached only through a break; getResourceName gives the full resource name of the missing
    // view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
