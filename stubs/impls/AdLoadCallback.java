// Stand-in for the notch-fit library's API 28+ implementation: the platform display-cutout mode.
package impls;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class AdLoadCallback extends DefaultStatusBarImpl {
    @Override
    public void applyLayout(Window window) {
        setCutoutMode(window, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
    }

    @Override
    public void applyPortrait(Activity activity) {
        setCutoutMode(activity.getWindow(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
    }

    @Override
    public void applyLandscape(Activity activity) {
        setCutoutMode(activity.getWindow(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
    }

    private static void setCutoutMode(Window window, int mode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = mode;
        window.setAttributes(params);
    }
}
