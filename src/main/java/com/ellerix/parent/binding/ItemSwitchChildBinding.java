/*
 * Binds the item_switch_child layout, a ConstraintLayout root with an ImageView and a TextView, to
 * typed final fields. inflate creates the views and forwards the root to bind. bind either builds
 * the binding through the private constructor or throws an exception naming the first of the two
 * ids it cannot find.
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

import com.ellerix.parent.R;

public final class ItemSwitchChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemChildPic;

  @NonNull
  public final TextView tvItemChildName;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ItemSwitchChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemChildPic,
      @NonNull TextView tvItemChildName) {
    this.rootView = rootView;
    this.ivItemChildPic = ivItemChildPic;
    this.tvItemChildName = tvItemChildName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching requires a non-null parent. Otherwise parent only informs the root's layout params.
   */
  @NonNull
  public static ItemSwitchChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_switch_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with iv_item_child_pic present but tv_item_child_name missing, the second check
   * breaks out and the message names tv_item_child_name.
   */
  @NonNull
  public static ItemSwitchChildBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.iv_item_child_pic;
      ImageView ivItemChildPic = rootView.findViewById(id);
      if (ivItemChildPic == null) {
        break missingId;
      }

      id = R.id.tv_item_child_name;
      TextView tvItemChildName = rootView.findViewById(id);
      if (tvItemChildName == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type fails this cast with
      // ClassCastException.
      return new ItemSwitchChildBinding((ConstraintLayout) rootView, ivItemChildPic,
          tvItemChildName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
