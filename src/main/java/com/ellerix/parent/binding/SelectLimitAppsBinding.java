/*
 * Exposes the six required views of the fragment_select_limit_apps layout: a Button, a
 * CheckedBoxButton, an inner ConstraintLayout, a RecyclerView, a TextView and a plain View.
 * inflate builds the layout and gives its root to bind, which fetches each child by id in a fixed
 * order. bind returns a full binding or throws naming the first missing id. The root is reached
 * only through getRoot.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;

import androidx.viewbinding.ViewBinding;

public final class SelectLimitAppsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final Button nextButton;

  /**
   * CheckedBoxButton comes from com.ellerix.common; the view at cbb_select_all must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final CheckedBoxButton selectAllButton;

  /**
   * A ConstraintLayout found under id rl, held separately from root, which is exposed only through
   * getRoot.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout container;

  @androidx.annotation.NonNull
  public final RecyclerView appList;

  @androidx.annotation.NonNull
  public final TextView groupName;

  /**
   * Bound only as View, so any view type at view_cbb_hit satisfies the lookup.
   */
  @androidx.annotation.NonNull
  public final View hitArea;

  /**
   * Private; bind supplies each argument only after its lookup returned non-null.
   */
  private SelectLimitAppsBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull Button nextButton,
      @androidx.annotation.NonNull CheckedBoxButton selectAllButton,
      @androidx.annotation.NonNull ConstraintLayout container, @androidx.annotation.NonNull RecyclerView appList,
      @androidx.annotation.NonNull TextView groupName, @androidx.annotation.NonNull View hitArea) {
    this.root = root;
    this.nextButton = nextButton;
    this.selectAllButton = selectAllButton;
    this.container = container;
    this.appList = appList;
    this.groupName = groupName;
    this.hitArea = hitArea;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static SelectLimitAppsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SelectLimitAppsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind casts; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_select_limit_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SelectLimitAppsBinding bind(@androidx.annotation.NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing view; if rl is absent, id is R.id.rl and rv_apps,
    // tv_installed_app_group_name and view_cbb_hit are never searched.
    missingId: {
      id = R.id.btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.cbb_select_all;
      CheckedBoxButton selectAllButton = rootView.findViewById(id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.rl;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView appList = rootView.findViewById(id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.tv_installed_app_group_name;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.view_cbb_hit;
      View hitArea = rootView.findViewById(id);
      if (hitArea == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SelectLimitAppsBinding((ConstraintLayout) rootView, nextButton, selectAllButton,
          container, appList, groupName, hitArea);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
