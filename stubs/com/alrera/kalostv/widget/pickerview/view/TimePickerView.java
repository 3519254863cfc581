// Stand-in for the PickerView date picker (not served): year, month and day wheels kept inside the options' start and end dates.
package com.alrera.kalostv.widget.pickerview.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.picker.TimePickerOptions;

import com.alrera.kalostv.widget.pickerview.adapter.ArrayWheelAdapter;
import com.alrera.kalostv.widget.pickerview.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TimePickerView extends FrameLayout {
    public TimePickerOptions pickerOptions;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private final List<Integer> days = new ArrayList<>();

    public TimePickerView(Context context) {
        super(context);
    }

    /** Puts the year, month and day wheels into container and fills them from the options' range. */
    public void initWheelTime(LinearLayout container) {
        yearWheel = addWheel(container);
        monthWheel = addWheel(container);
        dayWheel = addWheel(container);
        yearWheel.setOnItemSelectedListener(index -> fillMonths(getSelected(monthWheel, months)));
        monthWheel.setOnItemSelectedListener(index -> fillDays(getSelected(dayWheel, days)));
        Calendar start = start();
        for (int y = start.get(Calendar.YEAR); y <= end().get(Calendar.YEAR); y++) years.add(y);
        yearWheel.setAdapter(new ArrayWheelAdapter<>(years));
        fillMonths(start.get(Calendar.MONTH) + 1);
    }

    /** Moves the wheels to date, kept inside the allowed range. */
    public void setDate(Calendar date) {
        if (yearWheel == null) return;
        Calendar clamped = (Calendar) date.clone();
        if (clamped.before(start())) clamped = (Calendar) start().clone();
        if (clamped.after(end())) clamped = (Calendar) end().clone();
        yearWheel.setCurrentItem(Math.max(0, years.indexOf(clamped.get(Calendar.YEAR))));
        fillMonths(clamped.get(Calendar.MONTH) + 1);
        monthWheel.setCurrentItem(Math.max(0, months.indexOf(clamped.get(Calendar.MONTH) + 1)));
        fillDays(clamped.get(Calendar.DAY_OF_MONTH));
        dayWheel.setCurrentItem(Math.max(0, days.indexOf(clamped.get(Calendar.DAY_OF_MONTH))));
    }

    /** The date the wheels show, or null before initWheelTime. */
    public Date getSelectTime() {
        if (yearWheel == null || years.isEmpty()) return null;
        int year = years.get(yearWheel.getCurrentItem());
        int month = months.get(monthWheel.getCurrentItem());
        int day = days.get(dayWheel.getCurrentItem());
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    private WheelView addWheel(LinearLayout container) {
        WheelView wheel = new WheelView(getContext());
        container.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private Calendar start() {
        return pickerOptions != null && pickerOptions.startDate != null ? pickerOptions.startDate : new GregorianCalendar(1900, 0, 1);
    }

    private Calendar end() {
        return pickerOptions != null && pickerOptions.endDate != null ? pickerOptions.endDate : new GregorianCalendar(2100, 11, 31);
    }

    private static int getSelected(WheelView wheel, List<Integer> values) {
        return values.isEmpty() ? -1 : values.get(wheel.getCurrentItem());
    }

    /** Lists the months allowed in the selected year and keeps keepMonth selected when it is allowed. */
    private void fillMonths(int keepMonth) {
        int year = years.get(yearWheel.getCurrentItem());
        int from = year == start().get(Calendar.YEAR) ? start().get(Calendar.MONTH) + 1 : 1;
        int to = year == end().get(Calendar.YEAR) ? end().get(Calendar.MONTH) + 1 : 12;
        months.clear();
        for (int m = from; m <= to; m++) months.add(m);
        monthWheel.setAdapter(new ArrayWheelAdapter<>(months));
        monthWheel.setCurrentItem(Math.max(0, months.indexOf(keepMonth)));
        fillDays(getSelected(dayWheel, days));
    }

    /** Lists the days allowed in the selected month and keeps keepDay selected when it is allowed. */
    private void fillDays(int keepDay) {
        int year = years.get(yearWheel.getCurrentItem());
        int month = months.get(monthWheel.getCurrentItem());
        Calendar first = new GregorianCalendar(year, month - 1, 1);
        int from = year == start().get(Calendar.YEAR) && month == start().get(Calendar.MONTH) + 1 ? start().get(Calendar.DAY_OF_MONTH) : 1;
        int to = year == end().get(Calendar.YEAR) && month == end().get(Calendar.MONTH) + 1
            ? end().get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH);
        days.clear();
        for (int d = from; d <= to; d++) days.add(d);
        dayWheel.setAdapter(new ArrayWheelAdapter<>(days));
        dayWheel.setCurrentItem(days.contains(keepDay) ? days.indexOf(keepDay) : days.size() - 1);
    }
}
