/*
 * Wraps the view_screen_time_wheel layout, a LinearLayout holding two IWheelView widgets under the
 * wheelview_hour and wheelview_min ids, as typed fields filled by one pass in bind.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.IWheelView;

public final class ViewScreenTimeWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as IWheelView, so each lookup casts to that class, and a different widget under these
   * ids throws ClassCastException.
   */
  @NonNull
  public final IWheelView wheelviewHour;

  @NonNull
  public final IWheelView wheelviewMin;

  private ViewScreenTimeWheelBinding(@NonNull LinearLayout rootView,
      @NonNull IWheelView wheelviewHour, @NonNull IWheelView wheelviewMin) {
    this.rootView = rootView;
    this.wheelviewHour = wheelviewHour;
    this.wheelviewMin = wheelviewMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScreenTimeWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScreenTimeWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.view_screen_time_wheel, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScreenTimeWheelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.wheelview_hour;
      IWheelView wheelviewHour = rootView.findViewById(id);
      if (wheelviewHour == null) {
        break missingId;
      }

      // Example: if only wheelview_min is missing, the hour wheel passes, id is R.id.wheelview_min
      // at the break, and the exception names it.
      id = R.id.wheelview_min;
      IWheelView wheelviewMin = rootView.findViewById(id);
      if (wheelviewMin == null) {
        break missingId;
      }

      // The cast requires the given view to be a LinearLayout.
      return new ViewScreenTimeWheelBinding((LinearLayout) rootView, wheelviewHour, wheelviewMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
