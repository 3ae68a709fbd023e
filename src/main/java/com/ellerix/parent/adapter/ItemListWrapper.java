/*
 * Presents a list as a WheelAdapter for a wheel picker; the list is held by reference, so the
 * count follows later changes to it.
 */
package com.ellerix.parent.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class ItemListWrapper<T> implements WheelAdapter {
  private List<T> items;
  public ItemListWrapper(List<T>items){
    this.items=items;
  }
  @Override
  public int getItemsCount() {
    return items.size();
  }

  @Override
  public Object getItem(int i) {
    // An index out of range returns an empty string rather than throwing.
    if(i<0||i>=items.size()){
      return "";
    }
    return items.get(i);
  }

  @Override
  public int indexOf(Object value) {
    return items.indexOf(value);
  }
}
