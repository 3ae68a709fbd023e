/*
 * Gives typed access to the five required child views of the item_encourage_task_item layout: an
 * image, three texts and a plain View. The inflate overloads create the layout and pass its root
 * to bind. bind looks each child up by id and either returns a complete binding or throws for the
 * first missing one. bind can also wrap a view that was already inflated elsewhere.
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

public final class EncourageTaskItemBinding2 implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final ImageView deleteIcon;

  @androidx.annotation.NonNull
  public final TextView durationText;

  @androidx.annotation.NonNull
  public final TextView numText;

  @androidx.annotation.NonNull
  public final TextView rangeText;

  @androidx.annotation.NonNull
  public final View lineView;

  /**
   * Called only from bind, once all five lookups have returned non-null views.
   */
  private EncourageTaskItemBinding2(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull ImageView deleteIcon, @androidx.annotation.NonNull TextView durationText,
      @androidx.annotation.NonNull TextView numText, @androidx.annotation.NonNull TextView rangeText,
      @androidx.annotation.NonNull View lineView) {
    this.root = root;
    this.deleteIcon = deleteIcon;
    this.durationText = durationText;
    this.numText = numText;
    this.rangeText = rangeText;
    this.lineView = lineView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static EncourageTaskItemBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EncourageTaskItemBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts. Attaching
    // is done by addView afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_encourage_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EncourageTaskItemBinding2 bind(@androidx.annotation.NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out here with id naming it; a missing tv_num leaves id at
    // R.id.tv_num, and tv_range and view_line are not searched.
    missingId: {
      id = R.id.iv_delete;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      // If tv_duration belongs to a view that is not a TextView, this assignment throws
      // ClassCastException rather than reaching the missing-view path.
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView rangeText = rootView.findViewById(id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Kept as a plain View, so any view type with the view_line id satisfies the lookup.
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new EncourageTaskItemBinding2((ConstraintLayout) rootView, deleteIcon, durationText,
          numText, rangeText, lineView);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
