/*
 * Binds the content_back header layout, a LinearLayout root holding two ImageViews, a Toolbar and
 * two TextViews. bind looks each child up by id in a fixed order and fails on the first one
 * absent, and inflate feeds freshly inflated views into bind. The constructor then copies the back
 * image, back text, right image and right text into several alias fields, so callers can use
 * whichever name they expect. DialogAbundantBinding reuses bind for its embedded header.
 */
package com.ellerix.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.R;

public final class ContentBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final ImageView igRight;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvContentBackRight;

  /** The same views under the names the screens use: back button, title, right icon, right text. */
  @NonNull
  public final ImageView ivBack, backButton, btnBack, btnLeft, backView;

  @NonNull
  public final TextView tvTitle, titleText, titleView, tv;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvAction;

  private ContentBackBinding(@NonNull LinearLayout root, @NonNull ImageView igBack,
      @NonNull ImageView igRight, @NonNull LinearLayout contentLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvBack, @NonNull TextView tvContentBackRight) {
    this.root = root;
    this.igBack = igBack;
    this.igRight = igRight;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.tvBack = tvBack;
    this.tvContentBackRight = tvContentBackRight;
    // Chained assignment runs right to left, so all five back-button names hold the same igBack
    // reference, and the four title names below all hold tvBack; a change made through one alias
    // is seen through every other.
    this.ivBack = this.backButton = this.btnBack = this.btnLeft = this.backView = igBack;
    this.tvTitle = this.titleText = this.titleView = this.tv = tvBack;
    this.ivRight = igRight;
    this.tvAction = tvContentBackRight;
  }

  @NonNull
  public static ContentBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ig_Back;
      ImageView igBack = (ImageView) rootView.findViewById(id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.ig_Right;
      ImageView igRight = (ImageView) rootView.findViewById(id);
      if (igRight == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child, so it and getRoot() return the same
      // LinearLayout; if the root is another view type, this cast throws ClassCastException
      // partway through the lookups.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = (TextView) rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_content_back_right;
      TextView tvContentBackRight = (TextView) rootView.findViewById(id);
      if (tvContentBackRight == null) {
        break missingId;
      }

      return new ContentBackBinding((LinearLayout) rootView, igBack, igRight, contentLayout,
          toolbar, tvBack, tvContentBackRight);
    }
    // Reached only by a break, so id holds the first view not found, which getResourceName turns
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContentBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
