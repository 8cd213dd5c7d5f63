// Stand-in for the Android-PickerView wheel: told the index the wheel settles on after a drag or fling.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
