/*
 * Binds the dialog_time_select_guard layout to final fields: a ConstraintLayout root holding a
 * LinearLayout, a divider view, six TextViews and two IWheelView instances. Callers get an
 * instance either from inflate, which builds the layout and delegates, or from bind on an existing
 * root. bind looks up the ten ids in declaration order and constructs the binding only after all
 * are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.IWheelView;

public final class DialogTimeSelectGuardBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout flTitle;

  @androidx.annotation.NonNull
  public final View line;

  @androidx.annotation.NonNull
  public final TextView tvCancel;

  @androidx.annotation.NonNull
  public final TextView tvIntervalTag;

  @androidx.annotation.NonNull
  public final TextView tvIntervalTimeEnd;

  @androidx.annotation.NonNull
  public final TextView tvIntervalTimeStart;

  @androidx.annotation.NonNull
  public final TextView tvSave;

  @androidx.annotation.NonNull
  public final TextView tvWheelTag;

  /**
   * Both wheel fields are typed as IWheelView, so bind's casts require the layout to use that
   * class, or a subclass of it, for both ids.
   */
  @androidx.annotation.NonNull
  public final IWheelView wheelviewHour;

  @androidx.annotation.NonNull
  public final IWheelView wheelviewMin;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private DialogTimeSelectGuardBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull LinearLayout flTitle, @androidx.annotation.NonNull View line,
      @androidx.annotation.NonNull TextView tvCancel, @androidx.annotation.NonNull TextView tvIntervalTag,
      @androidx.annotation.NonNull TextView tvIntervalTimeEnd,
      @androidx.annotation.NonNull TextView tvIntervalTimeStart, @androidx.annotation.NonNull TextView tvSave,
      @androidx.annotation.NonNull TextView tvWheelTag,
      @androidx.annotation.NonNull IWheelView wheelviewHour,
      @androidx.annotation.NonNull IWheelView wheelviewMin) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.line = line;
    this.tvCancel = tvCancel;
    this.tvIntervalTag = tvIntervalTag;
    this.tvIntervalTimeEnd = tvIntervalTimeEnd;
    this.tvIntervalTimeStart = tvIntervalTimeStart;
    this.tvSave = tvSave;
    this.tvWheelTag = tvWheelTag;
    this.wheelviewHour = wheelviewHour;
    this.wheelviewMin = wheelviewMin;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogTimeSelectGuardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent, so attachToParent must stay false on this path, as it does.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogTimeSelectGuardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind needs.
    // Attaching is handled separately so the parent never replaces the root.
    View root = inflater.inflate(R.layout.dialog_time_select_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogTimeSelectGuardBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id unchanged. Only a complete set of views
    // reaches the return at its end.
    missingId: {
      id = R.id.fl_title;
      LinearLayout flTitle = (LinearLayout) rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_interval_tag;
      TextView tvIntervalTag = (TextView) rootView.findViewById(id);
      if (tvIntervalTag == null) {
        break missingId;
      }

      id = R.id.tv_interval_time_end;
      TextView tvIntervalTimeEnd = (TextView) rootView.findViewById(id);
      if (tvIntervalTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_interval_time_start;
      TextView tvIntervalTimeStart = (TextView) rootView.findViewById(id);
      if (tvIntervalTimeStart == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_wheel_tag;
      TextView tvWheelTag = (TextView) rootView.findViewById(id);
      if (tvWheelTag == null) {
        break missingId;
      }

      // If the view at wheelview_hour is some other type, the cast throws ClassCastException
      // instead of producing the missing-view error.
      id = R.id.wheelview_hour;
      IWheelView wheelviewHour = (IWheelView) rootView.findViewById(id);
      if (wheelviewHour == null) {
        break missingId;
      }

      id = R.id.wheelview_min;
      IWheelView wheelviewMin = (IWheelView) rootView.findViewById(id);
      if (wheelviewMin == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point. The unchecked root cast is the last thing
      // that can fail.
      return new DialogTimeSelectGuardBinding((ConstraintLayout) rootView, flTitle, line, tvCancel,
          tvIntervalTag, tvIntervalTimeEnd, tvIntervalTimeStart, tvSave, tvWheelTag, wheelviewHour,
          wheelviewMin);
    }
    // For example, if only wheelview_min is absent, all nine earlier lookups succeed, id ends as
    // that id, and the message ends with the app package followed by :id/wheelview_min.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
