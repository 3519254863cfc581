/*
 * Reads the display size in pixels through the app's WindowManager, returning -1 when that service
 * is not available. getRealWidth uses the full physical display size, while getWidth and getHeight
 * use getSize, which can leave out areas taken by system decorations, so the two widths may
 * differ.
 */
package app.util2;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.alrera.kalostv.utils.AppUtils;

public final class ScreenUtils {
    public static int getRealWidth() {
        WindowManager windowManager = (WindowManager) AppUtils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    public static int getWidth() {
        WindowManager windowManager = (WindowManager) AppUtils.getApp().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (windowManager == null) {
            return -1;
        }
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    public static int getHeight() {
        WindowManager windowManager = (WindowManager) AppUtils.getApp().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (windowManager == null) {
            return -1;
        }
        windowManager.getDefaultDisplay().getSize(point);
        return point.y;
    }
}
