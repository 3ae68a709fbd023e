/*
 * Binds the activity_task_details layout, whose root is a ConstraintLayout, to typed fields for
 * its buttons, radio buttons, images, list, scroll view, progress bar and text views. inflate
 * builds the tree without attaching it, optionally adds it to a parent, and passes the root to
 * bind. bind looks up the views one at a time in a fixed order and builds the binding only if all
 * of them are found. The first absent id ends the search and is reported in a
 * NullPointerException, and the public final fields are read directly once the binding exists.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.BubbleProgressBar;

public final class TaskDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires. It is the same object as
   * the rootView passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnEditHabit;

  @NonNull
  public final RadioButton btnFail;

  @NonNull
  public final RadioButton btnSuccess;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clEditable;

  /**
   * The lookup for this field uses the id ig_Back, whose capital letter must match the layout id
   * exactly.
   */
  @NonNull
  public final ImageView igBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvLog;

  /**
   * Typed as BubbleProgressBar, so the view with id sb_integral must be that class or a subclass,
   * or the lookup's cast fails.
   */
  @NonNull
  public final BubbleProgressBar sbIntegral;

  /**
   * findViewById searches the whole subtree from rootView, so views nested inside this scroll
   * view, if any, are found as well.
   */
  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescL;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationL;

  @NonNull
  public final TextView tvEditHint;

  @NonNull
  public final TextView tvIntegralL;

  @NonNull
  public final TextView tvIntegralNum;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvLogHint;

  @NonNull
  public final TextView tvLogL;

  @NonNull
  public final TextView tvResultL;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvRewardL;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeL;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so a widget of any type with id view_separator satisfies the lookup.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Private, with bind as its only caller, which passes each view only after a non-null check, so
   * no field is null once a binding exists.
   */
  private TaskDetailsBinding(@NonNull ConstraintLayout root, @NonNull Button btnConfirm,
      @NonNull Button btnEditHabit, @NonNull RadioButton btnFail, @NonNull RadioButton btnSuccess,
      @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout clEditable, @NonNull ImageView igBack,
      @NonNull ImageView ivBackground, @NonNull ImageView ivIcon, @NonNull RecyclerView rvLog,
      @NonNull BubbleProgressBar sbIntegral, @NonNull NestedScrollView svContent, @NonNull TextView tvDesc,
      @NonNull TextView tvDescL, @NonNull TextView tvDuration, @NonNull TextView tvDurationL,
      @NonNull TextView tvEditHint, @NonNull TextView tvIntegralL, @NonNull TextView tvIntegralNum,
      @NonNull TextView tvLog, @NonNull TextView tvLogHint, @NonNull TextView tvLogL, @NonNull TextView tvResultL,
      @NonNull TextView tvReward, @NonNull TextView tvRewardL, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTimeL, @NonNull TextView tvTitle, @NonNull View viewSeparator) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.btnEditHabit = btnEditHabit;
    this.btnFail = btnFail;
    this.btnSuccess = btnSuccess;
    this.clEdit = clEdit;
    this.clEditable = clEditable;
    this.igBack = igBack;
    this.ivBackground = ivBackground;
    this.ivIcon = ivIcon;
    this.rvLog = rvLog;
    this.sbIntegral = sbIntegral;
    this.svContent = svContent;
    this.tvDesc = tvDesc;
    this.tvDescL = tvDescL;
    this.tvDuration = tvDuration;
    this.tvDurationL = tvDurationL;
    this.tvEditHint = tvEditHint;
    this.tvIntegralL = tvIntegralL;
    this.tvIntegralNum = tvIntegralNum;
    this.tvLog = tvLog;
    this.tvLogHint = tvLogHint;
    this.tvLogL = tvLogL;
    this.tvResultL = tvResultL;
    this.tvReward = tvReward;
    this.tvRewardL = tvRewardL;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTimeL = tvTimeL;
    this.tvTitle = tvTitle;
    this.viewSeparator = viewSeparator;
  }

  /**
   * The return type narrows View to ConstraintLayout, so callers can use layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The one-argument form passes no parent, so the inflated root gets no layout params from a
   * parent and is left unattached.
   */
  @NonNull
  public static TaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated ConstraintLayout instead of parent, which
    // bind needs to cast and search, while parent is still used for layout params. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block past the return, so one exception path at
    // the end serves every view.
    missingId: {
      id = R.id.btn_confirm;
      // findViewById is generic, so its result is cast to Button on assignment. A view of another
      // type under btn_confirm throws ClassCastException here instead of breaking out.
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_edit_habit;
      Button btnEditHabit = rootView.findViewById(id);
      if (btnEditHabit == null) {
        break missingId;
      }

      id = R.id.btn_fail;
      RadioButton btnFail = rootView.findViewById(id);
      if (btnFail == null) {
        break missingId;
      }

      id = R.id.btn_success;
      RadioButton btnSuccess = rootView.findViewById(id);
      if (btnSuccess == null) {
        break missingId;
      }

      id = R.id.cl_edit;
      ConstraintLayout clEdit = rootView.findViewById(id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.cl_editable;
      ConstraintLayout clEditable = rootView.findViewById(id);
      if (clEditable == null) {
        break missingId;
      }

      id = R.id.ig_Back;
      ImageView igBack = rootView.findViewById(id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_log;
      RecyclerView rvLog = rootView.findViewById(id);
      if (rvLog == null) {
        break missingId;
      }

      id = R.id.sb_integral;
      BubbleProgressBar sbIntegral = rootView.findViewById(id);
      if (sbIntegral == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      // The order of lookups only decides which id is reported when several are missing. If both
      // tv_desc and tv_title are absent, the search stops at tv_desc because it comes first.
      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_l;
      TextView tvDescL = rootView.findViewById(id);
      if (tvDescL == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_l;
      TextView tvDurationL = rootView.findViewById(id);
      if (tvDurationL == null) {
        break missingId;
      }

      id = R.id.tv_edit_hint;
      TextView tvEditHint = rootView.findViewById(id);
      if (tvEditHint == null) {
        break missingId;
      }

      id = R.id.tv_integral_l;
      TextView tvIntegralL = rootView.findViewById(id);
      if (tvIntegralL == null) {
        break missingId;
      }

      id = R.id.tv_integral_num;
      TextView tvIntegralNum = rootView.findViewById(id);
      if (tvIntegralNum == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = rootView.findViewById(id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_log_hint;
      TextView tvLogHint = rootView.findViewById(id);
      if (tvLogHint == null) {
        break missingId;
      }

      id = R.id.tv_log_l;
      TextView tvLogL = rootView.findViewById(id);
      if (tvLogL == null) {
        break missingId;
      }

      id = R.id.tv_result_l;
      TextView tvResultL = rootView.findViewById(id);
      if (tvResultL == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_reward_l;
      TextView tvRewardL = rootView.findViewById(id);
      if (tvRewardL == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_l;
      TextView tvTimeL = rootView.findViewById(id);
      if (tvTimeL == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means every earlier check
      // passed.
      id = R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id, so it must itself be a ConstraintLayout.
      return new TaskDetailsBinding((ConstraintLayout) rootView, btnConfirm, btnEditHabit,
          btnFail, btnSuccess, clEdit, clEditable, igBack, ivBackground, ivIcon, rvLog, sbIntegral,
          svContent, tvDesc, tvDescL, tvDuration, tvDurationL, tvEditHint, tvIntegralL,
          tvIntegralNum, tvLog, tvLogHint, tvLogL, tvResultL, tvReward, tvRewardL, tvStatus, tvTime,
          tvTimeL, tvTitle, viewSeparator);
    }
    // getResourceName turns the id left by the failed step into a package:type/entry name. For
    // example, a layout lacking rv_log stops after nine successful lookups with id still set to
    // R.id.rv_log, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
