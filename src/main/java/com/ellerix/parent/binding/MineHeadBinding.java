/*
 * Binds the header of the "mine" fragment: avatar, settings icon, VIP logo and name text. Unlike
 * the other bindings, inflate requires a parent, inflates the layout straight into it and binds
 * against the parent, so the binding's root is the caller's container and not a view built by this
 * class. bind throws on the first of the four ids it cannot find.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class MineHeadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ImageView vipLogo;

  @NonNull
  public final TextView nameText;

  private MineHeadBinding(@NonNull View rootView, @NonNull ImageView avatarImage,
      @NonNull ImageView settingsIcon, @NonNull ImageView vipLogo, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.settingsIcon = settingsIcon;
    this.vipLogo = vipLogo;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineHeadBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit check that gives the parameter name in the exception, because the two-argument
    // inflate attaches to parent and a null parent would leave nothing to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they become its
    // descendants.
    inflater.inflate(R.layout.fragment_mine_head, parent);
    // Binds the parent, so the lookups search the parent's whole subtree and may also find views
    // with the same ids that were already in it.
    return bind(parent);
  }

  @NonNull
  public static MineHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_head_sculpture;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView settingsIcon = rootView.findViewById(id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_logo;
      ImageView vipLogo = rootView.findViewById(id);
      if (vipLogo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // No cast is done, because the root is stored as a plain View, so any view type passed to
      // bind is accepted.
      return new MineHeadBinding(rootView, avatarImage, settingsIcon, vipLogo, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
