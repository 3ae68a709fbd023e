/*
 * Holds typed references to the item_message_recommend layout: an inner content container, a main
 * image, time and title texts, and two plain views named mask and red dot. inflate inflates the
 * layout and passes its root to bind. bind finds each child by id in order and either builds the
 * binding or throws a NullPointerException naming the first missing id.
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

public final class ItemMessageRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A child found by the id cl_content, so it is a separate object from root even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so bind accepts any view type under view_mask; the same holds for
   * viewRedDot.
   */
  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewRedDot;

  private ItemMessageRecommendBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivMain, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View viewMask, @NonNull View viewRedDot) {
    this.root = root;
    this.clContent = clContent;
    this.ivMain = ivMain;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewMask = viewMask;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMessageRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this item's root; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.item_message_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageRecommendBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out with id still set to that lookup's id, which the code after the
    // block turns into a resource name.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = rootView.findViewById(id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      View viewRedDot = rootView.findViewById(id);
      if (viewRedDot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException; clContent is
      // passed as found, not cast from the root.
      return new ItemMessageRecommendBinding((ConstraintLayout) rootView, clContent, ivMain,
          tvTime, tvTitle, viewMask, viewRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
