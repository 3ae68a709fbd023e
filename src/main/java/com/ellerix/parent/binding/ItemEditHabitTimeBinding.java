/*
 * Binds the item_edit_habit_time layout, a CardView holding a delete ImageView and a time
 * TextView, to typed fields. inflate builds the tree and passes its root to bind. bind finds both
 * children by id and either returns the binding or throws naming the first missing id.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ItemEditHabitTimeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivItemDelete;

  @NonNull
  public final TextView tvItemTime;

  private ItemEditHabitTimeBinding(@NonNull CardView rootView, @NonNull ImageView ivItemDelete,
      @NonNull TextView tvItemTime) {
    this.rootView = rootView;
    this.ivItemDelete = ivItemDelete;
    this.tvItemTime = tvItemTime;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditHabitTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditHabitTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent with attachToParent false gives the card the parent's layout params while leaving
    // attachment to the caller.
    View root = inflater.inflate(R.layout.item_edit_habit_time, parent, false);
    // Attaching requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditHabitTimeBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    // iv_item_delete is checked before tv_item_time, so it is the one reported if both are
    // missing.
    missingId: {
      id = R.id.iv_item_delete;
      ImageView ivItemDelete = rootView.findViewById(id);
      if (ivItemDelete == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = rootView.findViewById(id);
      if (tvItemTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; another type throws ClassCastException.
      return new ItemEditHabitTimeBinding((CardView) rootView, ivItemDelete, tvItemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
