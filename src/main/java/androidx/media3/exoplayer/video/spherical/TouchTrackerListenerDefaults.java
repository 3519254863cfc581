/*
 * Default single-tap handler for a touch tracker listener: it returns false whatever the listener
 * or event.
 */
package androidx.media3.exoplayer.video.spherical;

import android.view.MotionEvent;

public final class TouchTrackerListenerDefaults {
    public static boolean onSingleTapUp(TouchTracker.Listener listener, MotionEvent motionEvent) {
        return false;
    }
}
