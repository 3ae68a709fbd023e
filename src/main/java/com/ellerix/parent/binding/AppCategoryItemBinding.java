/*
 * Binds the views of the item_app_category layout so callers reach them as fields instead of
 * calling findViewById again and again. The layout is a ConstraintLayout holding two images and a
 * text. Either inflate overload creates the layout and hands its root to bind, which looks up each
 * required child in turn and builds the instance. bind can also be called directly on a view
 * inflated elsewhere. The icon and the name are each exposed under two fields that point at the
 * same view object.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.parent.R;

import androidx.viewbinding.ViewBinding;

public final class AppCategoryItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final ImageView categoryIcon;

  @androidx.annotation.NonNull
  public final ImageView arrowIcon;

  @androidx.annotation.NonNull
  public final TextView categoryName;


  /** The same views under the names the screens use. */
  @androidx.annotation.NonNull
  public final TextView tvItemAppCategory;

  @androidx.annotation.NonNull
  public final ImageView ivItemAppCategory;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field is ever
   * null.
   */
  private AppCategoryItemBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull ImageView categoryIcon, @androidx.annotation.NonNull ImageView arrowIcon,
      @androidx.annotation.NonNull TextView categoryName) {
    this.root = root;
    this.categoryIcon = categoryIcon;
    this.arrowIcon = arrowIcon;
    this.categoryName = categoryName;
    // The alias fields receive the same references, so text set through tvItemAppCategory appears
    // in categoryName too, with no extra lookup.
    this.tvItemAppCategory = categoryName;
    this.ivItemAppCategory = categoryIcon;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static AppCategoryItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AppCategoryItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent, which
    // bind needs; the parent still supplies layout params. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_app_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AppCategoryItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break skips the constructor and falls to the error path with id still holding the view
    // that was not found; if the arrow lookup fails, id is iv_item_app_category_arrow and
    // tv_item_app_category is never searched.
    missingId: {
      id = R.id.iv_item_app_category;
      ImageView categoryIcon = rootView.findViewById(id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_app_category_arrow;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_app_category;
      TextView categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new AppCategoryItemBinding((ConstraintLayout) rootView, categoryIcon, arrowIcon,
          categoryName);
    }
    // getResourceName yields the full package:type/name form, so the message names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
