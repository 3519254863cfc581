/*
 * Debounces view clicks: onClick forwards a click to onSingleClick unless it hits the same view id
 * within 500 ms of the last accepted click. Dropped clicks don't move lastClickTime.
 */
package app.util2;

import android.view.View;

import java.util.Calendar;

/**
 * 防抖-点击
 *
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public abstract void onSingleClick(View v);

    public long lastClickTime = 0;
    public int lastClickId = View.NO_ID;

    @Override
    public final void onClick(View v) {
        long currentClickTime = Calendar.getInstance().getTimeInMillis();
        int currentClickId = v.getId();
        if (lastClickId != currentClickId) {
            lastClickId = currentClickId;
            lastClickTime = currentClickTime;
            onSingleClick(v);
            return;
        }
        // The check is strictly greater, so a repeat on the same id at exactly 500 ms is dropped.
        if (currentClickTime - lastClickTime > 500) {
            lastClickTime = currentClickTime;
            onSingleClick(v);
        }
    }
}
