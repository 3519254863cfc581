/*
 * Runs one fling step of a WheelView each time a Timer fires. On its first run it clamps the fling
 * velocity to ±2000. Each run moves the wheel by remaining/100 pixels and then moves remaining 20
 * closer to zero. At a non-looping wheel's edge it sets remaining to ±40, so the next step moves
 * back from that edge. It sends 1000 to request a redraw after each step. Once |remaining| reaches
 * 20 or less, it cancels the scheduled task and sends 2000.
 */
package briviRen;

import com.alrera.kalostv.widget.pickerview.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {
    public final WheelView wheelView;
    /**
     * Sentinel meaning the first run has not yet set remaining from velocity.
     */
    public float remaining = 2.14748365E9f;
    public final float velocity;

    public FlingTask(WheelView wheelView1, float velocity) {
        this.wheelView = wheelView1;
        this.velocity = velocity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        if (remaining == 2.14748365E9f) {
            // clamp the initial velocity to +/-2000
            if (Math.abs(velocity) > 2000.0f) {
                if (velocity > 0.0f) {
                    remaining = 2000.0f;
                } else {
                    remaining = -2000.0f;
                }
            } else {
                remaining = velocity;
            }
        }
        // Stop test. Starting from a clamped 2000, remaining falls by 20 per run, so it takes 99
        // moving runs to reach 20.
        if (Math.abs(remaining) >= 0.0f && Math.abs(remaining) <= 20.0f) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // The cast truncates toward zero. For example, remaining 1500 moves 15 pixels and -50
        // moves 0. The scroll position is reduced by i, so a positive velocity lowers
        // totalScrollY.
        int i = (int) (remaining / 100.0f);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - i);
        if (!wheelView.isLoop) {
            float itemHeight = wheelView.getItemHeight();
            // Lowest allowed scroll position: the first item, measured relative to the initial
            // position.
            float initPosition = (-wheelView.getInitPosition()) * itemHeight;
            // Highest allowed scroll position: the last item, measured the same way.
            float itemsCount = ((wheelView.getItemsCount() - 1) - wheelView.getInitPosition()) * itemHeight;
            double totalScrollY = wheelView.getTotalScrollY();
            double d = itemHeight;
            // Within a quarter item of the top bound, the bound becomes the position before this
            // step, so the check below restores that position.
            if (totalScrollY - (d * 0.25d) < initPosition) {
                initPosition = wheelView.getTotalScrollY() + i;
            } else {
                double totalScrollY2 = wheelView.getTotalScrollY();
                // The same quarter-item rule applies at the bottom bound.
                if (totalScrollY2 + (d * 0.25d) > itemsCount) {
                    itemsCount = wheelView.getTotalScrollY() + i;
                }
            }
            // bounce back when an edge is reached
            if (wheelView.getTotalScrollY() <= initPosition) {
                wheelView.setTotalScrollY((int) initPosition);
                // After the 20 decay below, remaining becomes 20. The next run therefore moves 0
                // pixels and stops.
                remaining = 40.0f;
            } else if (wheelView.getTotalScrollY() >= itemsCount) {
                wheelView.setTotalScrollY((int) itemsCount);
                remaining = -40.0f;
            }
        }
        float f = remaining;
        if (f < 0.0f) {
            remaining = f + 20.0f;
        } else {
            remaining = f - 20.0f;
        }
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
