// Stand-in for the PickerView date picker's options (PickerView is not served): what the date wheels show and allow.
package app.picker;

import android.content.Context;

import com.alrera.kalostv.widget.pickerview.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerOptions {
    /** Which wheels show, in year, month, day, hour, minute, second order. */
    public boolean[] type = {true, true, true, false, false, false};
    public int bgColor;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int itemsVisibleCount = 7;
    public boolean isCenterLabel;
    public Context context;
    public Calendar startDate;
    public Calendar endDate;
    public int textXOffsetStart;
    public int textXOffsetEnd;
}
