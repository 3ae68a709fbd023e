/*
 * Binds the activity_set_geofence_page1 layout: a LinearLayout root holding a next Button, a
 * search EditText, a BubbleSeekBar, a TitleBar and two text views. inflate produces the unattached
 * tree, adds it to a parent when asked, and hands the root to bind. bind resolves all six ids in
 * order and either returns the binding or throws with the first missing id. Each found view is
 * cast to its variable's type on assignment, so a view with the right id but a different class
 * fails with ClassCastException instead of a missing-id error.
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
import com.ellerix.parent.views.widget.TitleBar;

public final class SetGeofencePage1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final BubbleSeekBar sbRadius;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvRadius;

  @NonNull
  public final TextView tvSetRadiusTitle;

  private SetGeofencePage1Binding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etSearch, @NonNull BubbleSeekBar sbRadius, @NonNull TitleBar titlebar,
      @NonNull TextView tvRadius, @NonNull TextView tvSetRadiusTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etSearch = etSearch;
    this.sbRadius = sbRadius;
    this.titlebar = titlebar;
    this.tvRadius = tvRadius;
    this.tvSetRadiusTitle = tvSetRadiusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetGeofencePage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetGeofencePage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated resource is activity_set_geofence_page1, not a layout named after this class.
    // attachToRoot false keeps the root as the return value for bind.
    View root = inflater.inflate(R.layout.activity_set_geofence_page1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetGeofencePage1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so with btn_next and et_search present but sb_radius absent,
    // the thrown message names sb_radius and titlebar onward are not searched.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.sb_radius;
      BubbleSeekBar sbRadius = rootView.findViewById(id);
      if (sbRadius == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_radius;
      TextView tvRadius = rootView.findViewById(id);
      if (tvRadius == null) {
        break missingId;
      }

      id = R.id.tv_set_radius_title;
      TextView tvSetRadiusTitle = rootView.findViewById(id);
      if (tvSetRadiusTitle == null) {
        break missingId;
      }

      return new SetGeofencePage1Binding((LinearLayout) rootView, btnNext, etSearch, sbRadius,
          titlebar, tvRadius, tvSetRadiusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
