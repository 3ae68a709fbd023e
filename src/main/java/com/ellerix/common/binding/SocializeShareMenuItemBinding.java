/*
 * Binds the socialize_share_menu_item layout, a LinearLayout root holding a SocializeImageView
 * from the Umeng share board library and a text view, to typed fields. inflate creates the layout
 * and passes its root to bind, which requires both children and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.ellerix.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.R;
import com.umeng.socialize.shareboard.SocializeImageView;

public final class SocializeShareMenuItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SocializeImageView shareImage;

  @NonNull
  public final TextView shareText;

  private SocializeShareMenuItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull SocializeImageView shareImage,
      @NonNull TextView shareText) {
    this.rootLayout = rootLayout;
    this.shareImage = shareImage;
    this.shareText = shareText;
  }

  @Override
  @NonNull

  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SocializeShareMenuItemBinding bind(@NonNull View rootView) {

    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.socialize_image_view;
      // findViewById returns the type the assignment asks for, so a view under
      // socialize_image_view that is not a SocializeImageView fails with ClassCastException here
      // rather than reaching the null check.
      SocializeImageView socializeImageView = rootView.findViewById(id);
      if (socializeImageView == null) {
        break missingId;
      }

      id = R.id.socialize_text_view;
      TextView socializeTextView = rootView.findViewById(id);
      if (socializeTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new SocializeShareMenuItemBinding((LinearLayout) rootView, socializeImageView,
          socializeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SocializeShareMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocializeShareMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item's own root is returned for bind; addView then attaches it
    // when asked, requiring a non-null parent.
    View root = inflater.inflate(R.layout.socialize_share_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
