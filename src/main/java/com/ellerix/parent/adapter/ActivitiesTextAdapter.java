/*
 * Uses the same row layout and selection handling as ActivitiesAdapter, but shows each record as
 * one line in tv_time, with a fixed prefix for app, web and location records, and puts the clock
 * time in tv_duration. tv_action and tv_action_down are hidden for every row before the type
 * switch, and tv_time is always given the same colour. A type outside the four cases keeps the
 * texts and icon of the recycled view.
 */
package com.ellerix.parent.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellerix.common.base.BaseRecyclerAdapter;
import com.ellerix.common.utils.DateUtils;
import com.ellerix.common.utils.GlideUtil;
import com.ellerix.parent.R;
import com.ellerix.parent.data.bean.ActivitiesBean;

public class ActivitiesTextAdapter extends BaseRecyclerAdapter<ActivitiesBean> {
  int selectedPosition = -1;

  public ActivitiesTextAdapter() {
    super(R.layout.item_activities);
  }

  @Override
  protected void convert(BaseViewHolder helper, ActivitiesBean item) {

    // Both branches run so that a recycled row does not keep a stale selected state.
    if (helper.getAdapterPosition() == selectedPosition) {
      helper.getView(R.id.cl_item).setSelected(true);
    } else {
      helper.getView(R.id.cl_item).setSelected(false);
    }
    // Both views are hidden whatever the type, so a row shows only tv_time, tv_duration and the
    // icon.
    helper.setVisible(R.id.tv_action, false).setVisible(R.id.tv_action_down, false);
    TextView textView = (TextView) helper.getView(R.id.tv_time);
    textView.setTextColor(mContext.getResources().getColor(R.color.black201f));
    switch (item.getType()) {
      // tv_duration's visibility is never set here, so it shows whatever the layout or an earlier
      // bind left.
      case "LocationHistory":
        helper.setText(R.id.tv_duration, DateUtils.getHHmmss(item.getDate()))
          .setText(R.id.tv_time, "在 " + item.getAddress())
          .setImageResource(R.id.iv_icon, R.drawable.location_history_colpur);
        break;
      case "WebActivity":
        helper.setText(R.id.tv_time, "浏览 " + item.getWebsite())
          .setText(R.id.tv_duration, DateUtils.getHHmmss(item.getDate()));
        GlideUtil.DisplayImagesLoad2(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon),
                R.drawable.web_colour);
        break;
      case "AppActivity":
        helper.setText(R.id.tv_time, "使用 " + item.getName())
          .setText(R.id.tv_duration, DateUtils.getHHmmss(item.getDate()));
        GlideUtil.DisplayImagesLoad2(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon),
                R.drawable.ic_app_activity);
        break;
      // Geofence rows get no prefix, only the destination text.
      case "GeofenceReports":
       helper.setText(R.id.tv_time, item.getDestination())
          .setText(R.id.tv_duration, DateUtils.getHHmmss(item.getDate()))
          .setImageResource(R.id.iv_icon, R.drawable.geofence_colour);
        break;
    }
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
    notifyDataSetChanged();
  }
}
