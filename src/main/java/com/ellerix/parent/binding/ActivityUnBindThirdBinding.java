/*
 * Holds typed references to the logo image and four text views of the activity_un_bind_third
 * layout, rooted at a ConstraintLayout. inflate builds the tree and calls bind, which looks the
 * views up in the order iv_logo, tv_cancel, tv_unbind, tv_unbind_desc, tv_unbind_title. bind
 * throws naming the first one missing and constructs the binding only when all five are found.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ActivityUnBindThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView unbindDescText;

  @NonNull
  public final TextView unbindText;

  @NonNull
  public final TextView unbindTitleText;

  /**
   * Parameters come in lookup order, which differs from the field declaration order; the
   * assignments match them by name, so callers must keep this argument order.
   */
  private ActivityUnBindThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoImage, @NonNull TextView cancelText, @NonNull TextView unbindText,
      @NonNull TextView unbindDescText, @NonNull TextView unbindTitleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.logoImage = logoImage;
    this.unbindDescText = unbindDescText;
    this.unbindText = unbindText;
    this.unbindTitleText = unbindTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnBindThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnBindThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView attaches the root when asked and requires a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_un_bind_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnBindThirdBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error below.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView unbindText = rootView.findViewById(id);
      if (unbindText == null) {
        break missingId;
      }

      id = R.id.tv_unbind_desc;
      TextView unbindDescText = rootView.findViewById(id);
      if (unbindDescText == null) {
        break missingId;
      }

      id = R.id.tv_unbind_title;
      TextView unbindTitleText = rootView.findViewById(id);
      if (unbindTitleText == null) {
        break missingId;
      }

      // Argument order here must match the constructor signature: logo first, then cancel, unbind,
      // description, title.
      return new ActivityUnBindThirdBinding((ConstraintLayout) rootView, logoImage, cancelText,
          unbindText, unbindDescText, unbindTitleText);
    }
    // id still holds the last id tried, which is the one whose lookup returned null, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
