/*
 * Binds the views of the activity_task_list layout to non-null fields: a RedDotTabLayout and a
 * SlideableViewPager from this app's views package, a Button, a CheckBox, a nested
 * ConstraintLayout, a TextView, a plain View and an included header. inflate creates the layout
 * and passes its root to bind. bind checks the eight ids in order and returns an instance only if
 * all of them exist; otherwise it throws with the first missing id's resource name.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;
import com.ellerix.parent.views.RedDotTabLayout;
import com.ellerix.parent.views.SlideableViewPager;

public final class TaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final RedDotTabLayout tabLayout;

  @NonNull
  public final TextView tvSelectNum;

  @NonNull
  public final View viewMask;

  @NonNull
  public final SlideableViewPager viewPager;

  /**
   * Reached only from bind, so every argument has already been found and is non-null; the stored
   * fields never change afterwards.
   */
  private TaskListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSelectAll,
      @NonNull CheckBox cbSelectAll, @NonNull ConstraintLayout clDelete,
      @NonNull ContentBackBinding includeHead, @NonNull RedDotTabLayout tabLayout,
      @NonNull TextView tvSelectNum, @NonNull View viewMask, @NonNull SlideableViewPager viewPager) {
    this.rootView = rootView;
    this.btnSelectAll = btnSelectAll;
    this.cbSelectAll = cbSelectAll;
    this.clDelete = clDelete;
    this.includeHead = includeHead;
    this.tabLayout = tabLayout;
    this.tvSelectNum = tvSelectNum;
    this.viewMask = viewMask;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root. A given parent
    // only shapes its LayoutParams until addView attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If view_mask is absent, the checks for the first six ids pass, id becomes R.id.view_mask,
    // and the error names view_mask even when view_pager is missing too.
    missingId: {
      id = R.id.btn_select_all;
      Button btnSelectAll = rootView.findViewById(id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cl_delete;
      ConstraintLayout clDelete = rootView.findViewById(id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The header view is converted to its own binding here, so includeHead exposes the header's
      // fields rather than a raw View.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.tab_layout;
      RedDotTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = rootView.findViewById(id);
      if (tvSelectNum == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SlideableViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, so it must itself be a ConstraintLayout; a different root type fails
      // with ClassCastException instead of the missing-view error.
      return new TaskListBinding((ConstraintLayout) rootView, btnSelectAll, cbSelectAll, clDelete, binding_includeHead, tabLayout, tvSelectNum, viewMask, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
