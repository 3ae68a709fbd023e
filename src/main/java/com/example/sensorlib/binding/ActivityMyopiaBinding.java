/*
 * Holds typed references to the views of the activity_myopia layout: a ConstraintLayout root with
 * a background image, an inner ConstraintLayout, an included title bar, and two switches, each
 * with a content text and a tip text. The inflate overloads build the view tree and pass its root
 * to bind. bind looks up each required id under that root and builds the binding only when all of
 * them are found. The fields are final, so a binding stays tied to the views it was built with.
 */
package com.example.sensorlib.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.sensorlib.R;
import com.ellerix.common.binding.ContentBackBinding;

public final class ActivityMyopiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEyes;

  @NonNull
  public final ContentBackBinding includeTitle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final Switch switchEyeIsOpen;

  @NonNull
  public final Switch switchRangeIsOpen;

  @NonNull
  public final TextView tvEyesContent;

  @NonNull
  public final TextView tvEyesTips;

  @NonNull
  public final TextView tvRangeContent;

  @NonNull
  public final TextView tvRangeTips;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityMyopiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEyes, @NonNull ContentBackBinding includeTitle,
      @NonNull ImageView ivBg, @NonNull Switch switchEyeIsOpen, @NonNull Switch switchRangeIsOpen,
      @NonNull TextView tvEyesContent, @NonNull TextView tvEyesTips,
      @NonNull TextView tvRangeContent, @NonNull TextView tvRangeTips) {
    this.rootView = rootView;
    this.clEyes = clEyes;
    this.includeTitle = includeTitle;
    this.ivBg = ivBg;
    this.switchEyeIsOpen = switchEyeIsOpen;
    this.switchRangeIsOpen = switchRangeIsOpen;
    this.tvEyesContent = tvEyesContent;
    this.tvEyesTips = tvEyesTips;
    this.tvRangeContent = tvRangeContent;
    this.tvRangeTips = tvRangeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyopiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyopiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true, because
    // LayoutInflater.inflate returns the parent when it attaches and bind needs the layout's own
    // root. The parent is still passed so the root gets layout params that fit it.
    View root = inflater.inflate(R.layout.activity_myopia, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the root returned above; a true attachToParent with a null parent
      // fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyopiaBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its id can be reported.
    int id;
    // Ids are checked in a fixed order and id always holds the one being looked up, so when
    // several views are missing only the first in this order is named.
    missingId: {
      id = R.id.cl_eyes;
      ConstraintLayout clEyes = rootView.findViewById(id);
      if (clEyes == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included title is wrapped in its own binding as soon as its view is found, before the
      // views after it are checked.
      ContentBackBinding binding_includeTitle = ContentBackBinding.bind(includeTitle);

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.switch_eye_is_open;
      Switch switchEyeIsOpen = rootView.findViewById(id);
      if (switchEyeIsOpen == null) {
        break missingId;
      }

      id = R.id.switch_range_is_open;
      Switch switchRangeIsOpen = rootView.findViewById(id);
      if (switchRangeIsOpen == null) {
        break missingId;
      }

      id = R.id.tv_eyes_content;
      TextView tvEyesContent = rootView.findViewById(id);
      if (tvEyesContent == null) {
        break missingId;
      }

      id = R.id.tv_eyes_tips;
      TextView tvEyesTips = rootView.findViewById(id);
      if (tvEyesTips == null) {
        break missingId;
      }

      id = R.id.tv_range_content;
      TextView tvRangeContent = rootView.findViewById(id);
      if (tvRangeContent == null) {
        break missingId;
      }

      id = R.id.tv_range_tips;
      TextView tvRangeTips = rootView.findViewById(id);
      if (tvRangeTips == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when every id is present.
      return new ActivityMyopiaBinding((ConstraintLayout) rootView, clEyes, binding_includeTitle,
          ivBg, switchEyeIsOpen, switchRangeIsOpen, tvEyesContent, tvEyesTips, tvRangeContent,
          tvRangeTips);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
