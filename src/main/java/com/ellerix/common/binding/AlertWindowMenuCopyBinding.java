/*
 * Binds the alert_window_menu_copy layout: inflate creates the view tree, and bind finds the one
 * required ImageButton under a RelativeLayout root and keeps both.
 */
package com.ellerix.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.R;

public final class AlertWindowMenuCopyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageButton imageButton;

  private AlertWindowMenuCopyBinding(@NonNull RelativeLayout root, @NonNull ImageButton imageButton) {
    this.root = root;
    this.imageButton = imageButton;
  }

  @NonNull
  public static AlertWindowMenuCopyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds the success path; a failed lookup breaks out with id still set to
    // the view it was seeking, so the code after the block can name that view in the
    // NullPointerException.
    missingId: {
      id = R.id.alert_window_imagebtn;
      ImageButton imageButton = (ImageButton) rootView.findViewById(id);
      if (imageButton == null) {
        break missingId;
      }

      return new AlertWindowMenuCopyBinding((RelativeLayout) rootView, imageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AlertWindowMenuCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertWindowMenuCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind to cast; parent
    // only supplies layout params, and attaching by addView needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_window_menu_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
