/*
 * Holds the root of the activity_bind_device_status layout and six required child views in final
 * fields, so callers reach them without repeated lookups. Both inflate methods end in bind, and
 * callers can also pass an already inflated root to bind directly. bind looks up each id in field
 * order and builds the object only when every lookup succeeds. The first absent id aborts with a
 * NullPointerException carrying its resource name, so a caller never receives an object with a
 * null field.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class BindDeviceStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBindBack;

  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final ImageView ivBindError;

  @NonNull
  public final ImageView ivBindStatus;

  @NonNull
  public final TextView tvBindError;

  @NonNull
  public final TextView tvBindStatus;

  private BindDeviceStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBindBack, @NonNull ContentBackBinding includeHead,
      @NonNull ImageView ivBindError, @NonNull ImageView ivBindStatus,
      @NonNull TextView tvBindError, @NonNull TextView tvBindStatus) {
    this.rootView = rootView;
    this.btnBindBack = btnBindBack;
    this.includeHead = includeHead;
    this.ivBindError = ivBindError;
    this.ivBindStatus = ivBindStatus;
    this.tvBindError = tvBindError;
    this.tvBindStatus = tvBindStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindDeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root rather than
    // the parent and bind gets the view it expects. A true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_bind_device_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindDeviceStatusBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // A layout that has btn_bind_back and include_head but lacks iv_bind_error passes two checks,
    // then breaks with id set to R.id.iv_bind_error.
    missingId: {
      id = R.id.btn_bind_back;
      TextView btnBindBack = rootView.findViewById(id);
      if (btnBindBack == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.iv_bind_error;
      ImageView ivBindError = rootView.findViewById(id);
      if (ivBindError == null) {
        break missingId;
      }

      id = R.id.iv_bind_status;
      ImageView ivBindStatus = rootView.findViewById(id);
      if (ivBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_bind_error;
      TextView tvBindError = rootView.findViewById(id);
      if (tvBindError == null) {
        break missingId;
      }

      id = R.id.tv_bind_status;
      TextView tvBindStatus = rootView.findViewById(id);
      if (tvBindStatus == null) {
        break missingId;
      }

      return new BindDeviceStatusBinding((ConstraintLayout) rootView, btnBindBack,
          binding_includeHead, ivBindError, ivBindStatus, tvBindError, tvBindStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
