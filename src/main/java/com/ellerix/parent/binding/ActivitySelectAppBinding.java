/*
 * Binds the activity_select_app layout: an EditText, an ImageView, a TextView, a CardView, a
 * FrameLayout, a RecyclerView and an included header wrapped in ContentBackBinding. bind is the
 * single point where instances are made. It checks seven children in a fixed order and either
 * returns an instance holding every one of them or throws naming the first missing id. The root is
 * a LinearLayout, and getRoot returns it with that type.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class ActivitySelectAppBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final CardView cvContent;

  @androidx.annotation.NonNull
  public final EditText etAppName;

  @androidx.annotation.NonNull
  public final FrameLayout flSetting;

  @androidx.annotation.NonNull
  public final ContentBackBinding includeHead;

  @androidx.annotation.NonNull
  public final ImageView ivDelete;

  @androidx.annotation.NonNull
  public final RecyclerView rvData;

  @androidx.annotation.NonNull
  public final TextView tvCancel;

  /**
   * Private; bind passes only views it has checked for null, so every public field is non-null.
   */
  private ActivitySelectAppBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull CardView cvContent, @androidx.annotation.NonNull EditText etAppName,
      @androidx.annotation.NonNull FrameLayout flSetting,
      @androidx.annotation.NonNull ContentBackBinding includeHead,
      @androidx.annotation.NonNull ImageView ivDelete, @androidx.annotation.NonNull RecyclerView rvData,
      @androidx.annotation.NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.cvContent = cvContent;
    this.etAppName = etAppName;
    this.flSetting = flSetting;
    this.includeHead = includeHead;
    this.ivDelete = ivDelete;
    this.rvData = rvData;
    this.tvCancel = tvCancel;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivitySelectAppBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is attached by a separate addView
   * after inflation. Passing the parent to the inflater only sets the root's layout parameters.
   */
  @androidx.annotation.NonNull
  public static ActivitySelectAppBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivitySelectAppBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each lookup first stores its id, so when a break leaves the block, id still names the child
    // that was missing. With cv_content and et_app_name present but fl_setting absent, the message
    // names fl_setting.
    missingId: {
      id = R.id.cv_content;
      CardView cvContent = rootView.findViewById(id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.et_app_name;
      EditText etAppName = rootView.findViewById(id);
      if (etAppName == null) {
        break missingId;
      }

      id = R.id.fl_setting;
      FrameLayout flSetting = rootView.findViewById(id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so ContentBackBinding.bind only ever receives
      // the include's non-null root view.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root has another type.
      return new ActivitySelectAppBinding((LinearLayout) rootView, cvContent, etAppName, flSetting,
          binding_includeHead, ivDelete, rvData, tvCancel);
    }
    // Thrown only after a break; the name comes from the resource table, not from the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
