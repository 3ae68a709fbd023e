/*
 * Gives typed access to the views of the fragment_dashboard layout. inflate builds the layout and
 * hands its root to bind. bind finds twelve required children by id, in a fixed order, and passes
 * them to the private constructor, which stores them in final fields. A returned binding therefore
 * has every field set. bind stops with a NullPointerException naming the first id it cannot find,
 * and it also accepts a view inflated elsewhere as long as that view is a LinearLayout.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class DashboardBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemCapture;

  @NonNull
  public final RelativeLayout itemFamilyPhone;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvBindTip;

  @NonNull
  public final TextView tvChildSwitch;

  @NonNull
  public final TextView tvActivitySummary;

  @NonNull
  public final TextView tvItemCapture;

  @NonNull
  public final TextView tvItemFamilyPhone;

  @NonNull
  public final TextView tvItemGeofence;

  @NonNull
  public final TextView tvItemLocationHistory;

  @NonNull
  public final TextView tvItemRealtimeLocation;

  @NonNull
  public final View lineView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DashboardBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout itemCapture,
      @NonNull RelativeLayout itemFamilyPhone, @NonNull RelativeLayout titleLayout, @NonNull TextView tvBindTip,
      @NonNull TextView tvChildSwitch, @NonNull TextView tvActivitySummary, @NonNull TextView tvItemCapture,
      @NonNull TextView tvItemFamilyPhone, @NonNull TextView tvItemGeofence,
      @NonNull TextView tvItemLocationHistory, @NonNull TextView tvItemRealtimeLocation, @NonNull View lineView) {
    this.rootView = rootView;
    this.itemCapture = itemCapture;
    this.itemFamilyPhone = itemFamilyPhone;
    this.titleLayout = titleLayout;
    this.tvBindTip = tvBindTip;
    this.tvChildSwitch = tvChildSwitch;
    this.tvActivitySummary = tvActivitySummary;
    this.tvItemCapture = tvItemCapture;
    this.tvItemFamilyPhone = tvItemFamilyPhone;
    this.tvItemGeofence = tvItemGeofence;
    this.tvItemLocationHistory = tvItemLocationHistory;
    this.tvItemRealtimeLocation = tvItemRealtimeLocation;
    this.lineView = lineView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so LayoutInflater can generate the root's layout parameters for
    // it. Attaching happens on the next lines, and it needs a non-null parent when attachToParent
    // is true, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before calling findViewById, so a break leaves id holding that view's id.
   * If both rl_item_capture and tv_bind_tip are absent, only rl_item_capture is reported, because
   * it is looked up first.
   */
  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.rl_item_capture;
      RelativeLayout itemCapture = rootView.findViewById(id);
      if (itemCapture == null) {
        break missingId;
      }

      id = R.id.rl_item_family_phone;
      RelativeLayout itemFamilyPhone = rootView.findViewById(id);
      if (itemFamilyPhone == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_bind_tip;
      TextView tvBindTip = rootView.findViewById(id);
      if (tvBindTip == null) {
        break missingId;
      }

      id = R.id.tv_child_switch;
      TextView tvChildSwitch = rootView.findViewById(id);
      if (tvChildSwitch == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_summary;
      TextView tvActivitySummary = rootView.findViewById(id);
      if (tvActivitySummary == null) {
        break missingId;
      }

      id = R.id.tv_item_capture;
      TextView tvItemCapture = rootView.findViewById(id);
      if (tvItemCapture == null) {
        break missingId;
      }

      id = R.id.tv_item_family_phone;
      TextView tvItemFamilyPhone = rootView.findViewById(id);
      if (tvItemFamilyPhone == null) {
        break missingId;
      }

      id = R.id.tv_item_geofence;
      TextView tvItemGeofence = rootView.findViewById(id);
      if (tvItemGeofence == null) {
        break missingId;
      }

      id = R.id.tv_item_location_history;
      TextView tvItemLocationHistory = rootView.findViewById(id);
      if (tvItemLocationHistory == null) {
        break missingId;
      }

      id = R.id.tv_item_realtime_location;
      TextView tvItemRealtimeLocation = rootView.findViewById(id);
      if (tvItemRealtimeLocation == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. A root of any type other than LinearLayout
      // fails here with a ClassCastException, not with a missing-view error.
      return new DashboardBinding((LinearLayout) rootView, itemCapture, itemFamilyPhone,
          titleLayout, tvBindTip, tvChildSwitch, tvActivitySummary, tvItemCapture,
          tvItemFamilyPhone, tvItemGeofence, tvItemLocationHistory, tvItemRealtimeLocation,
          lineView);
    }
    // Turns the numeric id into its package:type/name resource string so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
