/*
 * Binds activity_family_phone_again: inflate creates the tree, and bind finds two buttons and a
 * RecyclerView under a ConstraintLayout root. It stores them in final fields and throws naming the
 * first missing id.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class FamilyPhoneAgainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnAddChild;

  @NonNull
  public final RecyclerView rvList;

  private FamilyPhoneAgainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnAddChild, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddChild = btnAddChild;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyPhoneAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are left for whoever attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyPhoneAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by addView below, so bind sees the layout root; a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_family_phone_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyPhoneAgainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add_child;
      Button btnAddChild = rootView.findViewById(id);
      if (btnAddChild == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FamilyPhoneAgainBinding((ConstraintLayout) rootView, btnAdd, btnAddChild, rvList);
    }
    // For example, if rv_list were absent, the first two lookups pass, id is left at R.id.rv_list,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
