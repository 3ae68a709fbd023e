/*
 * Gives typed, non-null access to the views of the screen time dialog layout: seven check boxes,
 * three expandable sections with their row containers, five text views and three wheel views.
 * Creation runs through inflate, which always ends in bind, or directly through bind on a tree the
 * caller already has. bind looks each required view up by ID in a fixed order and builds the
 * object only when every lookup found something; otherwise it throws naming the first ID that
 * failed. Once built, the object only exposes what it found and never changes.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.ScreenTimeWheelView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ScreenTimeDialogBinding implements ViewBinding {
  /**
   * Top of the dialog tree, returned by getRoot; bind casts the given view to a constraint
   * container, so a layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is filled by bind from the view with the matching ID, and the
   * constructor only runs after all of them were found.
   */
  @NonNull
  public final CheckBox cbFri;

  @NonNull
  public final CheckBox cbMon;

  @NonNull
  public final CheckBox cbSat;

  @NonNull
  public final CheckBox cbSun;

  @NonNull
  public final CheckBox cbThu;

  @NonNull
  public final CheckBox cbTue;

  @NonNull
  public final CheckBox cbWed;

  @NonNull
  public final ExpandableLayout expandableAllow;

  @NonNull
  public final ExpandableLayout expandableEnd;

  @NonNull
  public final ExpandableLayout expandableStart;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout rlAllow;

  @NonNull
  public final RelativeLayout rlEnd;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final TextView tvAllowTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStartTime;

  /**
   * The three wheel views are of the app's own widget type, so bind only succeeds if the layout
   * declares these IDs on that type; a plain view there would fail the implicit cast in the
   * lookup.
   */
  @NonNull
  public final ScreenTimeWheelView wheelviewAllow;

  @NonNull
  public final ScreenTimeWheelView wheelviewEnd;

  @NonNull
  public final ScreenTimeWheelView wheelviewStart;

  /**
   * Private so that instances come only from bind; it stores references without checking them,
   * relying on bind having rejected nulls.
   */
  private ScreenTimeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbFri,
      @NonNull CheckBox cbMon, @NonNull CheckBox cbSat, @NonNull CheckBox cbSun,
      @NonNull CheckBox cbThu, @NonNull CheckBox cbTue, @NonNull CheckBox cbWed,
      @NonNull ExpandableLayout expandableAllow, @NonNull ExpandableLayout expandableEnd,
      @NonNull ExpandableLayout expandableStart, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout rlAllow, @NonNull RelativeLayout rlEnd,
      @NonNull RelativeLayout rlStart, @NonNull TextView tvAllowTime, @NonNull TextView tvCancel,
      @NonNull TextView tvEndTime, @NonNull TextView tvSave, @NonNull TextView tvStartTime,
      @NonNull ScreenTimeWheelView wheelviewAllow, @NonNull ScreenTimeWheelView wheelviewEnd,
      @NonNull ScreenTimeWheelView wheelviewStart) {
    this.rootView = rootView;
    this.cbFri = cbFri;
    this.cbMon = cbMon;
    this.cbSat = cbSat;
    this.cbSun = cbSun;
    this.cbThu = cbThu;
    this.cbTue = cbTue;
    this.cbWed = cbWed;
    this.expandableAllow = expandableAllow;
    this.expandableEnd = expandableEnd;
    this.expandableStart = expandableStart;
    this.linearLayout = linearLayout;
    this.rlAllow = rlAllow;
    this.rlEnd = rlEnd;
    this.rlStart = rlStart;
    this.tvAllowTime = tvAllowTime;
    this.tvCancel = tvCancel;
    this.tvEndTime = tvEndTime;
    this.tvSave = tvSave;
    this.tvStartTime = tvStartTime;
    this.wheelviewAllow = wheelviewAllow;
    this.wheelviewEnd = wheelviewEnd;
    this.wheelviewStart = wheelviewStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the lines below, so the inflater returns the dialog root itself
    // rather than the parent, while a given parent still supplies layout params; bind must receive
    // this root.
    View root = inflater.inflate(R.layout.dialog_screen_time, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly;
    // null here ends in NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenTimeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Single exit for every failed lookup: breaking out skips the return below and leaves id set
    // to the ID that came back empty.
    missingId: {
      // Checks proceed in this order, so with both cb_fri and wheelview_start absent the error
      // names cb_fri, the first one reached.
      id = R.id.cb_fri;
      CheckBox cbFri = rootView.findViewById(id);
      if (cbFri == null) {
        break missingId;
      }

      id = R.id.cb_mon;
      CheckBox cbMon = rootView.findViewById(id);
      if (cbMon == null) {
        break missingId;
      }

      id = R.id.cb_sat;
      CheckBox cbSat = rootView.findViewById(id);
      if (cbSat == null) {
        break missingId;
      }

      id = R.id.cb_sun;
      CheckBox cbSun = rootView.findViewById(id);
      if (cbSun == null) {
        break missingId;
      }

      id = R.id.cb_thu;
      CheckBox cbThu = rootView.findViewById(id);
      if (cbThu == null) {
        break missingId;
      }

      id = R.id.cb_tue;
      CheckBox cbTue = rootView.findViewById(id);
      if (cbTue == null) {
        break missingId;
      }

      id = R.id.cb_wed;
      CheckBox cbWed = rootView.findViewById(id);
      if (cbWed == null) {
        break missingId;
      }

      id = R.id.expandable_layout_allow;
      ExpandableLayout expandableAllow = rootView.findViewById(id);
      if (expandableAllow == null) {
        break missingId;
      }

      id = R.id.expandable_layout_end;
      ExpandableLayout expandableEnd = rootView.findViewById(id);
      if (expandableEnd == null) {
        break missingId;
      }

      id = R.id.expandable_layout_start;
      ExpandableLayout expandableStart = rootView.findViewById(id);
      if (expandableStart == null) {
        break missingId;
      }

      // This ID is spelled in camel case unlike the others, so the layout must use exactly that
      // name for the lookup to succeed.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rl_allow;
      RelativeLayout rlAllow = rootView.findViewById(id);
      if (rlAllow == null) {
        break missingId;
      }

      id = R.id.rl_end;
      RelativeLayout rlEnd = rootView.findViewById(id);
      if (rlEnd == null) {
        break missingId;
      }

      id = R.id.rl_start;
      RelativeLayout rlStart = rootView.findViewById(id);
      if (rlStart == null) {
        break missingId;
      }

      id = R.id.tv_allow_time;
      TextView tvAllowTime = rootView.findViewById(id);
      if (tvAllowTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.wheelview_allow;
      ScreenTimeWheelView wheelviewAllow = rootView.findViewById(id);
      if (wheelviewAllow == null) {
        break missingId;
      }

      id = R.id.wheelview_end;
      ScreenTimeWheelView wheelviewEnd = rootView.findViewById(id);
      if (wheelviewEnd == null) {
        break missingId;
      }

      id = R.id.wheelview_start;
      ScreenTimeWheelView wheelviewStart = rootView.findViewById(id);
      if (wheelviewStart == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups found a view.
      return new ScreenTimeDialogBinding((ConstraintLayout) rootView, cbFri, cbMon, cbSat, cbSun,
          cbThu, cbTue, cbWed, expandableAllow, expandableEnd, expandableStart, linearLayout,
          rlAllow, rlEnd, rlStart, tvAllowTime, tvCancel, tvEndTime, tvSave, tvStartTime,
          wheelviewAllow, wheelviewEnd, wheelviewStart);
    }
    // Converts the numeric ID into its package:type/name resource name so the message reports
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
