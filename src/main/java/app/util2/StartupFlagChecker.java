package app.util2;

import androidx.core.app.NotificationManagerCompat;

import com.alrera.kalostv.utils.AppUtils;

public final class StartupFlagChecker {

    /**
     * Whether the app may post notifications; read on every call, nothing is cached here.
     */
    public static boolean isFeatureEnabled() {
        return NotificationManagerCompat.from(AppUtils.getApp()).areNotificationsEnabled();
    }
}
