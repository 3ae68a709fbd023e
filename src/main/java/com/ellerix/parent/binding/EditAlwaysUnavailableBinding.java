/*
 * Binds the views of the activity_edit_always_unavailable layout to typed, non-null fields so
 * callers reach them without their own lookups. Callers either call inflate, which inflates the
 * layout and hands its root to bind, or call bind directly on a root they already hold; the
 * private constructor is reached only through bind. bind looks up each required view by id in a
 * fixed order, wraps the include_head view in a ContentBackBinding, and either returns a fully
 * populated instance or throws, naming the first id it could not find. An instance holds nothing
 * but the view references it stores.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;
import com.ellerix.parent.views.SelectWeekDayView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Holds one reference per required view; every field is final and set once in the constructor, so
 * a freshly inflated layout needs its own instance from bind.
 */
public final class EditAlwaysUnavailableBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root it receives to ConstraintLayout,
   * so that view must be the layout's top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnsure;

  /**
   * cbbAppBlock, cbbAppBlockUnuse and cbbAppBlockUse are typed as AppCompatRadioButton, so the
   * views with these ids must be that type or a subclass, otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatRadioButton cbbAppBlock;

  @NonNull
  public final AppCompatRadioButton cbbAppBlockUnuse;

  @NonNull
  public final AppCompatRadioButton cbbAppBlockUse;

  @NonNull
  public final ConstraintLayout clTime;

  /**
   * Typed as ExpandableLayout from the net.cachapa.expandablelayout library; bind requires both
   * el_app_unuse and el_app_use to exist.
   */
  @NonNull
  public final ExpandableLayout elAppUnuse;

  @NonNull
  public final ExpandableLayout elAppUse;

  /**
   * Holds a binding for the included header layout rather than its root view; bind builds it from
   * the view found at include_head, so the header's views are reached through this field's own
   * members.
   */
  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final View line1;

  @NonNull
  public final View lineEnd;

  @NonNull
  public final RecyclerView rvAppList;

  @NonNull
  public final SelectWeekDayView swdAppUnuse;

  @NonNull
  public final SelectWeekDayView swdAppUse;

  @NonNull
  public final TextView tvAppUnuseCenterLine;

  @NonNull
  public final TextView tvAppUnuseEnd;

  @NonNull
  public final TextView tvAppUnuseStart;

  @NonNull
  public final TextView tvAppUnuseTitle;

  @NonNull
  public final TextView tvAppUnuseTotalTime;

  @NonNull
  public final TextView tvAppUseCenterLine;

  @NonNull
  public final TextView tvAppUseEnd;

  @NonNull
  public final TextView tvAppUseStart;

  @NonNull
  public final TextView tvAppUseTitle;

  @NonNull
  public final TextView tvAppUseTotalTime;

  @NonNull
  public final TextView tvSelectUnusePart;

  @NonNull
  public final TextView tvSelectUnuseful;

  @NonNull
  public final TextView tvSelectUsePart;

  @NonNull
  public final TextView tvTitleApps;

  @NonNull
  public final TextView tvTitleTime;

  /**
   * Private: instances come only from bind, which has already confirmed that every argument is
   * non-null, so nothing is checked here. Many neighbouring parameters share a type (the three
   * radio buttons, the ten app TextViews), so the argument order must match the call in bind
   * exactly, or fields would silently swap.
   */
  private EditAlwaysUnavailableBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEnsure,
      @NonNull AppCompatRadioButton cbbAppBlock, @NonNull AppCompatRadioButton cbbAppBlockUnuse,
      @NonNull AppCompatRadioButton cbbAppBlockUse, @NonNull ConstraintLayout clTime,
      @NonNull ExpandableLayout elAppUnuse, @NonNull ExpandableLayout elAppUse,
      @NonNull ContentBackBinding includeHead, @NonNull View line1, @NonNull View lineEnd,
      @NonNull RecyclerView rvAppList, @NonNull SelectWeekDayView swdAppUnuse,
      @NonNull SelectWeekDayView swdAppUse, @NonNull TextView tvAppUnuseCenterLine, @NonNull TextView tvAppUnuseEnd,
      @NonNull TextView tvAppUnuseStart, @NonNull TextView tvAppUnuseTitle, @NonNull TextView tvAppUnuseTotalTime,
      @NonNull TextView tvAppUseCenterLine, @NonNull TextView tvAppUseEnd, @NonNull TextView tvAppUseStart,
      @NonNull TextView tvAppUseTitle, @NonNull TextView tvAppUseTotalTime, @NonNull TextView tvSelectUnusePart,
      @NonNull TextView tvSelectUnuseful, @NonNull TextView tvSelectUsePart, @NonNull TextView tvTitleApps,
      @NonNull TextView tvTitleTime) {
    this.rootView = rootView;
    this.btnEnsure = btnEnsure;
    this.cbbAppBlock = cbbAppBlock;
    this.cbbAppBlockUnuse = cbbAppBlockUnuse;
    this.cbbAppBlockUse = cbbAppBlockUse;
    this.clTime = clTime;
    this.elAppUnuse = elAppUnuse;
    this.elAppUse = elAppUse;
    this.includeHead = includeHead;
    this.line1 = line1;
    this.lineEnd = lineEnd;
    this.rvAppList = rvAppList;
    this.swdAppUnuse = swdAppUnuse;
    this.swdAppUse = swdAppUse;
    this.tvAppUnuseCenterLine = tvAppUnuseCenterLine;
    this.tvAppUnuseEnd = tvAppUnuseEnd;
    this.tvAppUnuseStart = tvAppUnuseStart;
    this.tvAppUnuseTitle = tvAppUnuseTitle;
    this.tvAppUnuseTotalTime = tvAppUnuseTotalTime;
    this.tvAppUseCenterLine = tvAppUseCenterLine;
    this.tvAppUseEnd = tvAppUseEnd;
    this.tvAppUseStart = tvAppUseStart;
    this.tvAppUseTitle = tvAppUseTitle;
    this.tvAppUseTotalTime = tvAppUseTotalTime;
    this.tvSelectUnusePart = tvSelectUnusePart;
    this.tvSelectUnuseful = tvSelectUnuseful;
    this.tvSelectUsePart = tvSelectUsePart;
    this.tvTitleApps = tvTitleApps;
    this.tvTitleTime = tvTitleTime;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static EditAlwaysUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAlwaysUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so a given parent only shapes the root's
    // LayoutParams and the returned view is always the layout's root. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_always_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAlwaysUnavailableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id names that view.
    // For example, if cl_time is absent, the checks for btn_ensure and the three radio buttons
    // pass, id becomes R.id.cl_time, the lookup returns null and the break jumps to the throw with
    // that id. Views after a missing one are never looked up.
    missingId: {
      id = R.id.btn_ensure;
      // findViewById searches rootView and its descendants; the result is cast to the declared
      // type at the assignment.
      Button btnEnsure = rootView.findViewById(id);
      if (btnEnsure == null) {
        break missingId;
      }

      id = R.id.cbb_app_block;
      AppCompatRadioButton cbbAppBlock = rootView.findViewById(id);
      if (cbbAppBlock == null) {
        break missingId;
      }

      id = R.id.cbb_app_block_unuse;
      AppCompatRadioButton cbbAppBlockUnuse = rootView.findViewById(id);
      if (cbbAppBlockUnuse == null) {
        break missingId;
      }

      id = R.id.cbb_app_block_use;
      AppCompatRadioButton cbbAppBlockUse = rootView.findViewById(id);
      if (cbbAppBlockUse == null) {
        break missingId;
      }

      id = R.id.cl_time;
      ConstraintLayout clTime = rootView.findViewById(id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.el_app_unuse;
      ExpandableLayout elAppUnuse = rootView.findViewById(id);
      if (elAppUnuse == null) {
        break missingId;
      }

      id = R.id.el_app_use;
      ExpandableLayout elAppUse = rootView.findViewById(id);
      if (elAppUse == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The include view is checked for presence first, then handed to ContentBackBinding.bind, so
      // the header's binding is built before the remaining lookups run.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_end;
      View lineEnd = rootView.findViewById(id);
      if (lineEnd == null) {
        break missingId;
      }

      id = R.id.rv_app_list;
      RecyclerView rvAppList = rootView.findViewById(id);
      if (rvAppList == null) {
        break missingId;
      }

      id = R.id.swd_app_unuse;
      SelectWeekDayView swdAppUnuse = rootView.findViewById(id);
      if (swdAppUnuse == null) {
        break missingId;
      }

      id = R.id.swd_app_use;
      SelectWeekDayView swdAppUse = rootView.findViewById(id);
      if (swdAppUse == null) {
        break missingId;
      }

      id = R.id.tv_app_unuse_center_line;
      TextView tvAppUnuseCenterLine = rootView.findViewById(id);
      if (tvAppUnuseCenterLine == null) {
        break missingId;
      }

      id = R.id.tv_app_unuse_end;
      TextView tvAppUnuseEnd = rootView.findViewById(id);
      if (tvAppUnuseEnd == null) {
        break missingId;
      }

      id = R.id.tv_app_unuse_start;
      TextView tvAppUnuseStart = rootView.findViewById(id);
      if (tvAppUnuseStart == null) {
        break missingId;
      }

      id = R.id.tv_app_unuse_title;
      TextView tvAppUnuseTitle = rootView.findViewById(id);
      if (tvAppUnuseTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_unuse_total_time;
      TextView tvAppUnuseTotalTime = rootView.findViewById(id);
      if (tvAppUnuseTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_app_use_center_line;
      TextView tvAppUseCenterLine = rootView.findViewById(id);
      if (tvAppUseCenterLine == null) {
        break missingId;
      }

      id = R.id.tv_app_use_end;
      TextView tvAppUseEnd = rootView.findViewById(id);
      if (tvAppUseEnd == null) {
        break missingId;
      }

      id = R.id.tv_app_use_start;
      TextView tvAppUseStart = rootView.findViewById(id);
      if (tvAppUseStart == null) {
        break missingId;
      }

      id = R.id.tv_app_use_title;
      TextView tvAppUseTitle = rootView.findViewById(id);
      if (tvAppUseTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_use_total_time;
      TextView tvAppUseTotalTime = rootView.findViewById(id);
      if (tvAppUseTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_select_unuse_part;
      TextView tvSelectUnusePart = rootView.findViewById(id);
      if (tvSelectUnusePart == null) {
        break missingId;
      }

      id = R.id.tv_select_unuseful;
      TextView tvSelectUnuseful = rootView.findViewById(id);
      if (tvSelectUnuseful == null) {
        break missingId;
      }

      id = R.id.tv_select_use_part;
      TextView tvSelectUsePart = rootView.findViewById(id);
      if (tvSelectUsePart == null) {
        break missingId;
      }

      id = R.id.tv_title_apps;
      TextView tvTitleApps = rootView.findViewById(id);
      if (tvTitleApps == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView tvTitleTime = rootView.findViewById(id);
      if (tvTitleTime == null) {
        break missingId;
      }

      // Reached only if all 28 lookups succeeded; the cast requires the root itself to be a
      // ConstraintLayout.
      return new EditAlwaysUnavailableBinding((ConstraintLayout) rootView, btnEnsure, cbbAppBlock, cbbAppBlockUnuse, cbbAppBlockUse, clTime, elAppUnuse, elAppUse, binding_includeHead, line1, lineEnd, rvAppList, swdAppUnuse, swdAppUse, tvAppUnuseCenterLine, tvAppUnuseEnd, tvAppUnuseStart, tvAppUnuseTitle, tvAppUnuseTotalTime, tvAppUseCenterLine, tvAppUseEnd, tvAppUseStart, tvAppUseTitle, tvAppUseTotalTime, tvSelectUnusePart, tvSelectUnuseful, tvSelectUsePart, tvTitleApps, tvTitleTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/cl_time, so the message names the view; this string is built only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Because a layout missing any required id throws here, the failure shows up at bind time
    // rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
