/*
 * Binds item_habit_lib, exposing a plain View, an icon, a LinearLayout and a name text view under
 * a FrameLayout root. Either inflate overload builds the tree and hands it to bind. bind resolves
 * the four children in order and builds the object only if every one is present. Otherwise it
 * throws, naming the first missing id.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class HabitLibItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast; it maps to
   * R.id.diaphragm.
   */
  @NonNull
  public final View diaphragmView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvName;

  private HabitLibItemBinding(@NonNull FrameLayout root, @NonNull View diaphragmView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llItem, @NonNull TextView tvName) {
    this.root = root;
    this.diaphragmView = diaphragmView;
    this.ivIcon = ivIcon;
    this.llItem = llItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HabitLibItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Checked first, so when several children are absent the error always names diaphragm ahead
      // of iv_icon, ll_item or tv_name.
      id = R.id.diaphragm;
      View diaphragmView = rootView.findViewById(id);
      if (diaphragmView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a different root type makes this cast throw
      // ClassCastException.
      return new HabitLibItemBinding((FrameLayout) rootView, diaphragmView, ivIcon, llItem, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HabitLibItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HabitLibItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching, if requested, happens through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_habit_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
