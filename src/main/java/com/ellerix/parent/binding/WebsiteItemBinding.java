/*
 * Binds item_website, whose root is a CardView holding a nested CardView, a Switch and two
 * TextViews. bind casts the root first, then looks up the four children by id in order, and throws
 * a NullPointerException naming the first one not found. The root is stored twice: as the private
 * root returned by getRoot and as the public cardRoot field.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class WebsiteItemBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  /**
   * Same object as root, because the constructor receives the cast root view for both parameters.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final CardView cvItemWebsiteTitle;

  @NonNull
  public final Switch switchItemWebsite;

  @NonNull
  public final TextView tvItemWebsiteContent;

  @NonNull
  public final TextView tvItemWebsiteTitle;

  private WebsiteItemBinding(@NonNull CardView root, @NonNull CardView cardRoot,
      @NonNull CardView cvItemWebsiteTitle, @NonNull Switch switchItemWebsite,
      @NonNull TextView tvItemWebsiteContent, @NonNull TextView tvItemWebsiteTitle) {
    this.root = root;
    this.cardRoot = cardRoot;
    this.cvItemWebsiteTitle = cvItemWebsiteTitle;
    this.switchItemWebsite = switchItemWebsite;
    this.tvItemWebsiteContent = tvItemWebsiteContent;
    this.tvItemWebsiteTitle = tvItemWebsiteTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static WebsiteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebsiteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebsiteItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException even when every child exists. It sits inside the block but never breaks
      // out of it.
      CardView cardRoot = (CardView) rootView;

      id = R.id.cv_item_website_title;
      CardView cvItemWebsiteTitle = rootView.findViewById(id);
      if (cvItemWebsiteTitle == null) {
        break missingId;
      }

      id = R.id.switch_item_website;
      // Typed as android.widget.Switch, so a view of any other class under switch_item_website
      // throws ClassCastException at this assignment instead of the block's NullPointerException.
      Switch switchItemWebsite = rootView.findViewById(id);
      if (switchItemWebsite == null) {
        break missingId;
      }

      id = R.id.tv_item_website_content;
      TextView tvItemWebsiteContent = rootView.findViewById(id);
      if (tvItemWebsiteContent == null) {
        break missingId;
      }

      id = R.id.tv_item_website_title;
      TextView tvItemWebsiteTitle = rootView.findViewById(id);
      if (tvItemWebsiteTitle == null) {
        break missingId;
      }

      // Passing the cast root twice fills both root and cardRoot with one reference.
      return new WebsiteItemBinding(cardRoot, cardRoot, cvItemWebsiteTitle, switchItemWebsite,
          tvItemWebsiteContent, tvItemWebsiteTitle);
    }
    // Reached only through a break, when id still holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
