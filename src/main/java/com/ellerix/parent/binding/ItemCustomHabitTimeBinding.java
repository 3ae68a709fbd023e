/*
 * Binds the item_custom_habit_time layout, a FrameLayout that holds an ImageView and a TextView.
 * inflate creates the view tree and calls bind. bind finds both views by ID and builds the holder,
 * or throws naming the first ID it could not find.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ItemCustomHabitTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from iv_remove_time1, while time comes from tv_time1, so the field names do not follow
   * the IDs.
   */
  @NonNull
  public final ImageView removeIcon;

  @NonNull
  public final TextView time;

  private ItemCustomHabitTimeBinding(@NonNull FrameLayout rootView, @NonNull ImageView removeIcon,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.removeIcon = removeIcon;
    this.time = time;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomHabitTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomHabitTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching happens afterwards by
    // hand, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_custom_habit_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomHabitTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups stop at the first miss, so a missing iv_remove_time1 is the one reported even when
    // tv_time1 is also absent.
    missingId: {
      id = R.id.iv_remove_time1;
      ImageView ivRemoveTime1 = rootView.findViewById(id);
      if (ivRemoveTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = rootView.findViewById(id);
      if (tvTime1 == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root throws ClassCastException.
      return new ItemCustomHabitTimeBinding((FrameLayout) rootView, ivRemoveTime1, tvTime1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
