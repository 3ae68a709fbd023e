/*
 * Binds the policy dialog layout to typed fields. inflate builds the view tree from the layout
 * resource, and bind resolves seven children by ID in a fixed order: an agree button, a disagree
 * view, a scroll container and four text views. The result is a holder whose fields are final and
 * whose root is a ConstraintLayout. Lookups stop at the first absent ID, and that ID is named in
 * the thrown exception.
 */
package com.ellerix.famiguard.databinding;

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

import com.ellerix.famiguard.R;

public final class DialogPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgree;

  /**
   * Typed TextView rather than Button, so the layout may use any TextView subclass under this ID,
   * Button included.
   */
  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final TextView tvClickAgree;

  /**
   * Typed NestedScrollView despite its tv prefix, so TextView methods such as setText are not
   * available on it.
   */
  @NonNull
  public final NestedScrollView tvContent;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  private DialogPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAgree,
      @NonNull TextView btnDisagree, @NonNull TextView tvClickAgree, @NonNull NestedScrollView tvContent,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTitle, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.tvClickAgree = tvClickAgree;
    this.tvContent = tvContent;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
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
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent still supplies layout params,
    // and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Uses R.id.btn_agree, a separate ID from the R.id.btnAgree the agreement screen binds, so
      // renaming either one touches only its own binding.
      id = R.id.btn_agree;
      Button btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      TextView btnDisagree = rootView.findViewById(id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.tv_click_agree;
      TextView tvClickAgree = rootView.findViewById(id);
      if (tvClickAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      NestedScrollView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogPolicyBinding((ConstraintLayout) rootView, btnAgree, btnDisagree,
          tvClickAgree, tvContent, tvPrivacy, tvTitle, tvUser);
    }
    // For example, if btn_agree through tv_privacy are found but tv_title is not, id holds
    // R.id.tv_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
