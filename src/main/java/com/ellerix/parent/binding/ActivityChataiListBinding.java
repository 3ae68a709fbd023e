/*
 * Holds typed references to the views of the activity_chatai_list layout, so callers reach them
 * without doing their own lookups. Either inflate overload creates the layout from its resource
 * and passes the new root to bind. bind resolves each of the ten required child ids, wraps the
 * three included sub-layouts in their own binding objects, and only then calls the private
 * constructor. Every field is final and set once there, so a binding stays tied to the single view
 * tree it was built from. getRoot returns that tree's root LinearLayout, which is what a screen
 * sets as its content.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sensorlib.binding.LayoutEmptyBoxSenBinding;
import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityChataiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutEmptyBoxSenBinding includeEmpty;

  @NonNull
  public final ContentBackBinding includeTitle;

  @NonNull
  public final ImageView ivCalendarLeft;

  @NonNull
  public final ImageView ivCalendarRight;

  @NonNull
  public final LayoutNetworkRepeatBinding layoutNetworkErr;

  /**
   * Filled from the view found under the id m_smart_refresh; the constructor parameter keeps that
   * prefixed name while the field drops it.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final RelativeLayout rlCalendar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvDate;

  private ActivityChataiListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyBoxSenBinding includeEmpty, @NonNull ContentBackBinding includeTitle,
      @NonNull ImageView ivCalendarLeft, @NonNull ImageView ivCalendarRight,
      @NonNull LayoutNetworkRepeatBinding layoutNetworkErr,
      @NonNull SmartRefreshLayout mSmartRefresh, @NonNull RelativeLayout rlCalendar,
      @NonNull RecyclerView rvList, @NonNull TextView tvBottomTips, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.includeTitle = includeTitle;
    this.ivCalendarLeft = ivCalendarLeft;
    this.ivCalendarRight = ivCalendarRight;
    this.layoutNetworkErr = layoutNetworkErr;
    this.smartRefresh = mSmartRefresh;
    this.rlCalendar = rlCalendar;
    this.rvList = rvList;
    this.tvBottomTips = tvBottomTips;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChataiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller has to add it itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChataiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so inflation can derive layout params from it, and attachment is
    // always false here, so the returned view is the layout's own root rather than the parent;
    // attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_chatai_list, parent, false);
    // When attachToParent is true, parent has to be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChataiListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the resource id that was
    // just searched, which skips the constructor call and leaves that id for the error message
    // below.
    missingId: {
      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      LayoutEmptyBoxSenBinding binding_includeEmpty = LayoutEmptyBoxSenBinding.bind(includeEmpty);

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      ContentBackBinding binding_includeTitle = ContentBackBinding.bind(includeTitle);

      id = R.id.iv_calendar_left;
      ImageView ivCalendarLeft = rootView.findViewById(id);
      if (ivCalendarLeft == null) {
        break missingId;
      }

      id = R.id.iv_calendar_right;
      ImageView ivCalendarRight = rootView.findViewById(id);
      if (ivCalendarRight == null) {
        break missingId;
      }

      id = R.id.layout_network_err;
      View layoutNetworkErr = rootView.findViewById(id);
      if (layoutNetworkErr == null) {
        break missingId;
      }
      LayoutNetworkRepeatBinding binding_layoutNetworkErr = LayoutNetworkRepeatBinding.bind(layoutNetworkErr);

      id = R.id.m_smart_refresh;
      SmartRefreshLayout mSmartRefresh = rootView.findViewById(id);
      if (mSmartRefresh == null) {
        break missingId;
      }

      id = R.id.rl_calendar;
      RelativeLayout rlCalendar = rootView.findViewById(id);
      if (rlCalendar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = rootView.findViewById(id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a LinearLayout,
      // even one that contains all ten ids.
      return new ActivityChataiListBinding((LinearLayout) rootView, binding_includeEmpty,
          binding_includeTitle, ivCalendarLeft, ivCalendarRight, binding_layoutNetworkErr,
          mSmartRefresh, rlCalendar, rvList, tvBottomTips, tvDate);
    }
    // This line is reached only through a break, so id is the first id whose lookup returned null;
    // getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
