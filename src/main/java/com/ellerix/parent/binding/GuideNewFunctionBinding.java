/*
 * Binds the guide_new_function_v330_2 layout to two TextViews under a ConstraintLayout root.
 * Either inflate overload inflates the layout and calls bind, which finds the views by ID and
 * builds the holder, or throws naming the first ID it cannot find.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class GuideNewFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.tv; clickText below is filled from R.id.tv_click.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView clickText;

  private GuideNewFunctionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
      @NonNull TextView clickText) {
    this.rootView = rootView;
    this.text = text;
    this.clickText = clickText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideNewFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideNewFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the root view is what reaches bind. A
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.guide_new_function_v330_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideNewFunctionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view. tv is checked
    // before tv_click, so when both are absent, tv is the one reported.
    missingId: {
      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_click;
      TextView tvClick = rootView.findViewById(id);
      if (tvClick == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is called on a root that is not a
      // ConstraintLayout.
      return new GuideNewFunctionBinding((ConstraintLayout) rootView, tv, tvClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
