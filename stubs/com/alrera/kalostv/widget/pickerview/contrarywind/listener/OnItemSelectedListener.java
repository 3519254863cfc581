// Stand-in for the PickerView wheel's selection callback (PickerView is not served).
package com.alrera.kalostv.widget.pickerview.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
