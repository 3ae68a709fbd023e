/*
 * Wraps the activity_select_apps layout in typed view references. inflate creates the tree and
 * hands its root to bind. bind checks, in order, the save button, the select-all CheckedBoxButton,
 * the search field, the included header and the list. It throws at the first one missing, naming
 * its id. The header is wrapped in its own ContentBackBinding, exposed as includeHead.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;

public final class SelectAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckedBoxButton cbbSelectAll;

  @NonNull
  public final EditText etSearchApp;

  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final RecyclerView rvSelectApp;

  private SelectAppsBinding(@NonNull LinearLayout root, @NonNull Button btnSave,
      @NonNull CheckedBoxButton cbbSelectAll, @NonNull EditText etSearchApp,
      @NonNull ContentBackBinding includeHead, @NonNull RecyclerView rvSelectApp) {
    this.root = root;
    this.btnSave = btnSave;
    this.cbbSelectAll = cbbSelectAll;
    this.etSearchApp = etSearchApp;
    this.includeHead = includeHead;
    this.rvSelectApp = rvSelectApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps the returned view equal to the layout root, which bind then casts
    // to LinearLayout. Attaching, when requested, is done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_select_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAppsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labelled block with id still holding the id whose lookup failed, which
    // the error message then reports.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cbb_select_all;
      CheckedBoxButton cbbSelectAll = rootView.findViewById(id);
      if (cbbSelectAll == null) {
        break missingId;
      }

      id = R.id.et_search_app;
      EditText etSearchApp = rootView.findViewById(id);
      if (etSearchApp == null) {
        break missingId;
      }

      id = R.id.include_head;
      // Looked up as a plain View because the include tag's id marks the included layout's root.
      // Its children are then bound through ContentBackBinding rather than found directly from
      // this root.
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.rv_select_app;
      // This is looked up after the header is wrapped. A missing list is only reported once the
      // earlier views and the header binding have been handled.
      RecyclerView rvSelectApp = rootView.findViewById(id);
      if (rvSelectApp == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new SelectAppsBinding((LinearLayout) rootView, btnSave, cbbSelectAll, etSearchApp,
          binding_includeHead, rvSelectApp);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
