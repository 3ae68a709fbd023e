/*
 * Binds the view_app_icon_group layout: a ConstraintLayout root with four numbered icons, one
 * single icon and one single text. The inflate overloads inflate the layout and pass the root to
 * bind. bind checks all six children in order and throws on the first one that is missing. The
 * private constructor then stores them in public final fields.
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

public final class ViewAppIconGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * icon1 through icon4 map in order to the ids iv_1 through iv_4.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  /**
   * Bound from iv_single and tv_single; both are required, like the four numbered icons.
   */
  @NonNull
  public final ImageView singleIcon;

  @NonNull
  public final TextView singleText;

  private ViewAppIconGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4,
      @NonNull ImageView singleIcon, @NonNull TextView singleText) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.singleIcon = singleIcon;
    this.singleText = singleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppIconGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppIconGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root of the group is returned rather than the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_app_icon_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppIconGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups follow field order and stop at the first miss: if iv_1 through iv_3 are found but
    // iv_4 is not, id holds iv_4's id and the message names it.
    missingId: {
      id = R.id.iv_1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView icon4 = rootView.findViewById(id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.iv_single;
      ImageView singleIcon = rootView.findViewById(id);
      if (singleIcon == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView singleText = rootView.findViewById(id);
      if (singleText == null) {
        break missingId;
      }

      // The root is cast only once all six children are found, so a root of the wrong class fails
      // here with ClassCastException.
      return new ViewAppIconGroupBinding((ConstraintLayout) rootView, icon1, icon2, icon3, icon4,
          singleIcon, singleText);
    }
    // getResourceName turns the id left by the failed step into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
