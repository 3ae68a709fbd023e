/*
 * Wraps the view_title_bar layout in typed references to its left, centre and right sections, the
 * title texts, the divider and the root. inflate creates the tree unattached, optionally adds it
 * to a parent, and calls bind. bind looks up each child by id in order, and the first null result
 * leads to a NullPointerException naming that id. The root is stored twice, as root and as
 * container, so both fields point to the same LinearLayout.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class TitleBarBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout allLayout;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView rightText;

  /**
   * This is the root view itself, not a separate child. It is set from the cast rootView in bind,
   * so container and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView sonTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout tvName;

  @NonNull
  public final View viewDivider;

  /**
   * Takes 15 parameters: the root, then the views in the order bind resolves them. container sits
   * among them in the same position it takes in bind's sequence.
   */
  private TitleBarBinding2(@NonNull LinearLayout root, @NonNull RelativeLayout allLayout,
      @NonNull ImageView centerImage, @NonNull RelativeLayout centerLayout, @NonNull ImageView leftImage,
      @NonNull RelativeLayout leftLayout, @NonNull TextView leftText, @NonNull ImageView rightImage,
      @NonNull RelativeLayout rightLayout, @NonNull TextView rightText, @NonNull LinearLayout container,
      @NonNull TextView sonTitle, @NonNull TextView title, @NonNull LinearLayout tvName, @NonNull View viewDivider) {
    this.root = root;
    this.allLayout = allLayout;
    this.centerImage = centerImage;
    this.centerLayout = centerLayout;
    this.leftImage = leftImage;
    this.leftLayout = leftLayout;
    this.leftText = leftText;
    this.rightImage = rightImage;
    this.rightLayout = rightLayout;
    this.rightText = rightText;
    this.container = container;
    this.sonTitle = sonTitle;
    this.title = title;
    this.tvName = tvName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TitleBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The tree is inflated unattached so the returned view is always the layout root. That root is
    // the view bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.view_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id behind for the error
    // message after this block.
    missingId: {
      id = R.id.all_layout;
      RelativeLayout allLayout = rootView.findViewById(id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.center_image;
      ImageView centerImage = rootView.findViewById(id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.center_layout;
      RelativeLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      // container is taken straight from rootView without a lookup or null check. It cannot cause
      // a missing-view error, but a root that is not a LinearLayout throws ClassCastException
      // here, before son_title is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.son_title;
      TextView sonTitle = rootView.findViewById(id);
      if (sonTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // tvName is typed as a LinearLayout, so the layout must use a LinearLayout with this id. A
      // TextView with the id would fail with ClassCastException here.
      LinearLayout tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. Both casts act on the same object, so
      // root and container end up equal.
      return new TitleBarBinding2((LinearLayout) rootView, allLayout, centerImage, centerLayout,
          leftImage, leftLayout, leftText, rightImage, rightLayout, rightText, container, sonTitle,
          title, tvName, viewDivider);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName expands it to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
