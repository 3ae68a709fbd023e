/*
 * Holds typed references to the views of the dialog_policy layout, rooted at a ConstraintLayout:
 * an agree button, a scroll container and several text views. inflate creates the tree and passes
 * it to bind, which checks seven ids in a fixed order and throws on the first absent one. A built
 * instance therefore has every field set. Callers use the fields to fill in and react to the
 * dialog, and getRoot to show it.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class DialogPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final TextView clickAgreeText;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView disagreeText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userText;

  /**
   * The disagree view is the second parameter, ahead of clickAgreeText, following the lookup order
   * in bind instead of the field order.
   */
  private DialogPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull Button agreeButton,
      @NonNull TextView disagreeText, @NonNull TextView clickAgreeText,
      @NonNull NestedScrollView contentScroll, @NonNull TextView privacyText,
      @NonNull TextView titleText, @NonNull TextView userText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.clickAgreeText = clickAgreeText;
    this.contentScroll = contentScroll;
    this.disagreeText = disagreeText;
    this.privacyText = privacyText;
    this.titleText = titleText;
    this.userText = userText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params at inflation; attaching is done separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error below.
    int id;
    missingId: {
      id = R.id.btn_agree;
      Button agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      // The view with id btn_disagree is typed as TextView here, so only TextView methods are
      // available through disagreeText.
      TextView disagreeText = rootView.findViewById(id);
      if (disagreeText == null) {
        break missingId;
      }

      id = R.id.tv_click_agree;
      TextView clickAgreeText = rootView.findViewById(id);
      if (clickAgreeText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // findViewById's generic result is cast to NestedScrollView on assignment, so a view of
      // another type under tv_content throws ClassCastException instead of reaching the break.
      NestedScrollView contentScroll = rootView.findViewById(id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView userText = rootView.findViewById(id);
      if (userText == null) {
        break missingId;
      }

      return new DialogPolicyBinding((ConstraintLayout) rootView, agreeButton, disagreeText,
          clickAgreeText, contentScroll, privacyText, titleText, userText);
    }
    // Builds the error from the name of the id the block was left on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
