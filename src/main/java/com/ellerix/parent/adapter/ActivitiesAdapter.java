/*
 * Binds activity records to rows of one shared layout, choosing for each record type which text
 * goes in which view, which icon shows and which labels are hidden. One selected position is
 * stored, and setSelectedPosition redraws every row so that only the row whose adapter position
 * matches it is marked selected. A record whose type is none of the four handled strings gets only
 * its selection state set, and keeps the text, icon and visibility its recycled view had before.
 */
package com.ellerix.parent.adapter;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellerix.common.base.BaseRecyclerAdapter;
import com.ellerix.common.utils.DateUtils;
import com.ellerix.common.utils.GlideUtil;
import com.ellerix.common.utils.TimeUtils;
import com.ellerix.parent.R;
import com.ellerix.parent.data.bean.ActivitiesBean;

public class ActivitiesAdapter extends BaseRecyclerAdapter<ActivitiesBean> {
  /**
   * Starts at -1, which is never a valid row index, so no row is selected until
   * setSelectedPosition is called.
   */
  int selectedPosition = -1;
  public ActivitiesAdapter() {
    super(R.layout.item_activities);
  }

  @Override
  protected void convert(BaseViewHolder helper, ActivitiesBean item) {

    // Both branches set the state because row views are recycled; without the else branch a reused
    // view would keep an old highlight.
    if (helper.getAdapterPosition() == selectedPosition) {
      helper.getView(R.id.cl_item).setSelected(true);
    } else {
      helper.getView(R.id.cl_item).setSelected(false);
    }

    // getDimension already converts to pixels, so the setTextSize calls below pass COMPLEX_UNIT_PX
    // to avoid scaling the sp value a second time.
    float topSmall = mContext.getResources().getDimension(R.dimen.sp_14);
    float topBig = mContext.getResources().getDimension(R.dimen.sp_13);

    TextView tvTime = (TextView) helper.getView(R.id.tv_time);
    TextView tvBottom = (TextView) helper.getView(R.id.tv_action_down);
    // A string switch throws NullPointerException if getType() returns null.
    switch (item.getType()) {
      case "AppActivity":
        // Long.parseLong throws NumberFormatException when the duration is not plain decimal text,
        // so a bad value stops binding this row; the WebActivity branch has the same rule.
        helper.setText(R.id.tv_action_down, item.getName())
          .setText(R.id.tv_time, DateUtils.getHHmmss(item.getDate()))
          .setText(R.id.tv_duration, TimeUtils.getGapTime(Long.parseLong(item.getDuration())))
          .setVisible(R.id.tv_action, false)
          .setVisible(R.id.tv_action_down, true)
          .setVisible(R.id.tv_duration, true);
        GlideUtil.DisplayImagesLoad2(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon),
                R.drawable.ic_app_activity);

        // Colour and size are set again on every bind because the GeofenceReports branch changes
        // tv_time; without this a recycled geofence row would pass its styling to an activity row.
        tvTime.setTextColor(mContext.getResources().getColor(R.color.gray6600));
        tvBottom.setTextColor(mContext.getResources().getColor(R.color.black201f));
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, topBig);
        tvBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, topSmall);
        break;
      case "LocationHistory":
        helper.setText(R.id.tv_action_down, item.getAddress())
          .setText(R.id.tv_time, DateUtils.getHHmmss(item.getDate()))
          .setImageResource(R.id.iv_icon, R.drawable.ic_location_history)
          .setVisible(R.id.tv_action, false)
          .setVisible(R.id.tv_duration, false)
          .setVisible(R.id.tv_action_down, true);
        tvTime.setTextColor(mContext.getResources().getColor(R.color.gray6600));
        tvBottom.setTextColor(mContext.getResources().getColor(R.color.black201f));
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, topBig);
        tvBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, topSmall);
        break;
      case "WebActivity":

        helper.setText(R.id.tv_action_down, item.getWebsite())
          .setText(R.id.tv_time, DateUtils.getHHmmss(item.getDate()))
          .setText(R.id.tv_duration, TimeUtils.getGapTime(Long.parseLong(item.getDuration())))
          .setVisible(R.id.tv_action, false)
          .setVisible(R.id.tv_action_down, true)
          .setVisible(R.id.tv_duration, true);
        GlideUtil.DisplayImagesLoad2(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon),
                R.drawable.ic_web_activity);
        tvTime.setTextColor(mContext.getResources().getColor(R.color.gray6600));
        tvBottom.setTextColor(mContext.getResources().getColor(R.color.black201f));
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, topBig);
        tvBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, topSmall);
        break;
      case "GeofenceReports":

        // Geofence rows reuse tv_time for the destination and tv_duration for the clock time; only
        // tv_time is restyled because tv_action_down is hidden.
        helper.setText(R.id.tv_time, item.getDestination())
          .setText(R.id.tv_duration, DateUtils.getHHmmss(item.getDate()))
          .setImageResource(R.id.iv_icon, R.drawable.ic_geofence)
          .setVisible(R.id.tv_action, false)
          .setVisible(R.id.tv_action_down, false)
          .setVisible(R.id.tv_duration, true);
        tvTime.setTextColor(mContext.getResources().getColor(R.color.black201f));
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, topSmall);
        break;
    }
  }

  /**
   * notifyDataSetChanged rebinds every row, so the old and new selected rows both pick up the
   * change.
   */
  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
    notifyDataSetChanged();
  }
}
