/*
 * Binds the four required views of the dialog_policy_reconfirm layout: a Button and three
 * TextViews under a ConstraintLayout root. The inflate overloads create the layout and delegate to
 * bind. bind looks each view up by id in order and builds the instance, or throws for the first id
 * not found.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.parent.R;

import androidx.viewbinding.ViewBinding;

public final class PolicyReconfirmBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final Button agreeButton;

  /**
   * Bound from btn_disagree but typed as TextView; Button extends TextView, so either kind of view
   * at that id satisfies the assignment.
   */
  @androidx.annotation.NonNull
  public final TextView disagreeText;

  @androidx.annotation.NonNull
  public final TextView contentText;

  @androidx.annotation.NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after all four lookups returned views.
   */
  private PolicyReconfirmBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull Button agreeButton, @androidx.annotation.NonNull TextView disagreeText,
      @androidx.annotation.NonNull TextView contentText, @androidx.annotation.NonNull TextView titleText) {
    this.root = root;
    this.agreeButton = agreeButton;
    this.disagreeText = disagreeText;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static PolicyReconfirmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PolicyReconfirmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the dialog root itself for bind; addView then needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_policy_reconfirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PolicyReconfirmBinding bind(@androidx.annotation.NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still set. A missing tv_content leaves id at
    // R.id.tv_content, and tv_title is never searched.
    missingId: {
      id = R.id.btn_agree;
      Button agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      TextView disagreeText = rootView.findViewById(id);
      if (disagreeText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new PolicyReconfirmBinding((ConstraintLayout) rootView, agreeButton, disagreeText,
          contentText, titleText);
    }
    // getResourceName turns the id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
