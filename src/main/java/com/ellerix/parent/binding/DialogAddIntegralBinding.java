/*
 * Binds the views of the dialog_add_integral layout to typed fields. inflate builds the view tree
 * and hands its root to bind, which looks up each required child by id and creates the instance
 * only when all four are found. The root stays private behind getRoot, and the children are public
 * final fields set once in the constructor.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.widget.NumberEditView;

public final class DialogAddIntegralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final EditText descEdit;

  @NonNull
  public final NumberEditView creditInput;

  @NonNull
  public final TextView saveText;

  private DialogAddIntegralBinding(@NonNull LinearLayout rootView, @NonNull EditText descEdit,
      @NonNull NumberEditView creditInput, @NonNull TextView cancelText, @NonNull TextView saveText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.descEdit = descEdit;
    this.creditInput = creditInput;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // but still return the inflated root rather than the parent. Attaching is then done by hand,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddIntegralBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so breaking out names the missing view. For example, if et_desc
    // is found but ne_credit is absent, the message ends with the resource name of ne_credit, in
    // the form package:id/ne_credit.
    missingId: {
      id = R.id.et_desc;
      EditText descEdit = rootView.findViewById(id);
      if (descEdit == null) {
        break missingId;
      }

      id = R.id.ne_credit;
      NumberEditView creditInput = rootView.findViewById(id);
      if (creditInput == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new DialogAddIntegralBinding((LinearLayout) rootView, descEdit, creditInput, cancelText, saveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
