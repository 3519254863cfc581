package app.util2;

import android.provider.Settings;

import com.alrera.kalostv.utils.AppUtils;

/**
 * Permission utility,
 */
public final class PermissionUtils {

    /**
     * Checks if the overlay permission exists
     *
     */
    public static boolean hasOverlayPermission() {
        // Uses the application context, so no activity is needed to check.
        return Settings.canDrawOverlays(AppUtils.getApp());
    }

}
