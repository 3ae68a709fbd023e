/*
 * Binds item_screen_shot_title, exposing a CheckBox and a title text view under a ConstraintLayout
 * root. The inflate overloads produce the tree and pass it to bind. bind returns a binding only
 * when both children are found, and otherwise throws an exception naming the missing id.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ScreenShotTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Held as a CheckBox, so callers can read or change its checked state directly through this
   * field.
   */
  @NonNull
  public final CheckBox ivSelectAll;

  @NonNull
  public final TextView tvTitle;

  private ScreenShotTitleItemBinding(@NonNull ConstraintLayout root, @NonNull CheckBox ivSelectAll,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivSelectAll = ivSelectAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScreenShotTitleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // iv_select_all is checked before tv_title, so if both are missing only iv_select_all
      // appears in the error.
      id = R.id.iv_select_all;
      CheckBox ivSelectAll = rootView.findViewById(id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new ScreenShotTitleItemBinding((ConstraintLayout) rootView, ivSelectAll, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScreenShotTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenShotTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the flag below decides whether addView runs, and a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_screen_shot_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
