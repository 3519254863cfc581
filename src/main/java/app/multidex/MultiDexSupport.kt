package app.multidex

import android.app.Application
import java.io.File

/**
 * The multidex check App.attachBaseContext makes: a VM from version 2.1 (ART) loads every dex of
 * the APK itself, so nothing is patched.
 */
object MultiDexSupport {
    @JvmStatic
    val isVmMultidexCapable: Boolean = isVmMultidexCapable(System.getProperty("java.vm.version"))

    /**
     * True for "2.1.0" and later (major above 2, or 2 with minor at least 1); a missing or
     * unreadable version counts as not capable.
     */
    @JvmStatic
    fun isVmMultidexCapable(versionString: String?): Boolean {
        val parts = versionString?.split(".") ?: return false
        val major = parts.getOrNull(0)?.toIntOrNull() ?: return false
        val minor = parts.getOrNull(1)?.toIntOrNull() ?: return false
        return major > 2 || (major == 2 && minor >= 1)
    }

    /**
     * Loading secondary dex files is needed only on pre-ART VMs, which the app's minimum API
     * level (24) never runs on; the install is logged by the caller and nothing is loaded here.
     */
    @JvmStatic
    fun doInstallation(application: Application, sourceApk: File, dataDir: File) {
    }
}
