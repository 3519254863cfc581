package app.util2;

import android.content.res.Resources;

public final class DimenUtils {

    /**
     * Adding 0.5 rounds to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5,
     * which is 5 px.
     */
    public static int dpToPx(float f) {
        return (int) ((f * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    public static int dipToPx(float f) {
        return (int) ((f * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    /** Other name of dipToPx. */
    public static int dp2px(float f) {
        return dipToPx(f);
    }

    /** Text size in sp to pixels, following the user's font scale. */
    public static float spToPx(float f) {
        return f * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
