/*
 * Wraps the activity_bind_device_in_sync layout so an activity reaches its back button, image,
 * content column, included top bar and hint text through typed fields instead of repeated lookups.
 * Either inflate overload builds the tree and hands its root to bind, which resolves every child
 * once and throws if any is absent. getRoot returns the ConstraintLayout to show.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class ActivityBindDeviceInSyncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Holds the binding of the included top bar rather than a plain view, so the bar's own children
   * are reached through it.
   */
  @NonNull
  public final ContentBackBinding topBar;

  @NonNull
  public final TextView tvWelfareHint;

  private ActivityBindDeviceInSyncBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull ImageView ivGif, @NonNull LinearLayout llContent, @NonNull ContentBackBinding topBar,
      @NonNull TextView tvWelfareHint) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivGif = ivGif;
    this.llContent = llContent;
    this.topBar = topBar;
    this.tvWelfareHint = tvWelfareHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceInSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the layout params in the root's XML have no parent to apply
    // to; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceInSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. attachToRoot stays
    // false so the call returns this layout's own root, which bind needs, and not the parent.
    View root = inflater.inflate(R.layout.activity_bind_device_in_sync, parent, false);
    // When this flag is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceInSyncBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives the included view
      // itself.
      ContentBackBinding binding_topBar = ContentBackBinding.bind(topBar);

      id = R.id.tv_welfare_hint;
      TextView tvWelfareHint = rootView.findViewById(id);
      if (tvWelfareHint == null) {
        break missingId;
      }

      // All five lookups found a view. The cast requires the given view to be a ConstraintLayout,
      // or it throws ClassCastException.
      return new ActivityBindDeviceInSyncBinding((ConstraintLayout) rootView, btnBack, ivGif,
          llContent, binding_topBar, tvWelfareHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
