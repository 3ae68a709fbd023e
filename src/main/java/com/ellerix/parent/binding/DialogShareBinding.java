/*
 * Binds the views of the dialog_share layout. inflate builds the tree and passes its root to bind,
 * which fetches seven required children by id: a ConstraintLayout Flow helper, five item
 * containers and the poster image. Binding succeeds only if every lookup returns a view. Otherwise
 * a NullPointerException names the first id, in lookup order, that was absent. The constructor
 * stores the views as final fields, and the root stays private behind getRoot.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class DialogShareBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the given view to ConstraintLayout before it is stored
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout circleItem;

  @NonNull
  public final Flow flow;

  @NonNull
  public final LinearLayout linkItem;

  @NonNull
  public final LinearLayout qqItem;

  @NonNull
  public final LinearLayout saveItem;

  @NonNull
  public final LinearLayout weixinItem;

  @NonNull
  public final ImageView posterImage;

  private DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout circleItem,
      @NonNull Flow flow, @NonNull LinearLayout linkItem, @NonNull LinearLayout qqItem,
      @NonNull LinearLayout saveItem, @NonNull LinearLayout weixinItem, @NonNull ImageView posterImage) {
    this.rootView = rootView;
    this.circleItem = circleItem;
    this.flow = flow;
    this.linkItem = linkItem;
    this.qqItem = qqItem;
    this.saveItem = saveItem;
    this.weixinItem = weixinItem;
    this.posterImage = posterImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater here. addView attaches the root
    // afterwards, so a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run flow first, then the five items, then the poster. The first null breaks out
    // while id still holds that id. For example, if item_circle and item_link are present but
    // item_qq is missing, id equals R.id.item_qq when the block exits, and no later id is checked.
    missingId: {
      id = R.id.flow;
      Flow flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.item_circle;
      LinearLayout circleItem = rootView.findViewById(id);
      if (circleItem == null) {
        break missingId;
      }

      id = R.id.item_link;
      LinearLayout linkItem = rootView.findViewById(id);
      if (linkItem == null) {
        break missingId;
      }

      id = R.id.item_qq;
      LinearLayout qqItem = rootView.findViewById(id);
      if (qqItem == null) {
        break missingId;
      }

      id = R.id.item_save;
      LinearLayout saveItem = rootView.findViewById(id);
      if (saveItem == null) {
        break missingId;
      }

      id = R.id.item_weixin;
      LinearLayout weixinItem = rootView.findViewById(id);
      if (weixinItem == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView posterImage = rootView.findViewById(id);
      if (posterImage == null) {
        break missingId;
      }

      return new DialogShareBinding((ConstraintLayout) rootView, circleItem, flow, linkItem,
          qqItem, saveItem, weixinItem, posterImage);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
