/*
 * Reads the running app's own version code and version name from PackageManager, using the
 * application from AppUtils.getApp() for both the package name and the manager. Failed lookups
 * fall back to -1 for the code and an empty string for the name, and the name is cut before it is
 * returned.
 */
package app.util2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.alrera.kalostv.utils.AppUtils;

public final class AppVersionUtils {

    /**
     * Returns -1 when the package name is blank, the package is not found or no PackageInfo comes
     * back; a NameNotFoundException is only printed, never rethrown.
     */
    public static int getVersionCode() {
        String pkg_name = AppUtils.getApp().getPackageName();

        if (DisplayTextUtils.isBlank(pkg_name)) {
            return -1;
        }

        try {
            PackageManager pLPM = AppUtils.getApp().getPackageManager();
            PackageInfo pPackageInfo = pLPM.getPackageInfo(pkg_name, 0);

            if (pPackageInfo != null) {
                return pPackageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException pE) {
            pE.printStackTrace();
        }

        return -1;
    }

    @NonNull
    public static String getAppVersionName() {
        // Delegates, so both name methods return the same cut value.
        return getVersionName();
    }

    /**
     * Get application version name, cut at the first underscore.
     */
    @NonNull
    public static String getVersionName() {

        String pkg_name = AppUtils.getApp().getPackageName();

        // Starts empty so a blank package name or a failed lookup yields "" instead of a version.
        String pName = "";

        if (!DisplayTextUtils.isBlank(pkg_name)) {
            try {
                PackageManager pLPM = AppUtils.getApp().getPackageManager();
                PackageInfo pPackageInfo = pLPM.getPackageInfo(pkg_name, 0);

                if (pPackageInfo != null) {
                    pName = pPackageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException pE) {
                pE.printStackTrace();
            }
        }

        // Example: "2.3.1_release" gives index 5 and returns "2.3.1"; a name with no underscore,
        // such as "2.3.1", is returned whole.
        final int pIndex = pName.indexOf('_');

        return pIndex == -1 ? pName : pName.substring(0, pIndex);
    }

}
