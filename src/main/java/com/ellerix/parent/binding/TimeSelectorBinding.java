/*
 * Provides typed fields for the time selector dialog. Its ConstraintLayout root contains a content
 * LinearLayout, cancel, OK, title and wheel tag texts, and hour and minute IWheelView wheels.
 * Inflating goes through bind, which looks up the seven ids under the root in the listed order and
 * stops at the first one that is missing. In that case it throws with the resource name; otherwise
 * it passes every view to the private constructor.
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

public final class TimeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWheelTag;

  /**
   * Both wheels must be IWheelView or a subclass. The generic findViewById casts on assignment, so
   * another view type under wv_hour or wv_min throws ClassCastException instead of being reported
   * as missing.
   */
  @NonNull
  public final IWheelView wvHour;

  @NonNull
  public final IWheelView wvMin;

  private TimeSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull TextView tvTitle,
      @NonNull TextView tvWheelTag, @NonNull IWheelView wvHour, @NonNull IWheelView wvMin) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.tvWheelTag = tvWheelTag;
    this.wvHour = wvHour;
    this.wvMin = wvMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the dialog root is returned unattached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the dialog's own root, not the parent, so bind can
    // cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_time_selector, parent, false);
    // The manual attach calls addView on parent directly, so parent must not be null when this
    // flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSelectorBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The ids tv_cancel, tv_ok and tv_title also appear in CustomHabitEditBinding, but
      // findViewById only searches this root's subtree.
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wheel_tag;
      TextView tvWheelTag = rootView.findViewById(id);
      if (tvWheelTag == null) {
        break missingId;
      }

      id = R.id.wv_hour;
      IWheelView wvHour = rootView.findViewById(id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wv_min;
      IWheelView wvMin = rootView.findViewById(id);
      if (wvMin == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout, for example
      // a child of the dialog.
      return new TimeSelectorBinding((ConstraintLayout) rootView, llContent, tvCancel, tvOk,
          tvTitle, tvWheelTag, wvHour, wvMin);
    }
    // id holds the lookup that returned null, and getResourceName converts it into the readable
    // name placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
