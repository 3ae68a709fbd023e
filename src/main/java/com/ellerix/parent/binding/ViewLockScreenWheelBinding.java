/*
 * Holds typed references to the view_lock_screen_wheel layout: an hour and a minute IWheelView,
 * each with its TextView, under a LinearLayout root. inflate inflates the layout and passes its
 * root to bind. bind finds the four children by id in order and throws a NullPointerException
 * naming the first missing id, so a binding is only returned with all four present.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.IWheelView;

public final class ViewLockScreenWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMin;

  /**
   * Looked up under wheelview_hour, and wheelviewMin under wheelview_min, so the layout must give
   * each of these ids to an IWheelView.
   */
  @NonNull
  public final IWheelView wheelviewHour;

  @NonNull
  public final IWheelView wheelviewMin;

  private ViewLockScreenWheelBinding(@NonNull LinearLayout root, @NonNull TextView tvHour,
      @NonNull TextView tvMin, @NonNull IWheelView wheelviewHour,
      @NonNull IWheelView wheelviewMin) {
    this.root = root;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
    this.wheelviewHour = wheelviewHour;
    this.wheelviewMin = wheelviewMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewLockScreenWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLockScreenWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_lock_screen_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockScreenWheelBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Text views are looked up before the wheels, so a layout missing both tv_min and
    // wheelview_hour reports tv_min.
    missingId: {
      id = R.id.tv_hour;
      TextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = rootView.findViewById(id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.wheelview_hour;
      IWheelView wheelviewHour = rootView.findViewById(id);
      if (wheelviewHour == null) {
        break missingId;
      }

      id = R.id.wheelview_min;
      IWheelView wheelviewMin = rootView.findViewById(id);
      if (wheelviewMin == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot's return type, or the cast throws
      // ClassCastException.
      return new ViewLockScreenWheelBinding((LinearLayout) rootView, tvHour, tvMin, wheelviewHour,
          wheelviewMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
