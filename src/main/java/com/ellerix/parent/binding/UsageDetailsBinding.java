/*
 * Binds the usage details screen layout to typed fields, including two included sub-layouts that
 * are wrapped in their own binding objects rather than kept as raw views. inflate always ends in
 * bind; bind looks up eleven IDs in a fixed order and throws on the first one that is absent. The
 * nested bindings are created during that sequence, so the outer object is built only after both
 * of them exist. The fields are final and set once.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sensorlib.binding.LayoutEmptyBoxSenBinding;
import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class UsageDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to a linear container, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final EditText etAppName;

  /**
   * Holds a binding over the included empty-state layout, so its inner views are reached through
   * this object rather than by looking them up again.
   */
  @NonNull
  public final LayoutEmptyBoxSenBinding includeEmpty;

  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final ImageView ivChooseTime;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SmartRefreshLayout srlData;

  @NonNull
  public final TextView tvChooseTime;

  /**
   * Private so instances come only from bind, after every lookup and both nested binds have
   * completed.
   */
  private UsageDetailsBinding(@NonNull LinearLayout rootView, @NonNull CardView cvContent,
      @NonNull EditText etAppName, @NonNull LayoutEmptyBoxSenBinding includeEmpty,
      @NonNull ContentBackBinding includeHead, @NonNull ImageView ivChooseTime,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llSetting, @NonNull RecyclerView rvData,
      @NonNull SmartRefreshLayout srlData, @NonNull TextView tvChooseTime) {
    this.rootView = rootView;
    this.cvContent = cvContent;
    this.etAppName = etAppName;
    this.includeEmpty = includeEmpty;
    this.includeHead = includeHead;
    this.ivChooseTime = ivChooseTime;
    this.ivDelete = ivDelete;
    this.llContent = llContent;
    this.llSetting = llSetting;
    this.rvData = rvData;
    this.srlData = srlData;
    this.tvChooseTime = tvChooseTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the inflater returns the layout root rather than the
    // parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_usage_details, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here, skipping the return, with id still holding the ID that
    // came back empty.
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

      id = R.id.include_empty;
      // Looked up as a plain view because only the nested binding needs its concrete type; the ID
      // given to an include tag names the included layout's root, which is what the nested bind
      // receives.
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so anything it throws stops this method
      // before the remaining IDs are checked.
      LayoutEmptyBoxSenBinding binding_includeEmpty = LayoutEmptyBoxSenBinding.bind(includeEmpty);

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.iv_choose_time;
      ImageView ivChooseTime = rootView.findViewById(id);
      if (ivChooseTime == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.srl_data;
      SmartRefreshLayout srlData = rootView.findViewById(id);
      if (srlData == null) {
        break missingId;
      }

      id = R.id.tv_choose_time;
      TextView tvChooseTime = rootView.findViewById(id);
      if (tvChooseTime == null) {
        break missingId;
      }

      return new UsageDetailsBinding((LinearLayout) rootView, cvContent, etAppName,
          binding_includeEmpty, binding_includeHead, ivChooseTime, ivDelete, llContent, llSetting,
          rvData, srlData, tvChooseTime);
    }
    // Turns the numeric ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
