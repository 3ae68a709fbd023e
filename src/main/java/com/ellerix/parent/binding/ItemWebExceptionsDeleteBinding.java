/*
 * Gives typed access to item_web_exceptions_delete under a LinearLayout root: an ImageView, a
 * CheckedBoxButton held as tvDelete, and a TextView tvHost. The inflate overloads create the row's
 * tree and pass it to bind. bind checks item_im, tv_delete and tv_host in that order. It either
 * returns a binding with all three or throws a NullPointerException naming the first missing id.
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

import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;

public final class ItemWebExceptionsDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIm;

  /**
   * Typed as CheckedBoxButton, so the cast in bind fails with ClassCastException if the tv_delete
   * view in the layout is a different class.
   */
  @NonNull
  public final CheckedBoxButton tvDelete;

  @NonNull
  public final TextView tvHost;

  private ItemWebExceptionsDeleteBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIm,
      @NonNull CheckedBoxButton tvDelete, @NonNull TextView tvHost) {
    this.rootView = rootView;
    this.itemIm = itemIm;
    this.tvDelete = tvDelete;
    this.tvHost = tvHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebExceptionsDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebExceptionsDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_web_exceptions_delete, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. parent must then be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebExceptionsDeleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below names the first missing view.
    int id;
    missingId: {
      id = R.id.item_im;
      ImageView itemIm = (ImageView) rootView.findViewById(id);
      if (itemIm == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      CheckedBoxButton tvDelete = (CheckedBoxButton) rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_host;
      TextView tvHost = (TextView) rootView.findViewById(id);
      if (tvHost == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ItemWebExceptionsDeleteBinding((LinearLayout) rootView, itemIm, tvDelete, tvHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
