/*
 * Lists geofences with name and address, and has a selection mode in which each row shows a
 * checkbox in place of the description and report views. The chosen beans live in selectedItems,
 * which checkbox clicks, toggleSelectAll and setSelectionMode all change, while allSelected
 * records whether every loaded row is chosen and is reported through OnSelectAllListener.
 * removeSelected takes the chosen beans out of the data, and getSelectedIdsText joins their ids.
 * Checkbox clicks and setSelectionMode(false) call the listener without a null check, so
 * setSelectAllListener has to be called before either runs.
 */
package com.ellerix.parent.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellerix.common.base.BaseRecyclerAdapter;
import com.ellerix.common.data.bean.GeofenceBean;
import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;

import java.util.ArrayList;

public class GeofenceAdapter extends BaseRecyclerAdapter<GeofenceBean> {
  public interface OnSelectAllListener{
    void onSelectAllChanged(boolean allSelected);
  }

  ArrayList<GeofenceBean> selectedItems=new ArrayList<>();
  boolean allSelected =false;
  boolean selectionMode= false;
  OnSelectAllListener selectAllListener;

    public GeofenceAdapter() {
        super(R.layout.item_geofence);
    }

    @Override
    protected void convert(BaseViewHolder helper, GeofenceBean item) {

      // Clicks on the report view and the row container go to the base adapter's child click
      // handling.
      helper.setText(R.id.tv_address_title,item.getName())
        .setText(R.id.tv_address_desc,item.getAddress())
        .addOnClickListener(R.id.tv_address_report)
        .addOnClickListener(R.id.cl_item);


      TextView description = (TextView) helper.getView(R.id.tv_address_desc);
      TextView report = (TextView) helper.getView(R.id.tv_address_report);
      View constraintLayout = helper.getView(R.id.cl_item);
      CheckedBoxButton checkBox = (CheckedBoxButton) helper.getView(R.id.cb_delete);
      if(selectionMode){
        description.setVisibility(View.GONE);
        report.setVisibility(View.GONE);
        checkBox.setVisibility(View.VISIBLE);
        // In selection mode the row stops taking clicks, so a tap only affects the checkbox.
        constraintLayout.setClickable(false);
      }else{
        description.setVisibility(View.VISIBLE);
        report.setVisibility(View.VISIBLE);
        checkBox.setVisibility(View.GONE);
        constraintLayout.setClickable(true);
      }
      // A new listener is set on each bind so it captures this row's bean.
      checkBox.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(checkBox.isChecked()){
              selectedItems.add(item);

            }else{
              selectedItems.remove(item);
            }
          // The count is compared with the number of loaded rows, so 3 chosen out of 3 rows
          // reports true and 2 out of 3 reports false.
          if(selectedItems.size()>=getData().size()){
            selectAllListener.onSelectAllChanged(true);
            allSelected =true;
          }else {
            selectAllListener.onSelectAllChanged(false);
            allSelected =false;
          }
        }
      });
      // Cleared first because the checkbox is recycled, then checked if any chosen bean has the
      // same id as this row.
      checkBox.setChecked(false);
      for(GeofenceBean selectedItem:selectedItems){
        if(selectedItem.getId()==item.getId()){
          checkBox.setChecked(true);
        }
      }

    }
  /**
   * Removes each chosen bean from the data list, then setSelectionMode(false) empties the
   * selection and redraws.
   */
  public void removeSelected(){
      for(GeofenceBean selectedItem:selectedItems){
        getData().remove(selectedItem);
      }
      setSelectionMode(false);

  }
  /**
   * Ids 4, 7 and 9 give "4,7,9" once the trailing comma is removed; an empty selection gives "".
   */
  public String getSelectedIdsText(){
      StringBuilder stringBuilder=new StringBuilder();
    for(GeofenceBean selectedItem:selectedItems){
        stringBuilder.append(String.valueOf(selectedItem.getId()));
        stringBuilder.append(",");
    }
    if(stringBuilder.toString().length()>0){
      stringBuilder.deleteCharAt(stringBuilder.toString().length()-1);
    }
    return stringBuilder.toString();
  }
  /**
   * Selects every loaded bean or clears them all depending on the flag, then flips the flag;
   * unlike a checkbox click, it does not call the listener.
   */
  public void toggleSelectAll(){

    if(allSelected){
      selectedItems.clear();
    }else {
      selectedItems.clear();
      selectedItems.addAll(getData());
    }
    notifyDataSetChanged();
    allSelected=!allSelected;
  }
  public void setSelectAllListener(OnSelectAllListener listener){
      this.selectAllListener=listener;
  }

  /**
   * Leaving the mode clears the selection and reports false; entering it keeps any existing
   * selection.
   */
  public void setSelectionMode(boolean selectionMode){
    this.selectionMode=selectionMode;
    if(!selectionMode){
      selectedItems.clear();
      selectAllListener.onSelectAllChanged(false);
      allSelected=false;
    }
    notifyDataSetChanged();

  }

  /**
   * The argument is ignored and layout_geofence_empty is always used.
   */
  @Override
  public void setEmptyView(int layoutResId) {
    super.setEmptyView(R.layout.layout_geofence_empty);
  }
}
