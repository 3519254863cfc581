// Stand-in for the notch-fit library's window helpers.
package utils;

import android.content.Context;
import android.view.Window;

public final class WindowUtils {
    private WindowUtils() {
    }

    /** Lets the window lay out behind the system bars (the status bar itself is made transparent by the caller). */
    public static void prepareWindow(Window window) {
        if (window == null) return;
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /** Nothing is cached per context here. */
    public static void setupForContext(Context context) {
    }
}
