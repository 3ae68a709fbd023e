/*
 * Gives typed access to the views of the activity_app_blocker_time layout. Either inflate overload
 * creates the view tree and hands its root to bind. bind looks up each child by ID in a fixed
 * order, wraps the included header in its own ContentBackBinding and passes everything to the
 * private constructor. The result is a holder whose fields are all final and set once, so callers
 * read views from it but cannot replace them. If any looked-up view is absent, bind throws instead
 * of returning a partly filled object.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot(). The public fields
 * mirror the lookups in bind, but their names differ from the resource IDs they come from; for
 * example, deleteButton is filled from btn_block_time_delete.
 */
public final class ActivityAppBlockerTimeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout quickLayout;

  @NonNull
  public final ConstraintLayout lockLayout;

  /**
   * Holds a nested binding rather than a view: bind finds the include_head view and passes it to
   * ContentBackBinding.bind, so the header's children are reached through this object's own
   * fields.
   */
  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Switch quickSwitch;

  @NonNull
  public final Switch lockSwitch;

  @NonNull
  public final TextView allowQuickText;

  @NonNull
  public final TextView categoryNameText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView quickText;

  @NonNull
  public final TextView quickStateText;

  @NonNull
  public final TextView weekQuickText;

  @NonNull
  public final View deleteMask;

  /**
   * Private, so instances come only from bind. Many parameters share a type (six TextViews, three
   * ConstraintLayouts, two Switches, two ImageViews), so the compiler cannot catch swapped
   * arguments, and the order here must match the call in bind exactly.
   */
  private ActivityAppBlockerTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deleteButton, @NonNull CheckBox selectAll,
      @NonNull ConstraintLayout emptyLayout, @NonNull ConstraintLayout quickLayout,
      @NonNull ConstraintLayout lockLayout, @NonNull ContentBackBinding includeHead,
      @NonNull ImageView addButton, @NonNull ImageView emptyImage,
      @NonNull LinearLayout deleteLayout, @NonNull RecyclerView recyclerView,
      @NonNull Switch quickSwitch, @NonNull Switch lockSwitch, @NonNull TextView allowQuickText,
      @NonNull TextView categoryNameText, @NonNull TextView emptyText, @NonNull TextView quickText,
      @NonNull TextView quickStateText, @NonNull TextView weekQuickText,
      @NonNull View deleteMask) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.selectAll = selectAll;
    this.emptyLayout = emptyLayout;
    this.quickLayout = quickLayout;
    this.lockLayout = lockLayout;
    this.includeHead = includeHead;
    this.addButton = addButton;
    this.emptyImage = emptyImage;
    this.deleteLayout = deleteLayout;
    this.recyclerView = recyclerView;
    this.quickSwitch = quickSwitch;
    this.lockSwitch = lockSwitch;
    this.allowQuickText = allowQuickText;
    this.categoryNameText = categoryNameText;
    this.emptyText = emptyText;
    this.quickText = quickText;
    this.quickStateText = quickStateText;
    this.weekQuickText = weekQuickText;
    this.deleteMask = deleteMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent, so the root's layout attributes from the XML
   * are not turned into layout parameters until some container adds it.
   */
  @NonNull
  public static ActivityAppBlockerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBlockerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is kept false here and done by hand below, so the inflated root, not the parent,
    // is what reaches bind.
    View root = inflater.inflate(R.layout.activity_app_blocker_time, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBlockerTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the ID of the most recent lookup, so when a check breaks out of this labeled
    // block, id names the view that failed. Lookups stop at the first miss: if both
    // cb_block_time_select_all and rv_block_time_list are absent, only cb_block_time_select_all is
    // reported because it is checked earlier.
    missingId: {
      id = R.id.btn_block_time_delete;
      Button btnBlockTimeDelete = rootView.findViewById(id);
      if (btnBlockTimeDelete == null) {
        break missingId;
      }

      id = R.id.cb_block_time_select_all;
      CheckBox cbBlockTimeSelectAll = rootView.findViewById(id);
      if (cbBlockTimeSelectAll == null) {
        break missingId;
      }

      id = R.id.cl_block_time_empty;
      ConstraintLayout clBlockTimeEmpty = rootView.findViewById(id);
      if (clBlockTimeEmpty == null) {
        break missingId;
      }

      id = R.id.cl_block_time_item_quick;
      ConstraintLayout clBlockTimeItemQuick = rootView.findViewById(id);
      if (clBlockTimeItemQuick == null) {
        break missingId;
      }

      id = R.id.cl_block_time_lock_monitor;
      ConstraintLayout clBlockTimeLockMonitor = rootView.findViewById(id);
      if (clBlockTimeLockMonitor == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The include is null-checked like any other view first, so only a found view is handed to
      // ContentBackBinding.bind.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.iv_block_time_add;
      ImageView ivBlockTimeAdd = rootView.findViewById(id);
      if (ivBlockTimeAdd == null) {
        break missingId;
      }

      id = R.id.iv_block_time_empty;
      ImageView ivBlockTimeEmpty = rootView.findViewById(id);
      if (ivBlockTimeEmpty == null) {
        break missingId;
      }

      id = R.id.ll_block_time_delete;
      LinearLayout llBlockTimeDelete = rootView.findViewById(id);
      if (llBlockTimeDelete == null) {
        break missingId;
      }

      id = R.id.rv_block_time_list;
      RecyclerView rvBlockTimeList = rootView.findViewById(id);
      if (rvBlockTimeList == null) {
        break missingId;
      }

      id = R.id.switch_block_time_item_quick_monitor;
      Switch switchBlockTimeItemQuickMonitor = rootView.findViewById(id);
      if (switchBlockTimeItemQuickMonitor == null) {
        break missingId;
      }

      id = R.id.switch_block_time_monitor_lock;
      Switch switchBlockTimeMonitorLock = rootView.findViewById(id);
      if (switchBlockTimeMonitorLock == null) {
        break missingId;
      }

      id = R.id.tv_block_time_allow_item_quick;
      TextView tvBlockTimeAllowItemQuick = rootView.findViewById(id);
      if (tvBlockTimeAllowItemQuick == null) {
        break missingId;
      }

      id = R.id.tv_block_time_category_name;
      TextView tvBlockTimeCategoryName = rootView.findViewById(id);
      if (tvBlockTimeCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_block_time_empty;
      TextView tvBlockTimeEmpty = rootView.findViewById(id);
      if (tvBlockTimeEmpty == null) {
        break missingId;
      }

      id = R.id.tv_block_time_item_quick;
      TextView tvBlockTimeItemQuick = rootView.findViewById(id);
      if (tvBlockTimeItemQuick == null) {
        break missingId;
      }

      id = R.id.tv_block_time_item_quick_state;
      TextView tvBlockTimeItemQuickState = rootView.findViewById(id);
      if (tvBlockTimeItemQuickState == null) {
        break missingId;
      }

      id = R.id.tv_block_time_week_item_quick;
      TextView tvBlockTimeWeekItemQuick = rootView.findViewById(id);
      if (tvBlockTimeWeekItemQuick == null) {
        break missingId;
      }

      id = R.id.view_block_time_delete_mask;
      View viewBlockTimeDeleteMask = rootView.findViewById(id);
      if (viewBlockTimeDeleteMask == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout root is a
      // ConstraintLayout; calling bind on any other kind of root throws ClassCastException here.
      return new ActivityAppBlockerTimeBinding((ConstraintLayout) rootView, btnBlockTimeDelete,
          cbBlockTimeSelectAll, clBlockTimeEmpty, clBlockTimeItemQuick, clBlockTimeLockMonitor,
          binding_includeHead, ivBlockTimeAdd, ivBlockTimeEmpty, llBlockTimeDelete, rvBlockTimeList,
          switchBlockTimeItemQuickMonitor, switchBlockTimeMonitorLock, tvBlockTimeAllowItemQuick,
          tvBlockTimeCategoryName, tvBlockTimeEmpty, tvBlockTimeItemQuick,
          tvBlockTimeItemQuickState, tvBlockTimeWeekItemQuick, viewBlockTimeDeleteMask);
    }
    // Runs only after a break and turns the numeric ID into its resource name for the message. The
    // block label and this local variable share the name missingId, but Java keeps labels and
    // variables in separate namespaces, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
