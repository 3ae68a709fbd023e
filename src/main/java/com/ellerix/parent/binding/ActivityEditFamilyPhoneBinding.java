/*
 * Holds typed references to the button and two text fields of the activity_edit_family_phone
 * layout, whose root is a ConstraintLayout. The inflate overloads build the view tree and pass it
 * to bind, which finds btn_commit, et_name and et_phone in that order. bind throws on the first
 * one absent, so a constructed instance never holds a null field.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ActivityEditFamilyPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText phoneEdit;

  private ActivityEditFamilyPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button commitButton, @NonNull EditText nameEdit, @NonNull EditText phoneEdit) {
    this.rootView = rootView;
    this.commitButton = commitButton;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditFamilyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditFamilyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root for that container,
    // while the explicit addView keeps the returned binding rooted at the layout itself; parent
    // must be non-null when attaching.
    View root = inflater.inflate(R.layout.activity_edit_family_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditFamilyPhoneBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error below.
    int id;
    missingId: {
      id = R.id.btn_commit;
      Button commitButton = rootView.findViewById(id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast fails if rootView is not a
      // ConstraintLayout.
      return new ActivityEditFamilyPhoneBinding((ConstraintLayout) rootView, commitButton, nameEdit,
          phoneEdit);
    }
    // Uses the id of the failed lookup, e.g. et_phone if only the phone field is missing, to name
    // the view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
