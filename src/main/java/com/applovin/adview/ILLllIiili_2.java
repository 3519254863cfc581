package com.applovin.adview;

import android.content.pm.PackageManager;

public final class ILLllIiili_2 {
    public static PackageManager.PackageInfoFlags zenmeRel1L1() {
        // A flags value of 0 asks for no optional fields. PackageInfoFlags exists only from API
        // 33.
        return PackageManager.PackageInfoFlags.of(0L);
    }
}
