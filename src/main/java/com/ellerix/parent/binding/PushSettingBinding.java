/*
 * Binds activity_push_setting, whose root is a LinearLayout. Plain views are found directly. The
 * two included sub-layouts are found as views and handed to EmptyStateBinding.bind and
 * ContentBackBinding.bind, so includeEmpty and includeHead are nested binding objects. bind either
 * returns with every field filled or throws naming the first missing id.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class PushSettingBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPush;

  /**
   * Holds a binding for the included layout, not the include's view; its children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final EmptyStateBinding includeEmpty;

  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final SwitchMaterial switchPush;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private PushSettingBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clPush,
      @NonNull EmptyStateBinding includeEmpty, @NonNull ContentBackBinding includeHead,
      @NonNull ImageView ivArrow, @NonNull SwitchMaterial switchPush, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clPush = clPush;
    this.includeEmpty = includeEmpty;
    this.includeHead = includeHead;
    this.ivArrow = ivArrow;
    this.switchPush = switchPush;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so bind gets the inflated root; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_push;
      ConstraintLayout clPush = rootView.findViewById(id);
      if (clPush == null) {
        break missingId;
      }

      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The nested bind runs on the include's root view, so its lookups cover only that subtree.
      // It runs before the remaining lookups here, so if it throws, iv_arrow and the later ids are
      // never checked.
      EmptyStateBinding binding_includeEmpty = EmptyStateBinding.bind(includeEmpty);

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The header include follows the same pattern, using ContentBackBinding from the common
      // binding package.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.switch_push;
      SwitchMaterial switchPush = rootView.findViewById(id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException after
      // all lookups passed.
      return new PushSettingBinding((LinearLayout) rootView, clPush, binding_includeEmpty,
          binding_includeHead, ivArrow, switchPush, tvDesc, tvName);
    }
    // id still holds the last id assigned before the break, for example include_head if that
    // include was missing; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
