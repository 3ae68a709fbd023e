/*
 * Binds the dialog_behavior_verification layout: a ConstraintLayout root holding refresh and close
 * ImageViews, an error TextView and a WebView. inflate builds the tree detached and passes it to
 * bind, which checks the four children in order and throws for the first missing one.
 */
package com.ellerix.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.R;

public final class DialogBehaviorVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView icBehaviorRefresh;

  @NonNull
  public final ImageView ivBehaviorClose;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final WebView wvWindow;

  private DialogBehaviorVerificationBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView icBehaviorRefresh, @NonNull ImageView ivBehaviorClose,
      @NonNull TextView tvErrorMessage, @NonNull WebView wvWindow) {
    this.root = root;
    this.icBehaviorRefresh = icBehaviorRefresh;
    this.ivBehaviorClose = ivBehaviorClose;
    this.tvErrorMessage = tvErrorMessage;
    this.wvWindow = wvWindow;
  }

  @NonNull
  public static DialogBehaviorVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_behavior_refresh;
      ImageView icBehaviorRefresh = (ImageView) rootView.findViewById(id);
      if (icBehaviorRefresh == null) {
        break missingId;
      }

      id = R.id.iv_behavior_close;
      ImageView ivBehaviorClose = (ImageView) rootView.findViewById(id);
      if (ivBehaviorClose == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = (TextView) rootView.findViewById(id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.wv_window;
      // The WebView is only located and cast here; no settings are applied and no page is loaded
      // by this binding.
      WebView wvWindow = (WebView) rootView.findViewById(id);
      if (wvWindow == null) {
        break missingId;
      }

      // Reached only when all four lookups return views; the root cast comes last, so a wrongly
      // typed root surfaces as ClassCastException only after every child was found.
      return new DialogBehaviorVerificationBinding((ConstraintLayout) rootView, icBehaviorRefresh,
          ivBehaviorClose, tvErrorMessage, wvWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogBehaviorVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBehaviorVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind expects; parent, when
    // given, only supplies layout params until the optional addView.
    View root = inflater.inflate(R.layout.dialog_behavior_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
