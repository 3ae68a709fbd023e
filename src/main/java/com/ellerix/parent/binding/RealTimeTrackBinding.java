/*
 * Binds the activity_real_time_track screen: a ConstraintLayout holding two ConstraintLayout
 * sections, a LinearLayout, several image views, a RecyclerView, text views and two included
 * sub-layouts. inflate creates the tree and hands its root to bind. bind looks up each view by ID
 * in a fixed order and wraps the two included views in their own binding types. It then returns a
 * binding with every field set, or throws on the first missing ID. Callers reach the included
 * parts through bdRealtimeInclude and headInclude rather than as plain views.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class RealTimeTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout noDataLayout;

  /**
   * 数据内容部分
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the ItemHistoryBinding made from the view with ID include_bd_realtime_new_pos, not the
   * view itself.
   */
  @NonNull
  public final ItemHistoryBinding bdRealtimeInclude;

  /**
   * Likewise wraps the view with ID include_head in a ContentBackBinding.
   */
  @NonNull
  public final ContentBackBinding headInclude;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ImageView zoomImage;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final RecyclerView realtimeList;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView realtimeCountText;

  @NonNull
  public final TextView realtimeMoreText;

  @NonNull
  public final TextView realtimeNoneText;

  @NonNull
  public final View realtimeNoneView;

  private RealTimeTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noDataLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ItemHistoryBinding bdRealtimeInclude, @NonNull ContentBackBinding headInclude,
      @NonNull ImageView noDataImage, @NonNull ImageView zoomImage, @NonNull LinearLayout dataLayout,
      @NonNull ImageView mapImage, @NonNull RecyclerView realtimeList, @NonNull TextView noDataText,
      @NonNull TextView realtimeCountText, @NonNull TextView realtimeMoreText,
      @NonNull TextView realtimeNoneText, @NonNull View realtimeNoneView) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.contentLayout = contentLayout;
    this.bdRealtimeInclude = bdRealtimeInclude;
    this.headInclude = headInclude;
    this.noDataImage = noDataImage;
    this.zoomImage = zoomImage;
    this.dataLayout = dataLayout;
    this.mapImage = mapImage;
    this.realtimeList = realtimeList;
    this.noDataText = noDataText;
    this.realtimeCountText = realtimeCountText;
    this.realtimeMoreText = realtimeMoreText;
    this.realtimeNoneText = realtimeNoneText;
    this.realtimeNoneView = realtimeNoneView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealTimeTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealTimeTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned View is the layout root; when attachToParent is
    // true, parent must be non-null because the root is added to it directly.
    View root = inflater.inflate(R.layout.activity_real_time_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealTimeTrackBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so a break out of the block leaves id on the first
    // view not found and the message after the block names it; e.g. when only the list is absent,
    // the name has the form package:id/rv_bd_realtime.
    int id;
    missingId: {
      id = R.id.cl_all_no_data;
      ConstraintLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.include_bd_realtime_new_pos;
      View bdRealtimeInclude = rootView.findViewById(id);
      if (bdRealtimeInclude == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before the remaining lookups; if a later ID
      // is missing this binding is dropped with the rest, and anything thrown inside
      // ItemHistoryBinding.bind propagates out of this method unchanged.
      ItemHistoryBinding binding_bdRealtimeInclude = ItemHistoryBinding.bind(bdRealtimeInclude);

      id = R.id.include_head;
      View headInclude = rootView.findViewById(id);
      if (headInclude == null) {
        break missingId;
      }
      // Same pattern for the header include, bound through ContentBackBinding.
      ContentBackBinding binding_headInclude = ContentBackBinding.bind(headInclude);

      id = R.id.iv_all_no_data;
      ImageView noDataImage = rootView.findViewById(id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.iv_bd_realtime_zoom;
      ImageView zoomImage = rootView.findViewById(id);
      if (zoomImage == null) {
        break missingId;
      }

      id = R.id.ll_bd_realtime_data;
      LinearLayout dataLayout = rootView.findViewById(id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.map_view_bd_image;
      ImageView mapImage = rootView.findViewById(id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.rv_bd_realtime;
      RecyclerView realtimeList = rootView.findViewById(id);
      if (realtimeList == null) {
        break missingId;
      }

      id = R.id.tv_all_no_data;
      TextView noDataText = rootView.findViewById(id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tv_bd_real_time_count;
      TextView realtimeCountText = rootView.findViewById(id);
      if (realtimeCountText == null) {
        break missingId;
      }

      id = R.id.tv_bd_real_time_more;
      TextView realtimeMoreText = rootView.findViewById(id);
      if (realtimeMoreText == null) {
        break missingId;
      }

      id = R.id.tv_realtime_none;
      TextView realtimeNoneText = rootView.findViewById(id);
      if (realtimeNoneText == null) {
        break missingId;
      }

      id = R.id.view_realtime_none;
      View realtimeNoneView = rootView.findViewById(id);
      if (realtimeNoneView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have succeeded; the cast requires the layout root
      // to be a ConstraintLayout.
      return new RealTimeTrackBinding((ConstraintLayout) rootView, noDataLayout, contentLayout,
          binding_bdRealtimeInclude, binding_headInclude, noDataImage, zoomImage, dataLayout,
          mapImage, realtimeList, noDataText, realtimeCountText, realtimeMoreText,
          realtimeNoneText, realtimeNoneView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
