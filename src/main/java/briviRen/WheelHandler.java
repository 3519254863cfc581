/*
 * Runs on the handler's thread and turns the message codes from FlingTask and WheelScrollTask into
 * WheelView actions. Code 1000 redraws the wheel. Code 2000 switches the wheel to FLING scroll
 * action and is sent when a fling stops. Code 3000 reports the current item and is sent when a
 * scroll finishes. Any other code is ignored.
 */
package briviRen;

import android.os.Handler;
import android.os.Message;

import com.alrera.kalostv.widget.pickerview.contrarywind.view.WheelView;

import com.alrera.kalostv.widget.pickerview.contrarywind.listener.OnItemSelectedListener;

public final class WheelHandler extends Handler {
    public final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        if (msg.what == 1000) {
            wheelView.invalidate();
        } else if (msg.what == 2000) {
            wheelView.setScrollAction(WheelView.ScrollAction.FLING);
        } else if (msg.what == 3000) {
            // The listener field may be unset, so the selection is reported only when a listener
            // exists.
            OnItemSelectedListener listener = wheelView.onItemSelectedListener;
            if (listener != null) {
                listener.onItemSelected(wheelView.getCurrentItem());
            }
        }
    }
}
