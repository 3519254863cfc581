/*
 * Writes log messages under one fixed tag through a shared instance, at warning, verbose and debug
 * levels.
 */
package crashlytics.ndk;

import android.util.Log;

public final class NdkLogger {
    public static final NdkLogger INSTANCE = new NdkLogger();

    /**
     * Levels 4 and above skip Android's per-tag check and always pass, so logWarning at 5 always
     * writes, while verbose (2) and debug (3) write only when the tag is enabled.
     */
    public final boolean isLoggable(int i) {
        return 4 <= i || Log.isLoggable("FirebaseCrashlytics", i);
    }

    public final void logWarning(String message, Exception exception) {
        if (this.isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, exception);
        }
    }

    public final void logVerbose(String message) {
        if (this.isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public final void logDebug(String message) {
        if (this.isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }
}
