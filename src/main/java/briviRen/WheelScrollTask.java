/*
 * Moves a WheelView a fixed distance of itemOffset pixels over repeated Timer runs. Each run moves
 * a tenth of the distance still left, sends 1000 to redraw, and then reduces the remaining
 * distance. When at most one pixel is left, or a non-looping wheel would pass an end, it cancels
 * the scheduled task and sends 3000 so the selected item is reported.
 */
package briviRen;

import com.alrera.kalostv.widget.pickerview.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class WheelScrollTask extends TimerTask {
    public final WheelView wheelView;
    /**
     * Sentinel meaning the first run has not yet set remaining from itemOffset.
     */
    public int remaining = Integer.MAX_VALUE;
    public final int itemOffset;
    public int step = 0;

    public WheelScrollTask(WheelView wheelView1, int itemOffset) {
        this.wheelView = wheelView1;
        this.itemOffset = itemOffset;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        if (remaining == Integer.MAX_VALUE) {
            remaining = itemOffset;
        }
        // move a tenth of the remaining distance, at least one pixel
        int min = (int) (remaining * 0.1f);
        step = min;
        if (min == 0) {
            if (remaining < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }
        // Checked after step is computed but before any move. Example: itemOffset 25 gives step 2,
        // leaving 23. Later, once remaining is 9, step becomes 1 and counts down to 1, where the
        // task stops.
        if (Math.abs(remaining) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);
        if (!wheelView.isLoop) {
            float totalScrollY = ((-wheelView.getInitPosition()) * wheelView.getItemHeight());
            float itemHeight = ((wheelView.getItemsCount() - 1) - wheelView.getInitPosition()) * wheelView.getItemHeight();
            // Limits as in FlingTask. A step that would land on or beyond either end is undone
            // before the task stops.
            if (wheelView.getTotalScrollY() <= totalScrollY || wheelView.getTotalScrollY() >= itemHeight) {
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                wheelView.cancelFuture();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        wheelView.getHandler().sendEmptyMessage(1000);
        // Decreases only after a step that was kept, so remaining always equals the distance still
        // to move.
        remaining -= step;
    }
}
