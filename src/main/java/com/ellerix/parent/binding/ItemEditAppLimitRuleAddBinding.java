/*
 * Binds the item_edit_app_limit_rule_add layout, whose ConstraintLayout root doubles as the
 * container field. The inflate overloads inflate the layout and pass the root to bind. bind casts
 * the root, looks up the icon and title by id and builds the instance. The constructor copies each
 * view into a second, aliased field as well, so either name reaches the same object.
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

public final class ItemEditAppLimitRuleAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind passes the root itself, so container and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView addTitle;


  /** The same views under the names the screens use. */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvAddTitle;

  /**
   * Each alias gets the same argument as its counterpart, and all the fields are final, so a pair
   * can never point at different views.
   */
  private ItemEditAppLimitRuleAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView addIcon, @NonNull TextView addTitle) {
    this.rootView = rootView;
    this.container = container;
    this.addIcon = addIcon;
    this.addTitle = addTitle;
    this.clItem = container;
    this.ivAdd = addIcon;
    this.tvAddTitle = addTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditAppLimitRuleAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditAppLimitRuleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned rather than the parent; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_app_limit_rule_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditAppLimitRuleAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast runs before any id is tried, so a root that is not a ConstraintLayout throws
      // ClassCastException first, and the missing-view message can only name iv_add or
      // tv_add_title.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_add;
      ImageView addIcon = rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.tv_add_title;
      TextView addTitle = rootView.findViewById(id);
      if (addTitle == null) {
        break missingId;
      }

      return new ItemEditAppLimitRuleAddBinding((ConstraintLayout) rootView, container, addIcon,
          addTitle);
    }
    // id holds whichever of the two lookups failed, and its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
