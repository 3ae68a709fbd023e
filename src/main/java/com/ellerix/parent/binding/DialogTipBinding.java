/*
 * Binds the dialog_tip layout's confirm text, divider and content text to fields, either by
 * inflating the layout and passing its root to bind or by binding an existing tree directly. bind
 * resolves the three ids in order and stops at the first one that findViewById, searching the root
 * and its descendants, cannot find.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class DialogTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvTipContent;

  private DialogTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
      @NonNull View divider, @NonNull TextView tvTipContent) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.divider = divider;
    this.tvTipContent = tvTipContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind. The parent only supplies
    // layout params, and it must be non-null when attachToParent is true, because the root is then
    // added to it by hand.
    View root = inflater.inflate(R.layout.dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = rootView.findViewById(id);
      if (tvTipContent == null) {
        break missingId;
      }

      return new DialogTipBinding((ConstraintLayout) rootView, btnOk, divider, tvTipContent);
    }
    // getResourceName turns the recorded int id into its resource name so the exception text is
    // readable; a missing divider, for example, reports the divider entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
