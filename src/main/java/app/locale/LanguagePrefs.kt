/*
 * Reads the saved UI language code from a SpUtils2 store registered under the name spUtils,
 * creating that store on first use. When no code is saved, a fresh install yields an empty string
 * so LocaleManager can match the system language, while an updated install is pinned to en and
 * that choice is persisted. Any exception along the way also yields en.
 */
package app.locale

import android.content.Context
import android.content.pm.PackageInfo
import android.text.TextUtils
import app.util2.SpUtils2
import com.alrera.kalostv.utils.AppUtils

object LanguagePrefs {

    /**
     * Reads storage again on every access, using the application context from AppUtils.
     */
    @JvmStatic
    val currentLanguage: String
        get() = getSavedLanguage(AppUtils.getApp())

    @JvmStatic
    fun getSavedLanguage(context: Context): String {
        return try {
            // Double-checked creation: the map is read without a lock, then checked again inside
            // the class lock, so two threads racing here do not both create and store an instance.
            val instanceMap = SpUtils2.instances
            var spUtils = instanceMap["spUtils"]
            if (spUtils == null) {
                spUtils = synchronized(SpUtils2::class.java) {
                    instanceMap["spUtils"] ?: SpUtils2("spUtils", context).also { instanceMap["spUtils"] = it }
                }
            }
            var language = spUtils.getString("local_language")
            // TextUtils.isEmpty treats both null and the empty string as no saved language.
            if (TextUtils.isEmpty(language)) {
                // 首次安装则返回空串进行国家匹配，否则默认英语
                val packageName = context.packageName
                var packageInfo: PackageInfo? = null
                var firstInstallTime: Long = 0
                try {
                    packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                    firstInstallTime = packageInfo.firstInstallTime
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var lastUpdateTime: Long = 0
                val packageName2 = context.packageName
                var packageInfo2: PackageInfo? = null
                try {
                    packageInfo2 = context.packageManager.getPackageInfo(packageName2, 0)
                    lastUpdateTime = packageInfo2?.lastUpdateTime ?: 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // If both package lookups failed, both times stay 0 and this also returns the
                // empty string.
                if (firstInstallTime == lastUpdateTime) {
                    return ""
                }
                spUtils = SpUtils2.getInstance()
                spUtils.putString("local_language", "en")
                language = "en"
                return language
            }
            language
        } catch (e: Exception) {
            "en"
        }
    }
}
