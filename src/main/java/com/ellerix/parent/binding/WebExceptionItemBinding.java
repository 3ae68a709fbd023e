/*
 * Binds one row of the web-exception list: an icon, a CheckedBoxButton used as the delete control,
 * and a text for the host. inflate builds the row and passes it to bind, which finds the three
 * required ids in order and throws on the first one that is absent. The root is a LinearLayout
 * that callers get back from getRoot.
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

public final class WebExceptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Although the id is tv_delete, the view must be a CheckedBoxButton, or the assignment from
   * findViewById throws ClassCastException.
   */
  @NonNull
  public final CheckedBoxButton deleteButton;

  @NonNull
  public final TextView hostText;

  private WebExceptionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIcon,
      @NonNull CheckedBoxButton deleteButton, @NonNull TextView hostText) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.deleteButton = deleteButton;
    this.hostText = hostText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebExceptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebExceptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_web_exceptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebExceptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_im;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      // The declared type, not the id, decides what this lookup accepts; a plain TextView at
      // tv_delete is found but fails the assignment.
      CheckedBoxButton deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.tv_host;
      TextView hostText = rootView.findViewById(id);
      if (hostText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new WebExceptionItemBinding((LinearLayout) rootView, itemIcon, deleteButton, hostText);
    }
    // Reports the first missing id in the order item_im, tv_delete, tv_host.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
