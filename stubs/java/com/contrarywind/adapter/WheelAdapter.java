// Stand-in for the Android-PickerView wheel: the items a WheelView lists.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
