/*
 * Consumes every touch on the view it is set on by returning true, so the view's own touch
 * handling never runs. Both values of action give the same result.
 */
package app.video.ui;

import android.view.MotionEvent;
import android.view.View;

import com.alrera.kalostv.ui.video.EpisodePurchasePopupWindow;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;

public final class ActionTouchListener implements View.OnTouchListener {

    public final int action;

    public ActionTouchListener(int i10) {
        this.action = i10;
    }

    // consumes every touch event
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Any nonzero action takes this branch. It reads a static field of the player activity and
        // returns true, the same result as the zero branch.
        if (this.action != 0) {
            int i10 = VideoPlayerActivity.playerFlag;
            return true;
        }
        int i12 = EpisodePurchasePopupWindow.initialFlag;
        return true;
    }
}
