/*
 * Binds the activity_work layout, a ConstraintLayout root with an included title bar, a background
 * image and one switch. inflate builds the tree and passes its root to bind. bind finds the three
 * ids in order, then either returns a binding holding them or throws, naming the first id that is
 * absent.
 */
package com.example.sensorlib.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.sensorlib.R;
import com.ellerix.common.binding.ContentBackBinding;

public final class ActivityWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBackBinding includeTitle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final Switch switchIsOpen;

  private ActivityWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBackBinding includeTitle, @NonNull ImageView ivBg,
      @NonNull Switch switchIsOpen) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.ivBg = ivBg;
    this.switchIsOpen = switchIsOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root, not the parent; attaching,
    // when asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its id can be reported.
    int id;
    // Checked in the order title, background image, switch; when several are missing, only the
    // earliest in this order is reported.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      ContentBackBinding binding_includeTitle = ContentBackBinding.bind(includeTitle);

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.switch_is_open;
      Switch switchIsOpen = rootView.findViewById(id);
      if (switchIsOpen == null) {
        break missingId;
      }

      // Unchecked cast: bind must be given a ConstraintLayout root, or a ClassCastException
      // follows.
      return new ActivityWorkBinding((ConstraintLayout) rootView, binding_includeTitle, ivBg,
          switchIsOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
