/*
 * Binds the item_home_page_tool_android layout: a LottieAnimationView, two ImageViews and two
 * TextViews under a LinearLayout root. The inflate overloads create the view tree and pass the
 * root to bind. bind finds each child by ID in a fixed order and hands them to the private
 * constructor, or throws naming the first ID it cannot find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ellerix.parent.R;

public final class ItemHomePageToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LottieAnimationView although it is filled from iv_item_tool_pic. The view at that
   * ID must be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView newTips;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final TextView name;

  /**
   * vipIcon and newTips share a type, as do centerText and name. Swapping either pair here or in
   * bind still compiles but binds the wrong views.
   */
  private ItemHomePageToolBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView icon,
      @NonNull ImageView vipIcon, @NonNull ImageView newTips, @NonNull TextView centerText,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.vipIcon = vipIcon;
    this.newTips = newTips;
    this.centerText = centerText;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root view is returned. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_page_tool_android, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageToolBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The checks run in this order: iv_item_tool_pic, iv_item_tool_vip, iv_new_tips,
    // tv_item_tool_center_text, tv_item_tool_name. If both iv_new_tips and tv_item_tool_name are
    // missing, the message names iv_new_tips.
    missingId: {
      id = R.id.iv_item_tool_pic;
      LottieAnimationView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_item_tool_vip;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.iv_new_tips;
      ImageView newTips = rootView.findViewById(id);
      if (newTips == null) {
        break missingId;
      }

      id = R.id.tv_item_tool_center_text;
      TextView centerText = rootView.findViewById(id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.tv_item_tool_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException.
      return new ItemHomePageToolBinding((LinearLayout) rootView, icon, vipIcon, newTips,
          centerText, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
