/*
 * Holds the child views of one item_screen_time layout: a delete checkbox button, an enable switch
 * and three text views. inflate creates the layout and passes its root to bind. bind resolves the
 * five ids in order and builds the binding only when all of them are present; otherwise it throws
 * an exception naming the first id not found. Every field is final and set in the private
 * constructor, so a binding keeps pointing at the same view tree for its whole life.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;

public final class ItemScreenTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the CheckedBoxButton from the common widgets package, so findViewById's generic
   * result is assigned to it directly; a view of another class under that id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CheckedBoxButton cbbItemScreenTimeDelete;

  /**
   * Declared as the platform android.widget.Switch. Whatever class the layout places under
   * switch_item_screen_time_enable must be assignable to it, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final Switch switchItemScreenTimeEnable;

  @NonNull
  public final TextView tvItemScreenTime;

  @NonNull
  public final TextView tvItemScreenTimeState;

  @NonNull
  public final TextView tvItemScreenWeek;

  private ItemScreenTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedBoxButton cbbItemScreenTimeDelete, @NonNull Switch switchItemScreenTimeEnable,
      @NonNull TextView tvItemScreenTime, @NonNull TextView tvItemScreenTimeState,
      @NonNull TextView tvItemScreenWeek) {
    this.rootView = rootView;
    this.cbbItemScreenTimeDelete = cbbItemScreenTimeDelete;
    this.switchItemScreenTimeEnable = switchItemScreenTimeEnable;
    this.tvItemScreenTime = tvItemScreenTime;
    this.tvItemScreenTimeState = tvItemScreenTimeState;
    this.tvItemScreenWeek = tvItemScreenWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_screen_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in declaration order. If both the switch and tv_item_screen_week are absent,
    // only switch_item_screen_time_enable is reported, and a later bind after the switch is
    // present would then report the week text view.
    missingId: {
      id = R.id.cbb_item_screen_time_delete;
      CheckedBoxButton cbbItemScreenTimeDelete = rootView.findViewById(id);
      if (cbbItemScreenTimeDelete == null) {
        break missingId;
      }

      id = R.id.switch_item_screen_time_enable;
      Switch switchItemScreenTimeEnable = rootView.findViewById(id);
      if (switchItemScreenTimeEnable == null) {
        break missingId;
      }

      id = R.id.tv_item_screen_time;
      TextView tvItemScreenTime = rootView.findViewById(id);
      if (tvItemScreenTime == null) {
        break missingId;
      }

      id = R.id.tv_item_screen_time_state;
      TextView tvItemScreenTimeState = rootView.findViewById(id);
      if (tvItemScreenTimeState == null) {
        break missingId;
      }

      id = R.id.tv_item_screen_week;
      TextView tvItemScreenWeek = rootView.findViewById(id);
      if (tvItemScreenWeek == null) {
        break missingId;
      }

      return new ItemScreenTimeBinding((ConstraintLayout) rootView, cbbItemScreenTimeDelete,
          switchItemScreenTimeEnable, tvItemScreenTime, tvItemScreenTimeState, tvItemScreenWeek);
    }
    // id keeps the last value assigned before the break, and getResourceName turns that value into
    // a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
