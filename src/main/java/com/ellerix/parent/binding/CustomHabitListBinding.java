/*
 * Holds the seven required views of the fragment_custom_habit_list layout: a button, a checkbox, a
 * nested ConstraintLayout, two FrameLayouts, a RecyclerView and a plain View. inflate builds the
 * layout and passes its root to bind, which fetches each child by id in a fixed order. bind then
 * either returns a filled instance or throws naming the first id it could not find. The fields are
 * final and set once, so a binding always refers to the views of the single layout it was built
 * from.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.parent.R;

import androidx.viewbinding.ViewBinding;

public final class CustomHabitListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final Button deleteButton;

  @androidx.annotation.NonNull
  public final CheckBox selectAllCheckBox;

  @androidx.annotation.NonNull
  public final ConstraintLayout selectLayout;

  @androidx.annotation.NonNull
  public final FrameLayout addCard;

  @androidx.annotation.NonNull
  public final FrameLayout addFrame;

  @androidx.annotation.NonNull
  public final RecyclerView listView;

  @androidx.annotation.NonNull
  public final View selectAllRow;

  /**
   * Private so that every instance comes from bind, which has already checked all seven views for
   * null.
   */
  private CustomHabitListBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull Button deleteButton,
      @androidx.annotation.NonNull CheckBox selectAllCheckBox,
      @androidx.annotation.NonNull ConstraintLayout selectLayout, @androidx.annotation.NonNull FrameLayout addCard,
      @androidx.annotation.NonNull FrameLayout addFrame, @androidx.annotation.NonNull RecyclerView listView,
      @androidx.annotation.NonNull View selectAllRow) {
    this.root = root;
    this.deleteButton = deleteButton;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectLayout = selectLayout;
    this.addCard = addCard;
    this.addFrame = addFrame;
    this.listView = listView;
    this.selectAllRow = selectAllRow;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static CustomHabitListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the root then carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CustomHabitListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching makes inflate return the layout root itself,
    // which bind expects; adding it by hand afterwards has the same effect as attaching. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_custom_habit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CustomHabitListBinding bind(@androidx.annotation.NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing view while id still holds that view's id. If cv_add is
    // absent, the message names cv_add and fl_add, rv_list and v_select_all are never looked up.
    missingId: {
      id = R.id.btn_delete;
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      // Typed lookups like this one throw ClassCastException at the assignment if the id belongs
      // to a different kind of view.
      CheckBox selectAllCheckBox = rootView.findViewById(id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.cl_select;
      ConstraintLayout selectLayout = rootView.findViewById(id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.cv_add;
      FrameLayout addCard = rootView.findViewById(id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.fl_add;
      FrameLayout addFrame = rootView.findViewById(id);
      if (addFrame == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // v_select_all is bound as a plain View, so any view type with that id passes, but only View
      // methods are available without a cast.
      id = R.id.v_select_all;
      View selectAllRow = rootView.findViewById(id);
      if (selectAllRow == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new CustomHabitListBinding((ConstraintLayout) rootView, deleteButton, selectAllCheckBox,
          selectLayout, addCard, addFrame, listView, selectAllRow);
    }
    // Reached only through a break above; the exception type is NullPointerException even though
    // the cause is a view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
