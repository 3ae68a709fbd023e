/*
 * Binds the item_history layout, whose LinearLayout root doubles as a field, together with an icon
 * and two text views. inflate builds the tree and passes its root to bind, which fills the fields
 * or throws with the name of the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as the root returned by getRoot, since bind assigns both from the one
   * root view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvActionDown;

  @NonNull
  public final TextView tvTime;

  private ItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView ivIcon, @NonNull TextView tvActionDown, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivIcon = ivIcon;
    this.tvActionDown = tvActionDown;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast rather than looked up by id, so it never causes a break. A root that is
      // not a LinearLayout throws ClassCastException before any child is searched.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_action_down;
      TextView tvActionDown = rootView.findViewById(id);
      if (tvActionDown == null) {
        break missingId;
      }

      // This is reached only after iv_icon and tv_action_down were found. If tv_time is absent, id
      // ends as R.id.tv_time and the message names it.
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemHistoryBinding((LinearLayout) rootView, layout, ivIcon, tvActionDown, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
