package app.util2;

import app.consent.ConsentConfig;

import com.alrera.kalostv.utils.AppUtils;

public final class StartupFlagChecker {

    /**
     * Builds a fresh ConsentConfig on every call; nothing is cached here.
     */
    public static boolean isFeatureEnabled() {
        return ConsentConfig.ConsentState.isConsentGranted(new ConsentConfig(AppUtils.getApp()).state);
    }
}
