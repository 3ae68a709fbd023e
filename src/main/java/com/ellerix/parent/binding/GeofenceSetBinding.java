/*
 * Collects the views of the activity_bd_set_geofence_page1 layout: a next button, a search field,
 * a radius seek bar and two radius text views. inflate creates the layout and delegates to bind,
 * which looks up those five children in order. bind builds the binding only after every lookup
 * succeeds, and it aborts with a NullPointerException naming the first missing id. The root must
 * be a LinearLayout.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.BubbleSeekBar;

public final class GeofenceSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText searchEditText;

  /**
   * Typed as the app's own BubbleSeekBar, so the layout must use that class under sb_radius.
   */
  @NonNull
  public final BubbleSeekBar radiusSeekBar;

  @NonNull
  public final TextView radiusText;

  @NonNull
  public final TextView setRadiusTitle;

  private GeofenceSetBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull EditText searchEditText, @NonNull BubbleSeekBar radiusSeekBar, @NonNull TextView radiusText,
      @NonNull TextView setRadiusTitle) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.searchEditText = searchEditText;
    this.radiusSeekBar = radiusSeekBar;
    this.radiusText = radiusText;
    this.setRadiusTitle = setRadiusTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done manually below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bd_set_geofence_page1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      // The generic result of findViewById is cast to BubbleSeekBar at this assignment. A view of
      // another class under sb_radius throws a ClassCastException instead of breaking out.
      id = R.id.sb_radius;
      BubbleSeekBar radiusSeekBar = rootView.findViewById(id);
      if (radiusSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_radius;
      TextView radiusText = rootView.findViewById(id);
      if (radiusText == null) {
        break missingId;
      }

      id = R.id.tv_set_radius_title;
      TextView setRadiusTitle = rootView.findViewById(id);
      if (setRadiusTitle == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point; the cast of the root to LinearLayout is the
      // last type check.
      return new GeofenceSetBinding((LinearLayout) rootView, nextButton, searchEditText,
          radiusSeekBar, radiusText, setRadiusTitle);
    }
    // Converts the id left by the failed lookup, for example R.id.et_search, into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
