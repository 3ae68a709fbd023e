/*
 * Binds the item_chat_out layout, turning two image buttons, an image and two text views into
 * final fields beside the RelativeLayout root. The inflate overloads build the tree and delegate
 * to bind. bind looks up the five children in a fixed order and either returns a fully populated
 * binding or throws an exception that names the first child it could not find. As a result, no
 * field is ever null on a returned object.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ChatOutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageButton ibOutCopyBt;

  @NonNull
  public final ImageButton ibOutResentBt;

  @NonNull
  public final ImageView imItemOutImage;

  @NonNull
  public final TextView tvItemOutContent;

  @NonNull
  public final TextView tvItemOutDate;

  private ChatOutItemBinding(@NonNull RelativeLayout root, @NonNull ImageButton ibOutCopyBt,
      @NonNull ImageButton ibOutResentBt, @NonNull ImageView imItemOutImage,
      @NonNull TextView tvItemOutContent, @NonNull TextView tvItemOutDate) {
    this.root = root;
    this.ibOutCopyBt = ibOutCopyBt;
    this.ibOutResentBt = ibOutResentBt;
    this.imItemOutImage = imItemOutImage;
    this.tvItemOutContent = tvItemOutContent;
    this.tvItemOutDate = tvItemOutDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatOutItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // Lookups run in the order the ids are assigned, and the first break ends the search. If both
    // ib_out_copy_bt and tv_item_out_date were absent, only ib_out_copy_bt would be reported.
    missingId: {
      id = R.id.ib_out_copy_bt;
      ImageButton ibOutCopyBt = rootView.findViewById(id);
      if (ibOutCopyBt == null) {
        break missingId;
      }

      id = R.id.ib_out_resent_bt;
      ImageButton ibOutResentBt = rootView.findViewById(id);
      if (ibOutResentBt == null) {
        break missingId;
      }

      id = R.id.im_item_out_image;
      ImageView imItemOutImage = rootView.findViewById(id);
      if (imItemOutImage == null) {
        break missingId;
      }

      id = R.id.tv_item_out_content;
      TextView tvItemOutContent = rootView.findViewById(id);
      if (tvItemOutContent == null) {
        break missingId;
      }

      id = R.id.tv_item_out_date;
      TextView tvItemOutDate = rootView.findViewById(id);
      if (tvItemOutDate == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root must be a RelativeLayout or
      // this cast throws ClassCastException.
      return new ChatOutItemBinding((RelativeLayout) rootView, ibOutCopyBt, ibOutResentBt,
          imItemOutImage, tvItemOutContent, tvItemOutDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatOutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so attaching happens only through the explicit
    // addView below, and only after the root has been inflated with the parent's layout params.
    View root = inflater.inflate(R.layout.item_chat_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
