/*
 * Shows website exception entries with an allow or block icon, the URL and, in edit mode, a
 * checkbox on each row. Checked state is kept both on each bean and in the static checkedIds list,
 * which is indexed by row position and exposed through getCheckedIds. The constructor casts its
 * context to WebFilterActivity and registers itself with that activity for selection mode and
 * check-all. setListData must run before rows are clicked, because a click writes checkedIds at
 * the row's position, and the list has to be as long as the data.
 */
package com.ellerix.parent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellerix.common.base.BaseListAdapter;
import com.ellerix.common.base.BaseViewHolder;
import com.ellerix.common.data.bean.WebsiteExceptionBean;
import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;
import com.ellerix.parent.activity.WebFilterActivity;
import com.ellerix.parent.callback.AppBlockSelectorAllStateListener;
import com.ellerix.parent.callback.CheckAllCallback;
import com.ellerix.parent.callback.EditModeCallback;

import java.util.ArrayList;
import java.util.List;

public class WebsiteExceptionAdapter extends BaseListAdapter<WebsiteExceptionBean, WebsiteExceptionAdapter.ViewHolder> implements EditModeCallback , CheckAllCallback {
  /**
   * Written by both setSelectMode and setEditMode; either one shows or hides the checkboxes.
   */
  private boolean editMode;
  // One entry per row: the bean id when checked, otherwise an empty string
  private static List<String>checkedIds=new ArrayList<>();
  AppBlockSelectorAllStateListener listener;

  public WebsiteExceptionAdapter(Context context) {
    super(context, R.layout.item_web_exceptions);
    // Throws ClassCastException when the context is not a WebFilterActivity.
    WebFilterActivity webFilterActivity=(WebFilterActivity) context;
   webFilterActivity.setSelectionPanel(this);
    webFilterActivity.setExceptionSelector(this);
  }

  public static List<String>getCheckedIds() {
    return checkedIds;
  }

  @Override
  public void setSelectMode(boolean selectMode) {
    this.editMode=selectMode;
    notifyDataSetChanged();
  }

  @Override
  public void uncheckAll(List<WebsiteExceptionBean> list) {
    // Rebuilt with one empty entry per row so that positions still line up; for an empty list it
    // stays empty and no redraw happens.
    checkedIds.clear();
    if(list.size()>0){
      for(int i=0;i<list.size();i++){
        list.get(i).setCheck(false);
        checkedIds.add("");
      }
      notifyDataSetChanged();

    }
  }

  @Override
  public void setEditMode(boolean editMode) {
    this.editMode=editMode;
    notifyDataSetChanged();
  }

  @Override
  public void checkAll(List<WebsiteExceptionBean> list) {
    // Beans with ids 12 and 15 give the entries "12" and "15" in row order.
    checkedIds.clear();
    if(list.size()>0){
      for(int i=0;i<list.size();i++){
        list.get(i).setCheck(true);
        checkedIds.add(list.get(i).getId()+"");
      }
      notifyDataSetChanged();

    }
  }

  @Override
  public void convert(ViewHolder holder, final WebsiteExceptionBean bean, int position, final List<WebsiteExceptionBean>list) {
    if(editMode){
      holder.deleteButton.setVisibility(View.VISIBLE);
    }else{
      holder.deleteButton.setVisibility(View.GONE);
    }
    // An enable value of 2 selects the allow icon, and any other value the block icon.
    if(bean.getEnable()==2){
      holder.icon.setImageResource(R.drawable.ic_allow_hormal);
    }else{
      holder.icon.setImageResource(R.drawable.ic_block_hormal);

    }
    holder.host.setText(bean.getUrl());
    if(!bean.isCheck()){
      holder.deleteButton.setChecked(false);

    }else{
      holder.deleteButton.setChecked(true);

    }
    holder.deleteButton.setChecked(bean.isCheck());
    // The click flips the bean's state and writes its id or an empty string at the row position,
    // then calls the listener: onSelectionCleared when unchecking and onSelectionChanged when
    // checking. setListener must have been called first.
    holder.deleteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if(list.get(position).isCheck()){
          list.get(position).setCheck(false);
          checkedIds.set(position,"");
          listener.onSelectionCleared(list);

        }else{
          list.get(position).setCheck(true);
          checkedIds.set(position,bean.getId()+"");
          listener.onSelectionChanged(list);

        }



      }
    });
  }

  @Override
  public void setListData(List<WebsiteExceptionBean> websiteExceptionBeans) {
    // checkedIds is reset to one empty entry per item, so 3 items give three empty strings
    // whatever each bean's own check flag says.
    super.setListData(websiteExceptionBeans);
    checkedIds.clear();
    for(int i=0;i<websiteExceptionBeans.size();i++){
      checkedIds.add("");
    }
  }

  @Override
  public ViewHolder createViewHolder(View view, int i) {
    return new ViewHolder(view);
  }

  /**
   * Looks up the icon, host text and checkbox once, so convert can reuse them.
   */
  public class ViewHolder extends BaseViewHolder {
    ImageView icon;
    TextView host;
    CheckedBoxButton deleteButton;
    public ViewHolder(View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.item_im);
      host = itemView.findViewById(R.id.tv_host);
      deleteButton = itemView.findViewById(R.id.tv_delete);
    }
  }

  public void setListener(AppBlockSelectorAllStateListener listener) {
    this.listener = listener;
  }
}
