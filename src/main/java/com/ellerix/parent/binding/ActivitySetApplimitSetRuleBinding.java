/*
 * Holds typed references to the views of the activity_set_applimit_set_rule layout, so callers can
 * reach them as fields instead of repeating lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind resolves each required id under the root, wraps the included header in
 * a ContentBackBinding, and hands everything to the private constructor. If any id cannot be
 * found, bind throws a NullPointerException that names the first missing one, so any instance it
 * returns has every field set. The root must be a ConstraintLayout, or the final cast throws.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;
import com.ellerix.parent.views.SelectWeekDayView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Instances cannot change after construction: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
public final class ActivitySetApplimitSetRuleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind,
   * narrowed to ConstraintLayout.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final Button btnEnsure;

  @androidx.annotation.NonNull
  public final AppCompatRadioButton cbbAppBlock;

  @androidx.annotation.NonNull
  public final AppCompatRadioButton cbbAppBlockUnuse;

  @androidx.annotation.NonNull
  public final AppCompatRadioButton cbbAppBlockUse;

  @androidx.annotation.NonNull
  public final ConstraintLayout clTime;

  @androidx.annotation.NonNull
  public final ExpandableLayout elAppUnuse;

  @androidx.annotation.NonNull
  public final ExpandableLayout elAppUse;

  /**
   * Holds a nested binding built from the included header view, not the view itself, so the
   * header's own children are reached through this object's fields.
   */
  @androidx.annotation.NonNull
  public final ContentBackBinding includeHead;

  @androidx.annotation.NonNull
  public final View line1;

  @androidx.annotation.NonNull
  public final View lineEnd;

  @androidx.annotation.NonNull
  public final RelativeLayout rlBg;

  @androidx.annotation.NonNull
  public final RecyclerView rvApps;

  @androidx.annotation.NonNull
  public final SelectWeekDayView swdAppUnuse;

  @androidx.annotation.NonNull
  public final SelectWeekDayView swdAppUse;

  @androidx.annotation.NonNull
  public final TextView tvAppUnuseCenterLine;

  @androidx.annotation.NonNull
  public final TextView tvAppUnuseEnd;

  @androidx.annotation.NonNull
  public final TextView tvAppUnuseStart;

  @androidx.annotation.NonNull
  public final TextView tvAppUnuseTitle;

  @androidx.annotation.NonNull
  public final TextView tvAppUnuseTotalTime;

  @androidx.annotation.NonNull
  public final TextView tvAppUseCenterLine;

  @androidx.annotation.NonNull
  public final TextView tvAppUseEnd;

  @androidx.annotation.NonNull
  public final TextView tvAppUseStart;

  @androidx.annotation.NonNull
  public final TextView tvAppUseTitle;

  @androidx.annotation.NonNull
  public final TextView tvAppUseTotalTime;

  @androidx.annotation.NonNull
  public final TextView tvSelectUnusePart;

  @androidx.annotation.NonNull
  public final TextView tvSelectUnuseful;

  @androidx.annotation.NonNull
  public final TextView tvSelectUsePart;

  @androidx.annotation.NonNull
  public final TextView tvTitleApps;

  @androidx.annotation.NonNull
  public final TextView tvTitleTime;

  /**
   * Private so that bind is the only way to get an instance, and bind has already null-checked
   * every argument. Parameter order matches the field order and bind's argument list, so adding a
   * view to the layout means touching all three places.
   */
  private ActivitySetApplimitSetRuleBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Button btnEnsure,
      @androidx.annotation.NonNull AppCompatRadioButton cbbAppBlock,
      @androidx.annotation.NonNull AppCompatRadioButton cbbAppBlockUnuse,
      @androidx.annotation.NonNull AppCompatRadioButton cbbAppBlockUse,
      @androidx.annotation.NonNull ConstraintLayout clTime,
      @androidx.annotation.NonNull ExpandableLayout elAppUnuse,
      @androidx.annotation.NonNull ExpandableLayout elAppUse,
      @androidx.annotation.NonNull ContentBackBinding includeHead, @androidx.annotation.NonNull View line1,
      @androidx.annotation.NonNull View lineEnd, @androidx.annotation.NonNull RelativeLayout rlBg,
      @androidx.annotation.NonNull RecyclerView rvApps,
      @androidx.annotation.NonNull SelectWeekDayView swdAppUnuse,
      @androidx.annotation.NonNull SelectWeekDayView swdAppUse,
      @androidx.annotation.NonNull TextView tvAppUnuseCenterLine,
      @androidx.annotation.NonNull TextView tvAppUnuseEnd,
      @androidx.annotation.NonNull TextView tvAppUnuseStart,
      @androidx.annotation.NonNull TextView tvAppUnuseTitle,
      @androidx.annotation.NonNull TextView tvAppUnuseTotalTime,
      @androidx.annotation.NonNull TextView tvAppUseCenterLine,
      @androidx.annotation.NonNull TextView tvAppUseEnd, @androidx.annotation.NonNull TextView tvAppUseStart,
      @androidx.annotation.NonNull TextView tvAppUseTitle,
      @androidx.annotation.NonNull TextView tvAppUseTotalTime,
      @androidx.annotation.NonNull TextView tvSelectUnusePart,
      @androidx.annotation.NonNull TextView tvSelectUnuseful,
      @androidx.annotation.NonNull TextView tvSelectUsePart,
      @androidx.annotation.NonNull TextView tvTitleApps, @androidx.annotation.NonNull TextView tvTitleTime) {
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
    this.rlBg = rlBg;
    this.rvApps = rvApps;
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

  /**
   * The ViewBinding contract declares a View return, and this narrower ConstraintLayout return
   * type saves callers a cast.
   */
  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and the caller must add
   * it somewhere itself.
   */
  @androidx.annotation.NonNull
  public static ActivitySetApplimitSetRuleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivitySetApplimitSetRuleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is used only to produce matching layout
    // params, and attaching is done explicitly below so that bind receives the inflated root
    // rather than the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_set_applimit_set_rule, parent, false);
    // Calling with attachToParent true and a null parent reaches parent.addView and throws a
    // NullPointerException, so callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere, as long as it comes from this layout. findViewById
   * searches the root and all its descendants, so how deeply a view is nested does not matter.
   */
  @androidx.annotation.NonNull
  public static ActivitySetApplimitSetRuleBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // The label lets each failed lookup jump past the constructor call to the error path below,
    // with id still holding the id that failed. The block ends in a return, so control can leave
    // it only through a break.
    missingId: {
      // Lookup order decides which id is reported when several are missing: if both btn_ensure and
      // rv_apps are absent, only btn_ensure is named.
      id = R.id.btn_ensure;
      // If a view with this id exists but is not a Button, the cast throws ClassCastException
      // before the null check is reached.
      Button btnEnsure = (Button) rootView.findViewById(id);
      if (btnEnsure == null) {
        break missingId;
      }

      id = R.id.cbb_app_block;
      AppCompatRadioButton cbbAppBlock = (AppCompatRadioButton) rootView.findViewById(id);
      if (cbbAppBlock == null) {
        break missingId;
      }

      id = R.id.cbb_app_block_unuse;
      AppCompatRadioButton cbbAppBlockUnuse = (AppCompatRadioButton) rootView.findViewById(id);
      if (cbbAppBlockUnuse == null) {
        break missingId;
      }

      id = R.id.cbb_app_block_use;
      AppCompatRadioButton cbbAppBlockUse = (AppCompatRadioButton) rootView.findViewById(id);
      if (cbbAppBlockUse == null) {
        break missingId;
      }

      id = R.id.cl_time;
      ConstraintLayout clTime = (ConstraintLayout) rootView.findViewById(id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.el_app_unuse;
      ExpandableLayout elAppUnuse = (ExpandableLayout) rootView.findViewById(id);
      if (elAppUnuse == null) {
        break missingId;
      }

      id = R.id.el_app_use;
      ExpandableLayout elAppUse = (ExpandableLayout) rootView.findViewById(id);
      if (elAppUse == null) {
        break missingId;
      }

      id = R.id.include_head;
      // Looked up as a plain View because only the root of the included layout is needed to build
      // the nested binding.
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, and any exception it throws propagates out
      // of this bind unchanged.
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

      id = R.id.rl_bg;
      RelativeLayout rlBg = (RelativeLayout) rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = (RecyclerView) rootView.findViewById(id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.swd_app_unuse;
      SelectWeekDayView swdAppUnuse = (SelectWeekDayView) rootView.findViewById(id);
      if (swdAppUnuse == null) {
        break missingId;
      }

      id = R.id.swd_app_use;
      SelectWeekDayView swdAppUse = (SelectWeekDayView) rootView.findViewById(id);
      if (swdAppUse == null) {
        break missingId;
      }

      id = R.id.tv_app_unuse_center_line;
      TextView tvAppUnuseCenterLine = (TextView) rootView.findViewById(id);
      if (tvAppUnuseCenterLine == null) {
        break missingId;
      }

      id = R.id.tv_app_unuse_end;
      TextView tvAppUnuseEnd = (TextView) rootView.findViewById(id);
      if (tvAppUnuseEnd == null) {
        break missingId;
      }

      id = R.id.tv_app_unuse_start;
      TextView tvAppUnuseStart = (TextView) rootView.findViewById(id);
      if (tvAppUnuseStart == null) {
        break missingId;
      }

      id = R.id.tv_app_unuse_title;
      TextView tvAppUnuseTitle = (TextView) rootView.findViewById(id);
      if (tvAppUnuseTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_unuse_total_time;
      TextView tvAppUnuseTotalTime = (TextView) rootView.findViewById(id);
      if (tvAppUnuseTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_app_use_center_line;
      TextView tvAppUseCenterLine = (TextView) rootView.findViewById(id);
      if (tvAppUseCenterLine == null) {
        break missingId;
      }

      id = R.id.tv_app_use_end;
      TextView tvAppUseEnd = (TextView) rootView.findViewById(id);
      if (tvAppUseEnd == null) {
        break missingId;
      }

      id = R.id.tv_app_use_start;
      TextView tvAppUseStart = (TextView) rootView.findViewById(id);
      if (tvAppUseStart == null) {
        break missingId;
      }

      id = R.id.tv_app_use_title;
      TextView tvAppUseTitle = (TextView) rootView.findViewById(id);
      if (tvAppUseTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_use_total_time;
      TextView tvAppUseTotalTime = (TextView) rootView.findViewById(id);
      if (tvAppUseTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_select_unuse_part;
      TextView tvSelectUnusePart = (TextView) rootView.findViewById(id);
      if (tvSelectUnusePart == null) {
        break missingId;
      }

      id = R.id.tv_select_unuseful;
      TextView tvSelectUnuseful = (TextView) rootView.findViewById(id);
      if (tvSelectUnuseful == null) {
        break missingId;
      }

      id = R.id.tv_select_use_part;
      TextView tvSelectUsePart = (TextView) rootView.findViewById(id);
      if (tvSelectUsePart == null) {
        break missingId;
      }

      id = R.id.tv_title_apps;
      TextView tvTitleApps = (TextView) rootView.findViewById(id);
      if (tvTitleApps == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView tvTitleTime = (TextView) rootView.findViewById(id);
      if (tvTitleTime == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a root that is not a ConstraintLayout throws
      // ClassCastException, but only after every lookup has succeeded.
      return new ActivitySetApplimitSetRuleBinding((ConstraintLayout) rootView, btnEnsure,
          cbbAppBlock, cbbAppBlockUnuse, cbbAppBlockUse, clTime, elAppUnuse, elAppUse,
          binding_includeHead, line1, lineEnd, rlBg, rvApps, swdAppUnuse, swdAppUse,
          tvAppUnuseCenterLine, tvAppUnuseEnd, tvAppUnuseStart, tvAppUnuseTitle, tvAppUnuseTotalTime,
          tvAppUseCenterLine, tvAppUseEnd, tvAppUseStart, tvAppUseTitle, tvAppUseTotalTime,
          tvSelectUnusePart, tvSelectUnuseful, tvSelectUsePart, tvTitleApps, tvTitleTime);
    }
    // Each path into this line assigns id before it breaks, so id names the failing view here.
    // getResourceName gives the qualified form, the app package followed by :id/btn_ensure in the
    // first case.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name, so the missing view can be
    // identified from the exception text alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
