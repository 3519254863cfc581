package app.util2;

import android.os.Build;

/**
 * The device's system build: its maker as the ROM name and the build's display id as its version.
 */
public final class RomInfo {
    public final String name;
    public final String version;

    private RomInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static RomInfo get() {
        return new RomInfo(Build.MANUFACTURER, Build.DISPLAY);
    }
}
