package androidx.media3.exoplayer.video.spherical;

import android.view.MotionEvent;

public final class ILLllIiili_2 {
    /**
     * Always reports the touch as unhandled and ignores both arguments.
     */
    public static boolean zenmeRel1L1(TouchTracker.Listener listener, MotionEvent motionEvent) {
        return false;
    }
}
