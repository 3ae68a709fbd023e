/*
 * Holds a typed reference to the single FrameLayout, fragment_list, inside the LinearLayout root
 * of the geofence report layout. inflate builds the tree and hands the root to bind. bind throws
 * with the view's resource name if fragment_list is absent, so a returned instance always has both
 * fields set.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ActivityGeofenceReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentList;

  private ActivityGeofenceReportBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentList) {
    this.rootView = rootView;
    this.fragmentList = fragmentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeofenceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeofenceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the inflater never attaches the root. Attachment happens below
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_geofence_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeofenceReportBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, named in the error if it is missing.
    int id;
    missingId: {
      id = R.id.fragment_list;
      FrameLayout fragmentList = rootView.findViewById(id);
      if (fragmentList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ActivityGeofenceReportBinding((LinearLayout) rootView, fragmentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
