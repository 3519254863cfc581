/*
 * On each configuration change with a positive font scale, copies the application's current
 * scaledDensity into the static TokenIssuerChecker.scaleX, so readers of that field follow the
 * font size setting. Low-memory callbacks do nothing.
 */
package app.util2;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public final class FontScaleListener implements ComponentCallbacks {
    public final Application application;

    public FontScaleListener(Application app) {
        application = app;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // A null configuration or a non-positive fontScale leaves scaleX unchanged.
        if (configuration != null && configuration.fontScale > 0.0f) {
            DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
            TokenIssuerChecker.scaleX = displayMetrics.scaledDensity;
        }
    }

    @Override
    public final void onLowMemory() {}
}
