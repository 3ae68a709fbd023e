/*
 * Binds the item_chat_load layout, a LinearLayout root with one image and one text view, to two
 * final fields. inflate creates the layout and calls bind. bind requires item_im_load and
 * item_tv_tip_content in that order and throws a NullPointerException naming the first one absent.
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

public final class ItemChatLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImLoad;

  @NonNull
  public final TextView itemTvTipContent;

  /**
   * Private, so every instance comes from bind with both children found.
   */
  private ItemChatLoadBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImLoad,
      @NonNull TextView itemTvTipContent) {
    this.rootView = rootView;
    this.itemImLoad = itemImLoad;
    this.itemTvTipContent = itemTvTipContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLoadBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view leaves the block with its id.
    int id;
    missingId: {
      // Checked first, so if both children are missing the message names item_im_load.
      id = R.id.item_im_load;
      ImageView itemImLoad = rootView.findViewById(id);
      if (itemImLoad == null) {
        break missingId;
      }

      id = R.id.item_tv_tip_content;
      TextView itemTvTipContent = rootView.findViewById(id);
      if (itemTvTipContent == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ItemChatLoadBinding((LinearLayout) rootView, itemImLoad, itemTvTipContent);
    }
    // Turns the id of the missing child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
