/*
 * Wraps the activity_auto_capture_setting layout, whose root is a LinearLayout, in typed fields: a
 * save button, a rule container, a card, a switch, four text views and a nested header binding.
 * inflate produces the tree and delegates to bind. bind checks each required id in a fixed order,
 * turns the included header into a ContentBackBinding, and builds the binding only when every
 * lookup has succeeded. The first id it cannot find causes a NullPointerException that names it.
 * llContainer is not looked up at all, because it is the root itself.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class AutoCaptureSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clRule;

  @NonNull
  public final CardView cvContent;

  /**
   * Holds a nested binding for an included layout rather than a plain view, so header children are
   * reached through includeHead.
   */
  @NonNull
  public final ContentBackBinding includeHead;

  /**
   * Refers to the same object as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final Switch switchAutoCapture;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvTitle;

  private AutoCaptureSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ConstraintLayout clRule, @NonNull CardView cvContent,
      @NonNull ContentBackBinding includeHead, @NonNull LinearLayout llContainer,
      @NonNull Switch switchAutoCapture, @NonNull TextView tvHint, @NonNull TextView tvInterval,
      @NonNull TextView tvPeriod, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clRule = clRule;
    this.cvContent = cvContent;
    this.includeHead = includeHead;
    this.llContainer = llContainer;
    this.switchAutoCapture = switchAutoCapture;
    this.tvHint = tvHint;
    this.tvInterval = tvInterval;
    this.tvPeriod = tvPeriod;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCaptureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCaptureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; attaching is done by addView below only when asked, and
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auto_capture_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCaptureSettingBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw below; lookups after the failing one
    // are not attempted.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_rule;
      ConstraintLayout clRule = rootView.findViewById(id);
      if (clRule == null) {
        break missingId;
      }

      id = R.id.cv_content;
      CardView cvContent = rootView.findViewById(id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The view found under include_head is handed to ContentBackBinding.bind, and the resulting
      // nested binding, not the raw view, is what gets stored in includeHead.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      // No lookup is needed here because the container is the root. The cast also means a root of
      // any other type fails with ClassCastException at this point, before the remaining lookups
      // run.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.switch_auto_capture;
      Switch switchAutoCapture = rootView.findViewById(id);
      if (switchAutoCapture == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView tvInterval = rootView.findViewById(id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = rootView.findViewById(id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, so rootView and llContainer
      // hold the same instance.
      return new AutoCaptureSettingBinding((LinearLayout) rootView, btnSave, clRule, cvContent,
          binding_includeHead, llContainer, switchAutoCapture, tvHint, tvInterval, tvPeriod,
          tvTitle);
    }
    // If switch_auto_capture is the first view absent, id still holds that value, and the message
    // ends with a name of the form package:id/switch_auto_capture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
