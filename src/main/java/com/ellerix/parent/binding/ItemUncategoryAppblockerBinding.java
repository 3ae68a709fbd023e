/*
 * Binds the item_uncategory_appblocker layout: an ImageView and four TextViews under a
 * ConstraintLayout root. bind finds the five children by ID. The constructor stores each view
 * twice, once under a short name and once under a name that follows its ID, so both sets of fields
 * point at the same view objects. The inflate overloads create the view tree and then call bind; a
 * missing child makes bind throw.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ItemUncategoryAppblockerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView setTime;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView weeks;


  /** The same views under the names the screens use. */
  @NonNull
  public final ImageView ivUnCategoryIg;

  /**
   * Declares four final TextView fields at once. In the constructor, each is set to the same view
   * as name, time, weeks or setTime respectively, so text set through either name shows on the
   * same widget.
   */
  @NonNull
  public final TextView tvUnCategoryName, tvUnCategoryTime, tvUnCategoryWeeks, tvUnCategorySetTime;

  /**
   * The parameter order is icon, name, setTime, time, weeks, and bind passes the set_time view
   * before the time view to match. The adjacent TextView parameters can be swapped without a
   * compile error.
   */
  private ItemUncategoryAppblockerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView setTime,
      @NonNull TextView time, @NonNull TextView weeks) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.setTime = setTime;
    this.time = time;
    this.weeks = weeks;
    // These assignments copy references, not views, so after construction tvUnCategoryTime == time
    // is true, and the same holds for each pair.
    this.ivUnCategoryIg = icon;
    this.tvUnCategoryName = name;
    this.tvUnCategoryTime = time;
    this.tvUnCategoryWeeks = weeks;
    this.tvUnCategorySetTime = setTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUncategoryAppblockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUncategoryAppblockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_uncategory_appblocker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUncategoryAppblockerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The checks run in this order: iv_un_category_ig, tv_un_category_name,
    // tv_un_category_set_time, tv_un_category_time, tv_un_category_weeks. id names the first one
    // that fails.
    missingId: {
      id = R.id.iv_un_category_ig;
      ImageView ivUnCategoryIg = rootView.findViewById(id);
      if (ivUnCategoryIg == null) {
        break missingId;
      }

      id = R.id.tv_un_category_name;
      TextView tvUnCategoryName = rootView.findViewById(id);
      if (tvUnCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_un_category_set_time;
      TextView tvUnCategorySetTime = rootView.findViewById(id);
      if (tvUnCategorySetTime == null) {
        break missingId;
      }

      id = R.id.tv_un_category_time;
      TextView tvUnCategoryTime = rootView.findViewById(id);
      if (tvUnCategoryTime == null) {
        break missingId;
      }

      id = R.id.tv_un_category_weeks;
      TextView tvUnCategoryWeeks = rootView.findViewById(id);
      if (tvUnCategoryWeeks == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException.
      return new ItemUncategoryAppblockerBinding((ConstraintLayout) rootView, ivUnCategoryIg,
          tvUnCategoryName, tvUnCategorySetTime, tvUnCategoryTime, tvUnCategoryWeeks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
