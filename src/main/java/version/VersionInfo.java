/*
 * Holds the app version string as the compile-time constant VERSION.
 */
package version;

import androidx.annotation.NonNull;

public final class VersionInfo {
    @NonNull
    public static final String VERSION = "7.0.0";
}
