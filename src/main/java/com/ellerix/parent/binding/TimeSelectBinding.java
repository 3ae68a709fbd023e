/*
 * Binds the dialog_time_select layout into one holder under a ConstraintLayout root: four
 * LinearLayouts, seven TextViews, two IWheelView instances and a plain View. inflate creates the
 * root, optionally adds it to a parent, and delegates to bind. bind checks the fourteen ids in
 * declaration order and builds the holder only once every one is found. Because construction is
 * private and happens only at the end of that chain, each public field of a returned holder is
 * non-null.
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

public final class TimeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flInterval;

  @NonNull
  public final LinearLayout flTitle;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvIntervalTag;

  @NonNull
  public final TextView tvIntervalTimeEnd;

  @NonNull
  public final TextView tvIntervalTimeStart;

  /**
   * Declared and cast as a LinearLayout, so the view at tv_name must be a LinearLayout or a
   * subclass.
   */
  @NonNull
  public final LinearLayout tvName;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitleTime;

  @NonNull
  public final TextView tvWheelTag;

  /**
   * IWheelView is a type from the parent views package; bind casts the views found at
   * wheelview_hour and wheelview_min to it.
   */
  @NonNull
  public final IWheelView wheelviewHour;

  @NonNull
  public final IWheelView wheelviewMin;

  private TimeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout flInterval,
      @NonNull LinearLayout flTitle, @NonNull View line, @NonNull LinearLayout llContent,
      @NonNull TextView tvCancel, @NonNull TextView tvIntervalTag,
      @NonNull TextView tvIntervalTimeEnd, @NonNull TextView tvIntervalTimeStart,
      @NonNull LinearLayout tvName, @NonNull TextView tvSave, @NonNull TextView tvTitleTime,
      @NonNull TextView tvWheelTag, @NonNull IWheelView wheelviewHour,
      @NonNull IWheelView wheelviewMin) {
    this.rootView = rootView;
    this.flInterval = flInterval;
    this.flTitle = flTitle;
    this.line = line;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvIntervalTag = tvIntervalTag;
    this.tvIntervalTimeEnd = tvIntervalTimeEnd;
    this.tvIntervalTimeStart = tvIntervalTimeStart;
    this.tvName = tvName;
    this.tvSave = tvSave;
    this.tvTitleTime = tvTitleTime;
    this.tvWheelTag = tvWheelTag;
    this.wheelviewHour = wheelviewHour;
    this.wheelviewMin = wheelviewMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with a non-null parent it only derives layout params. addView
    // below does the attaching, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSelectBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so a break exits with id naming the view that was not found.
    // For example, a layout lacking tv_save ends the block there, and tv_title_time, tv_wheel_tag
    // and both wheel views are never looked up.
    int id;
    missingId: {
      id = R.id.fl_interval;
      LinearLayout flInterval = (LinearLayout) rootView.findViewById(id);
      if (flInterval == null) {
        break missingId;
      }

      id = R.id.fl_title;
      LinearLayout flTitle = (LinearLayout) rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast: line is kept as a generic View, so any view type at this id is accepted.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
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

      id = R.id.tv_name;
      LinearLayout tvName = (LinearLayout) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView tvTitleTime = (TextView) rootView.findViewById(id);
      if (tvTitleTime == null) {
        break missingId;
      }

      id = R.id.tv_wheel_tag;
      TextView tvWheelTag = (TextView) rootView.findViewById(id);
      if (tvWheelTag == null) {
        break missingId;
      }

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

      // Argument order must match the private constructor's parameter order, since many neighbors
      // share a type and a swap would still compile.
      return new TimeSelectBinding((ConstraintLayout) rootView, flInterval, flTitle, line,
          llContent, tvCancel, tvIntervalTag, tvIntervalTimeEnd, tvIntervalTimeStart, tvName,
          tvSave, tvTitleTime, tvWheelTag, wheelviewHour, wheelviewMin);
    }
    // getResourceName yields a name of the form package:type/entry, so the message identifies the
    // missing view by its resource entry rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
