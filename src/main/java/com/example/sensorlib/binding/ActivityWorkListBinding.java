/*
 * Binds the activity_work_list layout: a LinearLayout root with a title bar, an empty box and a
 * network-error panel, plus a SmartRefreshLayout, a RecyclerView and a bottom tip text. The title,
 * empty box and error panel are included layouts, each bound through its own binding. It has the
 * same five parts as ActivityMyopiaListBinding plus tvBottomTips, and bind requires all six ids
 * under the root before it builds an instance.
 */
package com.example.sensorlib.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sensorlib.R;
import com.ellerix.common.binding.ContentBackBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWorkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutEmptyBoxSenBinding includeEmpty;

  @NonNull
  public final ContentBackBinding includeTitle;

  @NonNull
  public final LayoutNetworkRepeatBinding layoutNetworkErr;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvBottomTips;

  /**
   * All seven references are stored as final, so one binding stays tied to one inflated tree.
   */
  private ActivityWorkListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyBoxSenBinding includeEmpty, @NonNull ContentBackBinding includeTitle,
      @NonNull LayoutNetworkRepeatBinding layoutNetworkErr,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull RecyclerView rvList,
      @NonNull TextView tvBottomTips) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.includeTitle = includeTitle;
    this.layoutNetworkErr = layoutNetworkErr;
    this.smartRefresh = smartRefresh;
    this.rvList = rvList;
    this.tvBottomTips = tvBottomTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so that inflate returns the layout root bind expects; the parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_work_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its id can be reported.
    int id;
    // Six ids are checked, with tv_bottom_tips last. For example, when both rv_list and
    // tv_bottom_tips are absent, the message names rv_list.
    missingId: {
      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The include's binding is created right after its view is found, so its own lookups run
      // before the later ids here.
      LayoutEmptyBoxSenBinding binding_includeEmpty = LayoutEmptyBoxSenBinding.bind(includeEmpty);

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      ContentBackBinding binding_includeTitle = ContentBackBinding.bind(includeTitle);

      id = R.id.layout_network_err;
      View layoutNetworkErr = rootView.findViewById(id);
      if (layoutNetworkErr == null) {
        break missingId;
      }
      LayoutNetworkRepeatBinding binding_layoutNetworkErr = LayoutNetworkRepeatBinding.bind(layoutNetworkErr);

      id = R.id.m_smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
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

      // rootView is cast to LinearLayout without a check; any other root type throws
      // ClassCastException.
      return new ActivityWorkListBinding((LinearLayout) rootView, binding_includeEmpty,
          binding_includeTitle, binding_layoutNetworkErr, smartRefresh, rvList, tvBottomTips);
    }
    // The resource name of the missing id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
