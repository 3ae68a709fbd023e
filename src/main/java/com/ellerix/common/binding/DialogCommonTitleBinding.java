/*
 * Binds the dialog_common_title layout, whose bound views are those of DialogCommonBinding plus a
 * second title TextView found at tv_title. inflate creates the tree detached and hands it to bind.
 * bind takes the ConstraintLayout root as contentLayout, then resolves seven children in order. It
 * either returns a binding over all of them or throws a NullPointerException naming the first id
 * it could not find. The shared views keep DialogCommonBinding's field names, so callers can
 * address them the same way.
 */
package com.ellerix.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.R;
import com.ellerix.common.views.MaxHeightScrollView;

public final class DialogCommonTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaxHeightScrollView svDialogCommonTitle;

  @NonNull
  public final TextView tvDialogCommonCancel;

  @NonNull
  public final TextView tvDialogCommonConfirm;

  @NonNull
  public final TextView tvDialogCommonTitle;

  /**
   * A separate view from tvDialogCommonTitle, found at its own id tv_title; both titles must exist
   * for bind to succeed.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDialogCommonSeparator1;

  @NonNull
  public final View viewDialogCommonSeparator2;

  private DialogCommonTitleBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull MaxHeightScrollView svDialogCommonTitle,
      @NonNull TextView tvDialogCommonCancel, @NonNull TextView tvDialogCommonConfirm,
      @NonNull TextView tvDialogCommonTitle, @NonNull TextView tvTitle,
      @NonNull View viewDialogCommonSeparator1, @NonNull View viewDialogCommonSeparator2) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.svDialogCommonTitle = svDialogCommonTitle;
    this.tvDialogCommonCancel = tvDialogCommonCancel;
    this.tvDialogCommonConfirm = tvDialogCommonConfirm;
    this.tvDialogCommonTitle = tvDialogCommonTitle;
    this.tvTitle = tvTitle;
    this.viewDialogCommonSeparator1 = viewDialogCommonSeparator1;
    this.viewDialogCommonSeparator2 = viewDialogCommonSeparator2;
  }

  @NonNull
  public static DialogCommonTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast to ConstraintLayout before any lookup, so contentLayout and getRoot()
      // return the same object, and a root of another type throws ClassCastException at once.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.sv_dialog_common_title;
      MaxHeightScrollView svDialogCommonTitle = (MaxHeightScrollView) rootView.findViewById(id);
      if (svDialogCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_common_cancel;
      TextView tvDialogCommonCancel = (TextView) rootView.findViewById(id);
      if (tvDialogCommonCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_common_confirm;
      TextView tvDialogCommonConfirm = (TextView) rootView.findViewById(id);
      if (tvDialogCommonConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_common_title;
      TextView tvDialogCommonTitle = (TextView) rootView.findViewById(id);
      if (tvDialogCommonTitle == null) {
        break missingId;
      }

      // Checked after the common title and before the separators, so when both tv_title and a
      // separator are absent the error names tv_title.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_dialog_common_separator1;
      View viewDialogCommonSeparator1 = rootView.findViewById(id);
      if (viewDialogCommonSeparator1 == null) {
        break missingId;
      }

      id = R.id.view_dialog_common_separator2;
      View viewDialogCommonSeparator2 = rootView.findViewById(id);
      if (viewDialogCommonSeparator2 == null) {
        break missingId;
      }

      return new DialogCommonTitleBinding((ConstraintLayout) rootView, contentLayout,
          svDialogCommonTitle, tvDialogCommonCancel, tvDialogCommonConfirm, tvDialogCommonTitle,
          tvTitle, viewDialogCommonSeparator1, viewDialogCommonSeparator2);
    }
    // The block is left only by a break, so id here is always the first missing view's id; the
    // resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, reaches bind; attachToParent true
    // with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_common_title, parent, false);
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
