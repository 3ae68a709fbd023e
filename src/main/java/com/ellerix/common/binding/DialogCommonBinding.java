/*
 * Binds the dialog_common layout: a ConstraintLayout root with a MaxHeightScrollView, title,
 * cancel and confirm TextViews, and two separator Views. inflate creates the tree detached and
 * passes it to bind. bind treats the root itself as contentLayout, then looks up the six children
 * in order and either builds the binding or throws, naming the first id it could not find.
 * DialogCommonTitleBinding repeats this lookup sequence with one extra title view.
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

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The same object as the private root, exposed publicly under this name while getRoot returns it
   * through the ViewBinding interface.
   */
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

  @NonNull
  public final View viewDialogCommonSeparator1;

  @NonNull
  public final View viewDialogCommonSeparator2;

  private DialogCommonBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull MaxHeightScrollView svDialogCommonTitle,
      @NonNull TextView tvDialogCommonCancel, @NonNull TextView tvDialogCommonConfirm,
      @NonNull TextView tvDialogCommonTitle, @NonNull View viewDialogCommonSeparator1,
      @NonNull View viewDialogCommonSeparator2) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.svDialogCommonTitle = svDialogCommonTitle;
    this.tvDialogCommonCancel = tvDialogCommonCancel;
    this.tvDialogCommonConfirm = tvDialogCommonConfirm;
    this.tvDialogCommonTitle = tvDialogCommonTitle;
    this.viewDialogCommonSeparator1 = viewDialogCommonSeparator1;
    this.viewDialogCommonSeparator2 = viewDialogCommonSeparator2;
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup and has no id check, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view
      // NullPointerException.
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

      id = R.id.view_dialog_common_separator1;
      // Separators are needed only as plain Views, so no cast is applied and any view type at this
      // id is accepted.
      View viewDialogCommonSeparator1 = rootView.findViewById(id);
      if (viewDialogCommonSeparator1 == null) {
        break missingId;
      }

      id = R.id.view_dialog_common_separator2;
      View viewDialogCommonSeparator2 = rootView.findViewById(id);
      if (viewDialogCommonSeparator2 == null) {
        break missingId;
      }

      return new DialogCommonBinding((ConstraintLayout) rootView, contentLayout,
          svDialogCommonTitle, tvDialogCommonCancel, tvDialogCommonConfirm, tvDialogCommonTitle,
          viewDialogCommonSeparator1, viewDialogCommonSeparator2);
    }
    // id holds the id of the first lookup that returned null; for a layout lacking only the
    // confirm text, the message names tv_dialog_common_confirm, since the scroll view and cancel
    // lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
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
