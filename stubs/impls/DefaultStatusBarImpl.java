// Stand-in for the notch-fit library's fallback implementation: before API 28 there is no cutout API, so nothing changes.
package impls;

import android.app.Activity;
import android.view.Window;

import billing.logging.AppLocale;

public class DefaultStatusBarImpl implements AppLocale {
    @Override
    public void applyLayout(Window window) {
    }

    @Override
    public void applyFallback(Window window) {
    }

    @Override
    public void applyPortrait(Activity activity) {
    }

    @Override
    public void applyLandscape(Activity activity) {
    }
}
