/*
 * Binds the popupwindow_geofench_search layout, a LinearLayout that holds one RecyclerView.
 * inflate creates the view tree and calls bind, which finds the list by ID and returns the holder,
 * or throws with the ID's resource name when the list is absent.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class PopupwindowGeofenchSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with ID rv_text, so the field name differs from the ID.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private PopupwindowGeofenchSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowGeofenchSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowGeofenchSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the LinearLayout root is returned. With attachToParent
    // true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.popupwindow_geofench_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowGeofenchSearchBinding bind(@NonNull View rootView) {
    // Reports the ID of the required view if it is missing.
    int id;
    // There is only one lookup, so a break can only name rv_text.
    missingId: {
      id = R.id.rv_text;
      RecyclerView rv_text = rootView.findViewById(id);
      if (rv_text == null) {
        break missingId;
      }


      // The cast assumes the inflated root is a LinearLayout; any other root throws
      // ClassCastException.
      return new PopupwindowGeofenchSearchBinding((LinearLayout) rootView, rv_text);
    }
    // getResourceName turns the int ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
