/*
 * Binds the dialog_select_number layout: inflate builds the view tree, and bind resolves two text
 * views, a divider view and an IWheelView under a ConstraintLayout root. It returns them as final
 * fields or throws with the first missing id.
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
import com.ellerix.parent.views.IWheelView;

public final class DialogSelectNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View viewLine;

  @NonNull
  public final IWheelView wheelNumber;

  private DialogSelectNumberBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvSave, @NonNull View viewLine, @NonNull IWheelView wheelNumber) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.viewLine = viewLine;
    this.wheelNumber = wheelNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not applied until a caller adds it
    // with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind receives the inflated root, not the parent.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.wheel_number;
      // The assignment throws ClassCastException if wheel_number is declared as a type that is not
      // an IWheelView.
      IWheelView wheelNumber = rootView.findViewById(id);
      if (wheelNumber == null) {
        break missingId;
      }

      return new DialogSelectNumberBinding((ConstraintLayout) rootView, tvCancel, tvSave, viewLine,
          wheelNumber);
    }
    // Only reached through a break, when id holds the first missing id; tv_cancel is checked first
    // and wheel_number last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
