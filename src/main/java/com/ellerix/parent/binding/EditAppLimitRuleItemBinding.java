/*
 * Binds one row of the app-limit rule editor: a delete icon, an on/off Switch, and texts for the
 * title, the time range and the weekdays. Each view is exposed under two field names that point at
 * the same instance, so code can use either name and see the same state. bind resolves the five
 * required ids in order, throws on the first missing one, and passes the views to the constructor,
 * which fills both sets of fields.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class EditAppLimitRuleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final Switch ruleSwitch;

  @NonNull
  public final TextView availableTimeTitle;

  @NonNull
  public final TextView timeRangeText;

  @NonNull
  public final TextView weekText;


  /** The same views under the names the screens use. */
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final Switch switchRule;

  /**
   * Three aliases in one declaration; each is assigned in the constructor to the matching
   * descriptive field.
   */
  @NonNull
  public final TextView tvAvailableTimeTitle, tvTimeRange, tvWeek;

  private EditAppLimitRuleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView deleteIcon,
      @NonNull Switch ruleSwitch, @NonNull TextView availableTimeTitle, @NonNull TextView timeRangeText,
      @NonNull TextView weekText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.ruleSwitch = ruleSwitch;
    this.availableTimeTitle = availableTimeTitle;
    this.timeRangeText = timeRangeText;
    this.weekText = weekText;
    // The alias fields are set from the same constructor arguments, so deleteIcon and ivDelete are
    // one object; a listener or text set through one is visible through the other.
    this.ivDelete = deleteIcon;
    this.switchRule = ruleSwitch;
    this.tvAvailableTimeTitle = availableTimeTitle;
    this.tvTimeRange = timeRangeText;
    this.tvWeek = weekText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAppLimitRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAppLimitRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_app_limit_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAppLimitRuleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.switch_rule;
      // A framework android.widget.Switch, so the layout must declare that class or a subclass of
      // it, or the assignment from findViewById fails with ClassCastException.
      Switch ruleSwitch = rootView.findViewById(id);
      if (ruleSwitch == null) {
        break missingId;
      }

      id = R.id.tv_available_time_title;
      TextView availableTimeTitle = rootView.findViewById(id);
      if (availableTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView timeRangeText = rootView.findViewById(id);
      if (timeRangeText == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView weekText = rootView.findViewById(id);
      if (weekText == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the row root is a ConstraintLayout.
      return new EditAppLimitRuleItemBinding((ConstraintLayout) rootView, deleteIcon, ruleSwitch,
          availableTimeTitle, timeRangeText, weekText);
    }
    // Reports the first missing id in lookup order, because the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
