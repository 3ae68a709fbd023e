/*
 * Binds the dialog_become_vip layout: a ConstraintLayout root with an inner ConstraintLayout, a
 * cancel ImageView, a confirm Button, and title and content TextViews. inflate inflates the layout
 * detached and hands the root to bind. bind looks up the five children in declaration order and
 * either builds the binding or throws, naming the first id it could not find.
 */
package com.ellerix.common.binding;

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

import com.ellerix.common.R;

public final class DialogBecomeVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clDialogBecomeVip;

  @NonNull
  public final ImageView ivDialogBecomeVipCancel;

  /**
   * Typed and cast as a Button although the name starts with iv, so callers get Button methods,
   * and a non-Button view at this id makes bind throw ClassCastException.
   */
  @NonNull
  public final Button ivDialogBecomeVipConfirm;

  @NonNull
  public final TextView tvDialogBecomeVipContent;

  @NonNull
  public final TextView tvDialogBecomeVipTitle;

  private DialogBecomeVipBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clDialogBecomeVip, @NonNull ImageView ivDialogBecomeVipCancel,
      @NonNull Button ivDialogBecomeVipConfirm, @NonNull TextView tvDialogBecomeVipContent,
      @NonNull TextView tvDialogBecomeVipTitle) {
    this.root = root;
    this.clDialogBecomeVip = clDialogBecomeVip;
    this.ivDialogBecomeVipCancel = ivDialogBecomeVipCancel;
    this.ivDialogBecomeVipConfirm = ivDialogBecomeVipConfirm;
    this.tvDialogBecomeVipContent = tvDialogBecomeVipContent;
    this.tvDialogBecomeVipTitle = tvDialogBecomeVipTitle;
  }

  @NonNull
  public static DialogBecomeVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_dialog_become_vip;
      // findViewById also matches the view it is called on, so this lookup succeeds whether the
      // cl_dialog_become_vip id sits on the root or on a descendant.
      ConstraintLayout clDialogBecomeVip = (ConstraintLayout) rootView.findViewById(id);
      if (clDialogBecomeVip == null) {
        break missingId;
      }

      id = R.id.iv_dialog_become_vip_cancel;
      ImageView ivDialogBecomeVipCancel = (ImageView) rootView.findViewById(id);
      if (ivDialogBecomeVipCancel == null) {
        break missingId;
      }

      id = R.id.iv_dialog_become_vip_confirm;
      Button ivDialogBecomeVipConfirm = (Button) rootView.findViewById(id);
      if (ivDialogBecomeVipConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_become_vip_content;
      TextView tvDialogBecomeVipContent = (TextView) rootView.findViewById(id);
      if (tvDialogBecomeVipContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_become_vip_title;
      TextView tvDialogBecomeVipTitle = (TextView) rootView.findViewById(id);
      if (tvDialogBecomeVipTitle == null) {
        break missingId;
      }

      return new DialogBecomeVipBinding((ConstraintLayout) rootView, clDialogBecomeVip,
          ivDialogBecomeVipCancel, ivDialogBecomeVipConfirm, tvDialogBecomeVipContent,
          tvDialogBecomeVipTitle);
    }
    // Each lookup assigns id before searching, so after a break id names the absent view; for
    // example, a layout lacking only the title yields a message ending in the resource name of
    // tv_dialog_become_vip_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogBecomeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBecomeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_become_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
