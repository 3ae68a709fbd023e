/*
 * Gives typed access to the views of the item_app_blocker_time layout, whose root is a
 * ConstraintLayout. It exposes a delete checkbox, a state switch and four text views. inflate
 * builds the tree, attaches it to parent only on request, and then hands it to bind. bind looks up
 * each required child in a fixed order and either returns a fully populated binding or throws for
 * the first id it cannot find. The fields are final and set once, so a binding stays tied to the
 * tree it was built from.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class AppBlockerTimeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbDelete;

  @NonNull
  public final Switch switchState;

  @NonNull
  public final TextView tvAllowDay;

  @NonNull
  public final TextView tvAllowTimeRange;

  @NonNull
  public final TextView tvAllowTimeTotal;

  @NonNull
  public final TextView tvState;

  private AppBlockerTimeItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbDelete,
      @NonNull Switch switchState, @NonNull TextView tvAllowDay,
      @NonNull TextView tvAllowTimeRange, @NonNull TextView tvAllowTimeTotal,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.cbDelete = cbDelete;
    this.switchState = switchState;
    this.tvAllowDay = tvAllowDay;
    this.tvAllowTimeRange = tvAllowTimeRange;
    this.tvAllowTimeTotal = tvAllowTimeTotal;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBlockerTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBlockerTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that attaching happens in one place below; a
    // true attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.item_app_blocker_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBlockerTimeItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the return and lands on the throw with id still set. Because
    // the lookups run in order, only the first missing view is named.
    missingId: {
      id = R.id.cb_delete;
      CheckBox cbDelete = rootView.findViewById(id);
      if (cbDelete == null) {
        break missingId;
      }

      id = R.id.switch_state;
      Switch switchState = rootView.findViewById(id);
      if (switchState == null) {
        break missingId;
      }

      id = R.id.tv_allow_day;
      TextView tvAllowDay = rootView.findViewById(id);
      if (tvAllowDay == null) {
        break missingId;
      }

      id = R.id.tv_allow_time_range;
      TextView tvAllowTimeRange = rootView.findViewById(id);
      if (tvAllowTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_allow_time_total;
      TextView tvAllowTimeTotal = rootView.findViewById(id);
      if (tvAllowTimeTotal == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout. If it is some other type, a
      // ClassCastException is thrown here, after every lookup has already succeeded.
      return new AppBlockerTimeItemBinding((ConstraintLayout) rootView, cbDelete, switchState,
          tvAllowDay, tvAllowTimeRange, tvAllowTimeTotal, tvState);
    }
    // If tv_allow_day were the absent view, id would equal R.id.tv_allow_day here, and the
    // exception text would end in a name of the form package:id/tv_allow_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
