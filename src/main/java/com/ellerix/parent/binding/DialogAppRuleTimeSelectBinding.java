/*
 * Holds typed references to the views of the dialog_app_rule_time_select layout, so callers reach
 * them without doing their own lookups. Either inflate overload creates the layout and passes its
 * root to bind. bind looks up each required child by id in a fixed order and builds the binding
 * only when all fourteen are found. A missing child stops the lookups at once and raises a
 * NullPointerException naming that child's resource, so a half-filled binding is never returned.
 * Every field is final and set once in the private constructor, and the hour and minute wheels are
 * each reachable under two field names.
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
import com.ellerix.parent.views.SelectWeekDayView;

public final class DialogAppRuleTimeSelectBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to ConstraintLayout only after all
   * lookups succeed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flInterval;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SelectWeekDayView swWeek;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvIntervalTag;

  @NonNull
  public final TextView tvIntervalTimeEnd;

  @NonNull
  public final TextView tvIntervalTimeStart;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvWheelTag;

  /**
   * Found under id wheelview_hour. wheelviewHour names the same object, so state changed through
   * either field shows in both.
   */
  @NonNull
  public final IWheelView wheelHour;

  /**
   * Found under id wheelview_min and shared with wheelviewMin in the same way.
   */
  @NonNull
  public final IWheelView wheelMin;


  /** The same views under the names the screens use. */
  @NonNull
  public final IWheelView wheelviewHour, wheelviewMin;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogAppRuleTimeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flInterval, @NonNull View line, @NonNull LinearLayout llContent,
      @NonNull SelectWeekDayView swWeek, @NonNull TextView tvCancel, @NonNull TextView tvDuration,
      @NonNull TextView tvIntervalTag, @NonNull TextView tvIntervalTimeEnd,
      @NonNull TextView tvIntervalTimeStart, @NonNull TextView tvSave,
      @NonNull TextView tvTimeTitle, @NonNull TextView tvWheelTag, @NonNull IWheelView wheelHour,
      @NonNull IWheelView wheelMin) {
    this.rootView = rootView;
    this.flInterval = flInterval;
    this.line = line;
    this.llContent = llContent;
    this.swWeek = swWeek;
    this.tvCancel = tvCancel;
    this.tvDuration = tvDuration;
    this.tvIntervalTag = tvIntervalTag;
    this.tvIntervalTimeEnd = tvIntervalTimeEnd;
    this.tvIntervalTimeStart = tvIntervalTimeStart;
    this.tvSave = tvSave;
    this.tvTimeTitle = tvTimeTitle;
    this.tvWheelTag = tvWheelTag;
    this.wheelHour = wheelHour;
    this.wheelMin = wheelMin;
    // The aliases take the instances already passed for wheelHour and wheelMin instead of doing a
    // second lookup.
    this.wheelviewHour = wheelHour;
    this.wheelviewMin = wheelMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static DialogAppRuleTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRuleTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and attaching is done by hand below. The parent, when
    // given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_app_rule_time_select, parent, false);
    // With attachToParent true the caller must pass a non-null parent, because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing, the root is already in the parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere. findViewById searches that view and its descendants
   * and returns the first match, so each id must be unique in the tree for the right child to be
   * taken.
   */
  @NonNull
  public static DialogAppRuleTimeSelectBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the exception names the
      // earliest one in this list; for example, with both fl_interval and tv_save missing it names
      // fl_interval.
      id = R.id.fl_interval;
      LinearLayout flInterval = rootView.findViewById(id);
      if (flInterval == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.sw_week;
      SelectWeekDayView swWeek = rootView.findViewById(id);
      if (swWeek == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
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

      id = R.id.tv_time_title;
      TextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_wheel_tag;
      TextView tvWheelTag = rootView.findViewById(id);
      if (tvWheelTag == null) {
        break missingId;
      }

      id = R.id.wheelview_hour;
      IWheelView wheelHour = rootView.findViewById(id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheelview_min;
      IWheelView wheelMin = rootView.findViewById(id);
      if (wheelMin == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found a view. The cast requires the root itself to
      // be a ConstraintLayout.
      return new DialogAppRuleTimeSelectBinding((ConstraintLayout) rootView, flInterval, line,
          llContent, swWeek, tvCancel, tvDuration, tvIntervalTag, tvIntervalTimeEnd,
          tvIntervalTimeStart, tvSave, tvTimeTitle, tvWheelTag, wheelHour, wheelMin);
    }
    // getResourceName turns the last id tried into its full resource name for the message. For
    // tv_save that name ends in id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
