/*
 * Holds the views of the activity_avatar layout: a LinearLayout root with an avatar image, two
 * text views and an included top bar wrapped as a ContentBackBinding. inflate builds the layout
 * and then calls bind. bind looks up each child by ID in a fixed order. It either returns a
 * binding holding them all or throws, naming the first ID that was absent.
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

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class AvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * This is a child binding built by ContentBackBinding.bind over the view found at ll_top_layout,
   * not the raw view itself.
   */
  @NonNull
  public final ContentBackBinding llTopLayout;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvPhoto;

  private AvatarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ContentBackBinding llTopLayout, @NonNull TextView tvAlbum,
      @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llTopLayout = llTopLayout;
    this.tvAlbum = tvAlbum;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so after a break it names the view that was
    // missing. For example, if iv_avatar and ll_top_layout resolve but tv_album does not, the
    // exception names tv_album and tv_photo is never checked.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_top_layout;
      View llTopLayout = rootView.findViewById(id);
      if (llTopLayout == null) {
        break missingId;
      }
      ContentBackBinding binding_llTopLayout = ContentBackBinding.bind(llTopLayout);

      id = R.id.tv_album;
      TextView tvAlbum = (TextView) rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = (TextView) rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      return new AvatarBinding((LinearLayout) rootView, ivAvatar, binding_llTopLayout, tvAlbum,
          tvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
