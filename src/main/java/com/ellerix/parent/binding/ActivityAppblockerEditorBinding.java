/*
 * Holds typed references to the views of the activity_appblocker_editor layout, so callers reach
 * them through fields instead of repeated lookups. Both inflate overloads inflate that layout and
 * pass its root to bind. bind finds each required child by id, wraps the included header in a
 * ContentBackBinding and builds the instance, while getRoot returns the LinearLayout root. A
 * missing child makes bind throw, so every field of a constructed instance is non-null.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class ActivityAppblockerEditorBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a layout whose root is another class fails
   * with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button save;

  @NonNull
  public final EditText categoryName;

  /**
   * Holds a nested binding rather than a raw view; bind builds it by calling
   * ContentBackBinding.bind on the view found under include_head.
   */
  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final ImageView addCategory;

  @NonNull
  public final ImageView fold;

  @NonNull
  public final RecyclerView appIconList;

  private ActivityAppblockerEditorBinding(@NonNull LinearLayout rootView, @NonNull Button save,
      @NonNull EditText categoryName, @NonNull ContentBackBinding includeHead,
      @NonNull ImageView addCategory, @NonNull ImageView fold,
      @NonNull RecyclerView appIconList) {
    this.rootView = rootView;
    this.save = save;
    this.categoryName = categoryName;
    this.includeHead = includeHead;
    this.addCategory = addCategory;
    this.fold = fold;
    this.appIconList = appIconList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppblockerEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppblockerEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than the parent,
    // while the parent still supplies layout parameters; attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_appblocker_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppblockerEditorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Checks run in field order and the first missing id ends the block: if btn_save is found but
    // et_category_name is not, id still holds et_category_name's id and the message names that
    // resource.
    missingId: {
      id = R.id.btn_save;
      Button save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.et_category_name;
      EditText categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // Runs only after the include_head view has passed its null check, so the header binding is
      // always built from a real view.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.iv_add_category;
      ImageView addCategory = rootView.findViewById(id);
      if (addCategory == null) {
        break missingId;
      }

      id = R.id.iv_fold;
      ImageView fold = rootView.findViewById(id);
      if (fold == null) {
        break missingId;
      }

      id = R.id.rv_add_app_icon;
      RecyclerView appIconList = rootView.findViewById(id);
      if (appIconList == null) {
        break missingId;
      }

      return new ActivityAppblockerEditorBinding((LinearLayout) rootView, save, categoryName,
          binding_includeHead, addCategory, fold, appIconList);
    }
    // Reached only through a break; the resource name turns the numeric id into readable text for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
