/*
 * Binds the dialog_abundant layout: a ConstraintLayout root with two AppCompatButtons, an image,
 * two MaxHeightScrollViews with a TextView each, and an embedded header bound through
 * ContentBackBinding. inflate creates the tree and passes it to bind. bind resolves the children
 * in a fixed order and either returns a binding holding all of them or throws for the first one
 * missing. The header is stored as its own binding, so its views are reached through
 * dialogAbundantHead rather than as fields here.
 */
package com.ellerix.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.R;
import com.ellerix.common.views.MaxHeightScrollView;

public final class DialogAbundantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDialogAbundantLeft;

  @NonNull
  public final AppCompatButton btnDialogAbundantRight;

  /**
   * Binding for the included header, made by calling ContentBackBinding.bind on the view found at
   * dialog_abundant_head; its toolbar, back and right views are reached through it.
   */
  @NonNull
  public final ContentBackBinding dialogAbundantHead;

  @NonNull
  public final ImageView ivDialogAbundant;

  @NonNull
  public final MaxHeightScrollView msvDialogAbundantAbove;

  @NonNull
  public final MaxHeightScrollView msvDialogAbundantBelow;

  @NonNull
  public final TextView tvDialogAbundantAbove;

  @NonNull
  public final TextView tvDialogAbundantBelow;

  private DialogAbundantBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDialogAbundantLeft, @NonNull AppCompatButton btnDialogAbundantRight,
      @NonNull ContentBackBinding dialogAbundantHead, @NonNull ImageView ivDialogAbundant,
      @NonNull MaxHeightScrollView msvDialogAbundantAbove,
      @NonNull MaxHeightScrollView msvDialogAbundantBelow, @NonNull TextView tvDialogAbundantAbove,
      @NonNull TextView tvDialogAbundantBelow) {
    this.rootView = rootView;
    this.btnDialogAbundantLeft = btnDialogAbundantLeft;
    this.btnDialogAbundantRight = btnDialogAbundantRight;
    this.dialogAbundantHead = dialogAbundantHead;
    this.ivDialogAbundant = ivDialogAbundant;
    this.msvDialogAbundantAbove = msvDialogAbundantAbove;
    this.msvDialogAbundantBelow = msvDialogAbundantBelow;
    this.tvDialogAbundantAbove = tvDialogAbundantAbove;
    this.tvDialogAbundantBelow = tvDialogAbundantBelow;
  }

  @NonNull
  public static DialogAbundantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_dialog_abundant_left;
      AppCompatButton btnDialogAbundantLeft = (AppCompatButton) rootView.findViewById(id);
      if (btnDialogAbundantLeft == null) {
        break missingId;
      }

      id = R.id.btn_dialog_abundant_right;
      AppCompatButton btnDialogAbundantRight = (AppCompatButton) rootView.findViewById(id);
      if (btnDialogAbundantRight == null) {
        break missingId;
      }

      id = R.id.dialog_abundant_head;
      // Found as a plain View, because the header's own binding does the typed lookups of its
      // children.
      View dialogAbundantHead = rootView.findViewById(id);
      if (dialogAbundantHead == null) {
        break missingId;
      }
      // This nested bind runs outside this method's null checks: if a header child is missing, it
      // throws its own NullPointerException naming that child. It does so before
      // iv_dialog_abundant and the later ids here are checked. It also casts the header root to
      // LinearLayout.
      ContentBackBinding binding_dialogAbundantHead = ContentBackBinding.bind(dialogAbundantHead);

      id = R.id.iv_dialog_abundant;
      ImageView ivDialogAbundant = (ImageView) rootView.findViewById(id);
      if (ivDialogAbundant == null) {
        break missingId;
      }

      id = R.id.msv_dialog_abundant_above;
      MaxHeightScrollView msvDialogAbundantAbove = (MaxHeightScrollView) rootView.findViewById(id);
      if (msvDialogAbundantAbove == null) {
        break missingId;
      }

      id = R.id.msv_dialog_abundant_below;
      MaxHeightScrollView msvDialogAbundantBelow = (MaxHeightScrollView) rootView.findViewById(id);
      if (msvDialogAbundantBelow == null) {
        break missingId;
      }

      id = R.id.tv_dialog_abundant_above;
      TextView tvDialogAbundantAbove = (TextView) rootView.findViewById(id);
      if (tvDialogAbundantAbove == null) {
        break missingId;
      }

      id = R.id.tv_dialog_abundant_below;
      TextView tvDialogAbundantBelow = (TextView) rootView.findViewById(id);
      if (tvDialogAbundantBelow == null) {
        break missingId;
      }

      // All eight lookups have succeeded; rootView is cast to ConstraintLayout only now, so a root
      // of another type passes every lookup and then fails here with ClassCastException.
      return new DialogAbundantBinding((ConstraintLayout) rootView, btnDialogAbundantLeft,
          btnDialogAbundantRight, binding_dialogAbundantHead, ivDialogAbundant,
          msvDialogAbundantAbove, msvDialogAbundantBelow, tvDialogAbundantAbove,
          tvDialogAbundantBelow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAbundantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAbundantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the dialog's own root for bind; with attachToParent true
    // the caller must pass a non-null parent, which receives the root through addView.
    View root = inflater.inflate(R.layout.dialog_abundant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
