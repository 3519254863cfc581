// Stand-in for the notch-fit library's ROM detection.
package utils;

import android.os.Build;

public final class DeviceHelper {
    private static final DeviceHelper INSTANCE = new DeviceHelper();

    public static DeviceHelper getInstance() {
        return INSTANCE;
    }

    /** Huawei's EMUI, told by the manufacturer. */
    public static boolean isEmui() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
