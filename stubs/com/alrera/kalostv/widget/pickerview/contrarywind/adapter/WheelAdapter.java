// Stand-in for the PickerView wheel's data contract (PickerView is not served).
package com.alrera.kalostv.widget.pickerview.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
