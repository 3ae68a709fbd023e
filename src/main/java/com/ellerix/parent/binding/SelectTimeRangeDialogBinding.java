/*
 * Binds the dialog_select_time_range layout: a ConstraintLayout root with one LinearLayout, six
 * TextViews, one plain View and two IWheelView instances, ten children in all. Callers inflate
 * through either inflate overload or hand an existing root to bind. bind finds each child by id in
 * declaration order and creates the object only when all ten are present. The first absent id ends
 * binding with a NullPointerException that carries its resource name.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.IWheelView;

public final class SelectTimeRangeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flInterval;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvIntervalTag;

  @NonNull
  public final TextView tvIntervalTimeEnd;

  @NonNull
  public final TextView tvIntervalTimeStart;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvWheel;

  /**
   * Typed only as View, so any view class under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Looked up with type IWheelView. A view of another class under wheel_hour fails with
   * ClassCastException at the assignment in bind, and the same holds for wheel_min.
   */
  @NonNull
  public final IWheelView wheelHour;

  @NonNull
  public final IWheelView wheelMin;

  private SelectTimeRangeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flInterval, @NonNull TextView tvCancel,
      @NonNull TextView tvIntervalTag, @NonNull TextView tvIntervalTimeEnd,
      @NonNull TextView tvIntervalTimeStart, @NonNull TextView tvSave, @NonNull TextView tvWheel,
      @NonNull View viewLine, @NonNull IWheelView wheelHour, @NonNull IWheelView wheelMin) {
    this.rootView = rootView;
    this.flInterval = flInterval;
    this.tvCancel = tvCancel;
    this.tvIntervalTag = tvIntervalTag;
    this.tvIntervalTimeEnd = tvIntervalTimeEnd;
    this.tvIntervalTimeStart = tvIntervalTimeStart;
    this.tvSave = tvSave;
    this.tvWheel = tvWheel;
    this.viewLine = viewLine;
    this.wheelHour = wheelHour;
    this.wheelMin = wheelMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTimeRangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the dialog root is inflated on its own, and its layout
    // parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTimeRangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind casts. When
    // attachToParent is true, addView attaches it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_time_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTimeRangeDialogBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Ten lookups in field order. If tv_save is the only absent view, five checks pass, the sixth
    // breaks with id equal to R.id.tv_save, and the last four views are not searched.
    missingId: {
      id = R.id.fl_interval;
      LinearLayout flInterval = rootView.findViewById(id);
      if (flInterval == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_interval_tag;
      TextView tvIntervalTag = rootView.findViewById(id);
      if (tvIntervalTag == null) {
        break missingId;
      }

      id = R.id.tv_interval_time_end;
      TextView tvIntervalTimeEnd = rootView.findViewById(id);
      if (tvIntervalTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_interval_time_start;
      TextView tvIntervalTimeStart = rootView.findViewById(id);
      if (tvIntervalTimeStart == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_wheel;
      TextView tvWheel = rootView.findViewById(id);
      if (tvWheel == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.wheel_hour;
      IWheelView wheelHour = rootView.findViewById(id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheel_min;
      IWheelView wheelMin = rootView.findViewById(id);
      if (wheelMin == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout, even when every
      // child was found.
      return new SelectTimeRangeDialogBinding((ConstraintLayout) rootView, flInterval, tvCancel,
          tvIntervalTag, tvIntervalTimeEnd, tvIntervalTimeStart, tvSave, tvWheel, viewLine,
          wheelHour, wheelMin);
    }
    // Reached only through a break, so id is the first missing view and its resource name replaces
    // the bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
