/*
 * Wraps the fragment_custom_habit_task_detail layout so callers get one typed, non-null reference
 * to each of its twenty child views plus the ConstraintLayout root. Both inflate overloads end in
 * bind. bind looks every id up under the given root in a fixed order, then either builds the
 * holder through the private constructor or throws naming the first id it could not find. All
 * fields are final and set once, so callers only read views from the instance afterwards.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class CustomHabitTaskDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final LinearLayout btnFinished;

  @NonNull
  public final TextView btnUnfinished;

  @NonNull
  public final Group group1;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvChangeResult;

  @NonNull
  public final TextView tvClockTime;

  @NonNull
  public final TextView tvClockTimeTab;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNeedClock;

  @NonNull
  public final TextView tvNeedClockTab;

  @NonNull
  public final TextView tvRewardIntegral;

  @NonNull
  public final TextView tvRewardIntegralTab;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskTime;

  @NonNull
  public final TextView tvTaskTimeTab;

  @NonNull
  public final TextView tvTipCenter;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every
   * argument was found non-null.
   */
  private CustomHabitTaskDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEdit,
      @NonNull LinearLayout btnFinished, @NonNull TextView btnUnfinished, @NonNull Group group1,
      @NonNull ImageView ivIcon, @NonNull View line1, @NonNull TextView tvBottomTip, @NonNull TextView tvChangeResult,
      @NonNull TextView tvClockTime, @NonNull TextView tvClockTimeTab, @NonNull TextView tvIntegral,
      @NonNull TextView tvName, @NonNull TextView tvNeedClock, @NonNull TextView tvNeedClockTab,
      @NonNull TextView tvRewardIntegral, @NonNull TextView tvRewardIntegralTab, @NonNull TextView tvStatus,
      @NonNull TextView tvTaskTime, @NonNull TextView tvTaskTimeTab, @NonNull TextView tvTipCenter) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnFinished = btnFinished;
    this.btnUnfinished = btnUnfinished;
    this.group1 = group1;
    this.ivIcon = ivIcon;
    this.line1 = line1;
    this.tvBottomTip = tvBottomTip;
    this.tvChangeResult = tvChangeResult;
    this.tvClockTime = tvClockTime;
    this.tvClockTimeTab = tvClockTimeTab;
    this.tvIntegral = tvIntegral;
    this.tvName = tvName;
    this.tvNeedClock = tvNeedClock;
    this.tvNeedClockTab = tvNeedClockTab;
    this.tvRewardIntegral = tvRewardIntegral;
    this.tvRewardIntegralTab = tvRewardIntegralTab;
    this.tvStatus = tvStatus;
    this.tvTaskTime = tvTaskTime;
    this.tvTaskTimeTab = tvTaskTimeTab;
    this.tvTipCenter = tvTipCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, after its cast, so this is the view a caller attaches
    // to a parent or window.
    return rootView;
  }

  @NonNull
  public static CustomHabitTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the root element have nothing to resolve
    // against, and the caller must supply layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHabitTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from its XML, but
    // attach is always false. Attaching happens below, so bind receives the inflated root itself
    // rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_custom_habit_task_detail, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHabitTaskDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id holding exactly the id that failed;
    // the block only reaches the return when all twenty lookups succeed.
    missingId: {
      id = R.id.btn_edit;
      // findViewById searches rootView and its descendants; if btn_edit is declared as a type that
      // is not a Button, the assignment throws ClassCastException instead of the missing-view
      // exception.
      Button btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_finished;
      LinearLayout btnFinished = rootView.findViewById(id);
      if (btnFinished == null) {
        break missingId;
      }

      id = R.id.btn_unfinished;
      TextView btnUnfinished = rootView.findViewById(id);
      if (btnUnfinished == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper, but it is found like any other view; leaving it out of
      // the layout stops binding at this step.
      id = R.id.group_1;
      Group group1 = rootView.findViewById(id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = rootView.findViewById(id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_change_result;
      TextView tvChangeResult = rootView.findViewById(id);
      if (tvChangeResult == null) {
        break missingId;
      }

      id = R.id.tv_clock_time;
      TextView tvClockTime = rootView.findViewById(id);
      if (tvClockTime == null) {
        break missingId;
      }

      id = R.id.tv_clock_time_tab;
      TextView tvClockTimeTab = rootView.findViewById(id);
      if (tvClockTimeTab == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_need_clock;
      TextView tvNeedClock = rootView.findViewById(id);
      if (tvNeedClock == null) {
        break missingId;
      }

      id = R.id.tv_need_clock_tab;
      TextView tvNeedClockTab = rootView.findViewById(id);
      if (tvNeedClockTab == null) {
        break missingId;
      }

      id = R.id.tv_reward_integral;
      TextView tvRewardIntegral = rootView.findViewById(id);
      if (tvRewardIntegral == null) {
        break missingId;
      }

      id = R.id.tv_reward_integral_tab;
      TextView tvRewardIntegralTab = rootView.findViewById(id);
      if (tvRewardIntegralTab == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      TextView tvTaskTime = rootView.findViewById(id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.tv_task_time_tab;
      TextView tvTaskTimeTab = rootView.findViewById(id);
      if (tvTaskTimeTab == null) {
        break missingId;
      }

      id = R.id.tv_tip_center;
      TextView tvTipCenter = rootView.findViewById(id);
      if (tvTipCenter == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new CustomHabitTaskDetailBinding((ConstraintLayout) rootView, btnEdit, btnFinished,
          btnUnfinished, group1, ivIcon, line1, tvBottomTip, tvChangeResult, tvClockTime,
          tvClockTimeTab, tvIntegral, tvName, tvNeedClock, tvNeedClockTab, tvRewardIntegral,
          tvRewardIntegralTab, tvStatus, tvTaskTime, tvTaskTimeTab, tvTipCenter);
    }
    // getResourceName turns the numeric id into its package:type/name form, so an absent tv_status
    // is reported by name rather than number. If several views are missing, only the first in
    // lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
