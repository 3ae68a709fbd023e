/*
 * Binds the item_custom_habit_normal layout, whose root is a CardView, exposing a CheckBox, an
 * icon, a Switch, three text views and a plain View as fields. inflate builds the tree unattached
 * and then calls bind; bind can also wrap a tree inflated elsewhere. Every lookup must succeed,
 * otherwise bind throws with the first missing id and no binding is returned.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ItemCustomHabitNormalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final Switch sSwitch;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeeks;

  @NonNull
  public final View vSwitch;

  private ItemCustomHabitNormalBinding(@NonNull CardView rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView ivIcon, @NonNull Switch sSwitch, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvWeeks, @NonNull View vSwitch) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivIcon = ivIcon;
    this.sSwitch = sSwitch;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvWeeks = tvWeeks;
    this.vSwitch = vSwitch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomHabitNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomHabitNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the CardView root itself. The root is added
    // to the parent afterwards only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_custom_habit_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomHabitNormalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in the order cb_select, iv_icon, s_switch, tv_name, tv_time, tv_weeks,
    // v_switch. The id variable is set before each search, so a missing tv_time, say, makes the
    // message name tv_time even though tv_name was found.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.s_switch;
      Switch sSwitch = rootView.findViewById(id);
      if (sSwitch == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_weeks;
      TextView tvWeeks = rootView.findViewById(id);
      if (tvWeeks == null) {
        break missingId;
      }

      id = R.id.v_switch;
      View vSwitch = rootView.findViewById(id);
      if (vSwitch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here rather than in the constructor.
      return new ItemCustomHabitNormalBinding((CardView) rootView, cbSelect, ivIcon, sSwitch,
          tvName, tvTime, tvWeeks, vSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
