/*
 * Binds fragment_set_app_limit_rule, a ConstraintLayout screen with three radio buttons, two
 * ExpandableLayout sections, two SelectWeekDayViews, start, end and total-time text views, an app
 * RecyclerView and a confirm button. inflate builds the tree and passes it to bind, which resolves
 * every required child in a fixed order and throws on the first one missing. The constructor
 * stores each found view under its ID-derived field. It stores some of them again under shorter
 * alias fields, so both names reach the same view objects.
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

import com.ellerix.parent.R;
import com.ellerix.parent.views.SelectWeekDayView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class SetAppLimitRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from btn_ensure; ensureButton refers to the same Button.
   */
  @NonNull
  public final Button btnEnsure;

  @NonNull
  public final AppCompatRadioButton cbbAppBlock;

  @NonNull
  public final AppCompatRadioButton cbbAppBlockUnuse;

  @NonNull
  public final AppCompatRadioButton cbbAppBlockUse;

  /**
   * clTime has no alias field and is reached only under this name. The same holds for line,
   * lineEnd, and the center-line, title and select text views.
   */
  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ExpandableLayout elAppUnuse;

  @NonNull
  public final ExpandableLayout elAppUse;

  /**
   * Looked up under R.id.line1, not R.id.line. Like lineEnd, it is typed as plain View with no
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineEnd;

  @NonNull
  public final RecyclerView rvApps;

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


  /** The same views under the names the screens use. */
  @NonNull
  public final AppCompatRadioButton appBlockButton, appBlockUnuseButton, appBlockUseButton;

  /**
   * These are the same ExpandableLayout objects as elAppUnuse and elAppUse, so any state change
   * made through one name is seen through the other.
   */
  @NonNull
  public final ExpandableLayout appUnuseLayout, appUseLayout;

  @NonNull
  public final RecyclerView appsRecycler;

  @NonNull
  public final Button ensureButton;

  /**
   * Aliases of the start, end and total-time text views of both sections; the title and
   * center-line text views have none.
   */
  @NonNull
  public final TextView unuseEnd, unuseStart, unuseTotalTime, useEnd, useStart, useTotalTime;

  /**
   * The same SelectWeekDayView instances as swdAppUnuse and swdAppUse.
   */
  @NonNull
  public final SelectWeekDayView unuseWeekDay, useWeekDay;

  /**
   * Takes only the ID-derived views. Every alias is filled from these same arguments, so no alias
   * can differ from its source field.
   */
  private SetAppLimitRuleBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEnsure,
      @NonNull AppCompatRadioButton cbbAppBlock, @NonNull AppCompatRadioButton cbbAppBlockUnuse,
      @NonNull AppCompatRadioButton cbbAppBlockUse, @NonNull ConstraintLayout clTime,
      @NonNull ExpandableLayout elAppUnuse, @NonNull ExpandableLayout elAppUse, @NonNull View line,
      @NonNull View lineEnd, @NonNull RecyclerView rvApps, @NonNull SelectWeekDayView swdAppUnuse,
      @NonNull SelectWeekDayView swdAppUse, @NonNull TextView tvAppUnuseCenterLine,
      @NonNull TextView tvAppUnuseEnd, @NonNull TextView tvAppUnuseStart,
      @NonNull TextView tvAppUnuseTitle, @NonNull TextView tvAppUnuseTotalTime,
      @NonNull TextView tvAppUseCenterLine, @NonNull TextView tvAppUseEnd,
      @NonNull TextView tvAppUseStart, @NonNull TextView tvAppUseTitle,
      @NonNull TextView tvAppUseTotalTime, @NonNull TextView tvSelectUnusePart,
      @NonNull TextView tvSelectUnuseful, @NonNull TextView tvSelectUsePart,
      @NonNull TextView tvTitleApps, @NonNull TextView tvTitleTime) {
    this.rootView = rootView;
    this.btnEnsure = btnEnsure;
    this.cbbAppBlock = cbbAppBlock;
    this.cbbAppBlockUnuse = cbbAppBlockUnuse;
    this.cbbAppBlockUse = cbbAppBlockUse;
    this.clTime = clTime;
    this.elAppUnuse = elAppUnuse;
    this.elAppUse = elAppUse;
    this.line = line;
    this.lineEnd = lineEnd;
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
    // The alias assignments read the constructor parameters, not the fields, so their order
    // relative to the assignments above does not matter.
    this.appBlockButton = cbbAppBlock;
    this.appBlockUnuseButton = cbbAppBlockUnuse;
    this.appBlockUseButton = cbbAppBlockUse;
    this.appUnuseLayout = elAppUnuse;
    this.appUseLayout = elAppUse;
    this.appsRecycler = rvApps;
    this.ensureButton = btnEnsure;
    this.unuseEnd = tvAppUnuseEnd;
    this.unuseStart = tvAppUnuseStart;
    this.unuseTotalTime = tvAppUnuseTotalTime;
    this.unuseWeekDay = swdAppUnuse;
    this.useEnd = tvAppUseEnd;
    this.useStart = tvAppUseStart;
    this.useTotalTime = tvAppUseTotalTime;
    this.useWeekDay = swdAppUse;
  }

  /**
   * Returns the ConstraintLayout root that bind cast, kept apart from clTime, which is looked up
   * by ID.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetAppLimitRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetAppLimitRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can give the root layout params
    // from parent without adding it. attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_set_app_limit_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetAppLimitRuleBinding bind(@NonNull View rootView) {
    // id tracks the lookup under way so the error path can name it. For example, if every view up
    // to rv_apps resolves but swd_app_unuse is absent, the message names swd_app_unuse and the
    // later lookups are skipped.
    int id;
    missingId: {
      id = R.id.btn_ensure;
      Button btnEnsure = (Button) rootView.findViewById(id);
      if (btnEnsure == null) {
        break missingId;
      }

      id = R.id.cbb_app_block;
      // A view found under this ID that is not an AppCompatRadioButton fails with
      // ClassCastException before the null check runs.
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
      // findViewById returns the first match in the tree, so if an ID appears more than once, only
      // the first view found is bound.
      ExpandableLayout elAppUnuse = (ExpandableLayout) rootView.findViewById(id);
      if (elAppUnuse == null) {
        break missingId;
      }

      id = R.id.el_app_use;
      ExpandableLayout elAppUse = (ExpandableLayout) rootView.findViewById(id);
      if (elAppUse == null) {
        break missingId;
      }

      id = R.id.line1;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_end;
      View lineEnd = rootView.findViewById(id);
      if (lineEnd == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      // Cast to the androidx RecyclerView, so a view of another class under rv_apps fails the
      // cast.
      RecyclerView rvApps = (RecyclerView) rootView.findViewById(id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.swd_app_unuse;
      // Only the type of this view is checked here, by the cast.
      SelectWeekDayView swdAppUnuse = (SelectWeekDayView) rootView.findViewById(id);
      if (swdAppUnuse == null) {
        break missingId;
      }

      id = R.id.swd_app_use;
      SelectWeekDayView swdAppUse = (SelectWeekDayView) rootView.findViewById(id);
      if (swdAppUse == null) {
        break missingId;
      }

      // The unuse section's five text views are resolved together, then the use section's five in
      // the same order.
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

      // tv_select_unuse_part, tv_select_unuseful and tv_select_use_part are required too, although
      // no alias field points to them.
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

      // This is the last lookup; reaching the return below means all 27 IDs resolved.
      id = R.id.tv_title_time;
      TextView tvTitleTime = (TextView) rootView.findViewById(id);
      if (tvTitleTime == null) {
        break missingId;
      }

      // The arguments must keep the constructor's parameter order. Many share a type, so a swap
      // would still compile but put the wrong view in a field.
      return new SetAppLimitRuleBinding((ConstraintLayout) rootView, btnEnsure, cbbAppBlock,
          cbbAppBlockUnuse, cbbAppBlockUse, clTime, elAppUnuse, elAppUse, line, lineEnd, rvApps,
          swdAppUnuse, swdAppUse, tvAppUnuseCenterLine, tvAppUnuseEnd, tvAppUnuseStart,
          tvAppUnuseTitle, tvAppUnuseTotalTime, tvAppUseCenterLine, tvAppUseEnd, tvAppUseStart,
          tvAppUseTitle, tvAppUseTotalTime, tvSelectUnusePart, tvSelectUnuseful, tvSelectUsePart,
          tvTitleApps, tvTitleTime);
    }
    // getResourceName yields a name like package:id/entry for the failed ID, and the
    // NullPointerException carries it after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
