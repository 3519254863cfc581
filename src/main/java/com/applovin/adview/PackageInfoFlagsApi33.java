/*
 * Builds the PackageInfoFlags value with no flag bits set, for package queries that need no extra
 * flags.
 */
package com.applovin.adview;

import android.content.pm.PackageManager;

public final class PackageInfoFlagsApi33 {
    public static PackageManager.PackageInfoFlags noFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }
}
