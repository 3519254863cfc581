// Stand-in for PickerView's list-backed wheel adapter (PickerView is not served).
package com.alrera.kalostv.widget.pickerview.adapter;

import com.alrera.kalostv.widget.pickerview.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        return items != null && index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
