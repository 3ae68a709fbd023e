// Stand-in for Android-PickerView's WheelAdapter (com.contrarywind:wheelview), which Maven Central does not serve: the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
