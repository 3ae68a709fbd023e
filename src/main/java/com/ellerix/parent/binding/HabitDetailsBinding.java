/*
 * Wraps the activity_habit_details layout in typed references to 23 child views plus a
 * ConstraintLayout root. inflate creates the tree without attaching it, optionally adds it to a
 * parent, and then calls bind. bind looks up each view by id in a fixed order and stops at the
 * first lookup that returns null. It turns that id into a resource name inside a
 * NullPointerException, so a binding is only ever built when every view exists. All fields are
 * final and set once in the private constructor, so callers get instances only from inflate or
 * bind.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ellerix.parent.R;

public final class HabitDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivHabitTimes1;

  @NonNull
  public final ImageView ivHabitTimes2;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final LinearLayout llHabitTimes1;

  @NonNull
  public final LinearLayout llHabitTimes2;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final SwitchMaterial switchIsOpen;

  @NonNull
  public final TextView tvHabitDesc;

  @NonNull
  public final TextView tvHabitDescL;

  @NonNull
  public final TextView tvHabitFreq;

  @NonNull
  public final TextView tvHabitFreqL;

  @NonNull
  public final TextView tvHabitName;

  @NonNull
  public final TextView tvHabitReward;

  @NonNull
  public final TextView tvHabitRewardL;

  @NonNull
  public final TextView tvHabitTimes1L;

  @NonNull
  public final TextView tvHabitTimes2L;

  @NonNull
  public final TextView tvOpenHint;

  @NonNull
  public final View viewSeparator;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null. The argument order must match the call in bind exactly, because several parameters share
   * a type; swapping two TextViews would compile but wire the wrong views.
   */
  private HabitDetailsBinding(@NonNull ConstraintLayout root, @NonNull Button btnSave,
      @NonNull ConstraintLayout clSetting, @NonNull ImageView igBack, @NonNull ImageView ivBackground,
      @NonNull ImageView ivHabitTimes1, @NonNull ImageView ivHabitTimes2, @NonNull ImageView ivIcon,
      @NonNull ImageView ivQuestion, @NonNull LinearLayout llHabitTimes1, @NonNull LinearLayout llHabitTimes2,
      @NonNull NestedScrollView nsvContent, @NonNull SwitchMaterial switchIsOpen, @NonNull TextView tvHabitDesc,
      @NonNull TextView tvHabitDescL, @NonNull TextView tvHabitFreq, @NonNull TextView tvHabitFreqL,
      @NonNull TextView tvHabitName, @NonNull TextView tvHabitReward, @NonNull TextView tvHabitRewardL,
      @NonNull TextView tvHabitTimes1L, @NonNull TextView tvHabitTimes2L, @NonNull TextView tvOpenHint,
      @NonNull View viewSeparator) {
    this.root = root;
    this.btnSave = btnSave;
    this.clSetting = clSetting;
    this.igBack = igBack;
    this.ivBackground = ivBackground;
    this.ivHabitTimes1 = ivHabitTimes1;
    this.ivHabitTimes2 = ivHabitTimes2;
    this.ivIcon = ivIcon;
    this.ivQuestion = ivQuestion;
    this.llHabitTimes1 = llHabitTimes1;
    this.llHabitTimes2 = llHabitTimes2;
    this.nsvContent = nsvContent;
    this.switchIsOpen = switchIsOpen;
    this.tvHabitDesc = tvHabitDesc;
    this.tvHabitDescL = tvHabitDescL;
    this.tvHabitFreq = tvHabitFreq;
    this.tvHabitFreqL = tvHabitFreqL;
    this.tvHabitName = tvHabitName;
    this.tvHabitReward = tvHabitReward;
    this.tvHabitRewardL = tvHabitRewardL;
    this.tvHabitTimes1L = tvHabitTimes1L;
    this.tvHabitTimes2L = tvHabitTimes2L;
    this.tvOpenHint = tvOpenHint;
    this.viewSeparator = viewSeparator;
  }

  /**
   * Returns the same object that bind received as rootView, narrowed to ConstraintLayout by the
   * cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Same as the three-argument form with no parent and no attachment. The caller must add the
   * returned root to a hierarchy, for example with setContentView.
   */
  @NonNull
  public static HabitDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HabitDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root. With true, the
    // inflater would return the parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_habit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may be the root of an already inflated tree, for example one set by the platform.
   * findViewById searches rootView and all its descendants, so nested views such as those inside
   * nsvContent are found here too.
   */
  @NonNull
  public static HabitDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and never after a failure. After a break it still holds
    // the failing id. Example: if tv_habit_freq is absent, the first 14 lookups succeed, the 15th
    // returns null, and the message names tv_habit_freq.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_setting;
      ConstraintLayout clSetting = rootView.findViewById(id);
      if (clSetting == null) {
        break missingId;
      }

      // The id entry is spelled ig_Back with a capital letter. Resource ids are case-sensitive, so
      // the layout must use the same spelling.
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

      id = R.id.iv_habit_times1;
      ImageView ivHabitTimes1 = rootView.findViewById(id);
      if (ivHabitTimes1 == null) {
        break missingId;
      }

      id = R.id.iv_habit_times2;
      ImageView ivHabitTimes2 = rootView.findViewById(id);
      if (ivHabitTimes2 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ll_habit_times1;
      LinearLayout llHabitTimes1 = rootView.findViewById(id);
      if (llHabitTimes1 == null) {
        break missingId;
      }

      id = R.id.ll_habit_times2;
      LinearLayout llHabitTimes2 = rootView.findViewById(id);
      if (llHabitTimes2 == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = rootView.findViewById(id);
      if (nsvContent == null) {
        break missingId;
      }

      // The declared type only guides the generic findViewById. A view with this id but a
      // different class fails with ClassCastException at this assignment, not with the
      // missing-view error.
      id = R.id.switch_is_open;
      SwitchMaterial switchIsOpen = rootView.findViewById(id);
      if (switchIsOpen == null) {
        break missingId;
      }

      id = R.id.tv_habit_desc;
      TextView tvHabitDesc = rootView.findViewById(id);
      if (tvHabitDesc == null) {
        break missingId;
      }

      id = R.id.tv_habit_desc_l;
      TextView tvHabitDescL = rootView.findViewById(id);
      if (tvHabitDescL == null) {
        break missingId;
      }

      id = R.id.tv_habit_freq;
      TextView tvHabitFreq = rootView.findViewById(id);
      if (tvHabitFreq == null) {
        break missingId;
      }

      id = R.id.tv_habit_freq_l;
      TextView tvHabitFreqL = rootView.findViewById(id);
      if (tvHabitFreqL == null) {
        break missingId;
      }

      id = R.id.tv_habit_name;
      TextView tvHabitName = rootView.findViewById(id);
      if (tvHabitName == null) {
        break missingId;
      }

      id = R.id.tv_habit_reward;
      TextView tvHabitReward = rootView.findViewById(id);
      if (tvHabitReward == null) {
        break missingId;
      }

      id = R.id.tv_habit_reward_l;
      TextView tvHabitRewardL = rootView.findViewById(id);
      if (tvHabitRewardL == null) {
        break missingId;
      }

      id = R.id.tv_habit_times1_l;
      TextView tvHabitTimes1L = rootView.findViewById(id);
      if (tvHabitTimes1L == null) {
        break missingId;
      }

      id = R.id.tv_habit_times2_l;
      TextView tvHabitTimes2L = rootView.findViewById(id);
      if (tvHabitTimes2L == null) {
        break missingId;
      }

      id = R.id.tv_open_hint;
      TextView tvOpenHint = rootView.findViewById(id);
      if (tvOpenHint == null) {
        break missingId;
      }

      // viewSeparator is typed as plain View, so any view class with this id is accepted.
      id = R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. The root itself is cast rather than
      // looked up, so a non-ConstraintLayout root throws ClassCastException here.
      return new HabitDetailsBinding((ConstraintLayout) rootView, btnSave, clSetting, igBack,
          ivBackground, ivHabitTimes1, ivHabitTimes2, ivIcon, ivQuestion, llHabitTimes1,
          llHabitTimes2, nsvContent, switchIsOpen, tvHabitDesc, tvHabitDescL, tvHabitFreq,
          tvHabitFreqL, tvHabitName, tvHabitReward, tvHabitRewardL, tvHabitTimes1L, tvHabitTimes2L,
          tvOpenHint, viewSeparator);
    }
    // This runs only after a break, and the thrown exception always carries the resource name of
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
