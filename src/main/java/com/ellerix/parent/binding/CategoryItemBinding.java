/*
 * Holds typed references to the child views of the item_category layout, so callers reach them as
 * fields instead of looking them up each time. An instance comes from inflate, which builds the
 * view tree and passes it to bind, or from bind on a tree that already exists. bind resolves each
 * child by id, then either calls the private constructor with all of them or throws, naming the
 * first id it could not find.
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

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clIg;

  @NonNull
  public final ImageView ivCategoryImg;

  @NonNull
  public final ImageView ivIgFour;

  @NonNull
  public final ImageView ivIgOne;

  @NonNull
  public final ImageView ivIgThree;

  @NonNull
  public final ImageView ivIgTwo;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvSetTime;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no instance is ever built
   * with a missing child.
   */
  private CategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clIg,
      @NonNull ImageView ivCategoryImg, @NonNull ImageView ivIgFour, @NonNull ImageView ivIgOne,
      @NonNull ImageView ivIgThree, @NonNull ImageView ivIgTwo, @NonNull TextView tvCategoryName,
      @NonNull TextView tvSetTime) {
    this.rootView = rootView;
    this.clIg = clIg;
    this.ivCategoryImg = ivCategoryImg;
    this.ivIgFour = ivIgFour;
    this.ivIgOne = ivIgOne;
    this.ivIgThree = ivIgThree;
    this.ivIgTwo = ivIgTwo;
    this.tvCategoryName = tvCategoryName;
    this.tvSetTime = tvSetTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, because inflate with true returns the parent
    // instead of the item root, and bind would then search and cast the wrong view; attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first id that is missing is reported.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed, so the
    // return is skipped and the error path reports it; if both iv_ig_one and tv_set_time are
    // absent, iv_ig_one is named because it is checked first.
    missingId: {
      id = R.id.cl_ig;
      ConstraintLayout clIg = (ConstraintLayout) rootView.findViewById(id);
      if (clIg == null) {
        break missingId;
      }

      id = R.id.iv_category_img;
      ImageView ivCategoryImg = (ImageView) rootView.findViewById(id);
      if (ivCategoryImg == null) {
        break missingId;
      }

      id = R.id.iv_ig_four;
      ImageView ivIgFour = (ImageView) rootView.findViewById(id);
      if (ivIgFour == null) {
        break missingId;
      }

      id = R.id.iv_ig_one;
      ImageView ivIgOne = (ImageView) rootView.findViewById(id);
      if (ivIgOne == null) {
        break missingId;
      }

      id = R.id.iv_ig_three;
      ImageView ivIgThree = (ImageView) rootView.findViewById(id);
      if (ivIgThree == null) {
        break missingId;
      }

      id = R.id.iv_ig_two;
      ImageView ivIgTwo = (ImageView) rootView.findViewById(id);
      if (ivIgTwo == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = (TextView) rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_set_time;
      TextView tvSetTime = (TextView) rootView.findViewById(id);
      if (tvSetTime == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new CategoryItemBinding((ConstraintLayout) rootView, clIg, ivCategoryImg, ivIgFour,
          ivIgOne, ivIgThree, ivIgTwo, tvCategoryName, tvSetTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
