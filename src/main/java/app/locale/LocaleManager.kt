/*
 * Turns the saved language code into a Locale and applies it to contexts and resources.
 * resolveLocale is the core: it maps the code through localeForCode, falls back to the system's
 * first locale only when nothing is saved, otherwise to English, and records the result in
 * currentLocale. wrapContext, applyLocale and updateAppResources each call it and push the locale
 * into a configuration, with the latter two also forcing font scale to 1.
 */
package app.locale

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import app.util2.LocaleUtils
import com.alrera.kalostv.utils.AppUtils
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object LocaleManager {
    /**
     * Set by every resolveLocale call; null until the first one.
     */
    @JvmField
    var currentLocale: Locale? = null

    /** The one instance, for callers that pass or reach the manager as a value. */
    @JvmField
    val shared: LocaleManager = this

    @JvmField
    val instance: LocaleManager = this

    /**
     * Copies the configuration before changing it, so the base context's resources keep their
     * locale; it also sets the JVM default locale, and callers must use the returned context.
     */
    @JvmStatic
    fun wrapContext(baseContext: ContextWrapper): Context {
        val locale = resolveLocale(baseContext)
        Locale.setDefault(locale)
        val resources = baseContext.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        return baseContext.createConfigurationContext(config)
    }

    /**
     * Mutates the context's current Configuration object in place rather than a copy.
     */
    @JvmStatic
    fun applyLocale(context: Context) {
        val locale = resolveLocale(context)
        val configuration = context.resources.configuration
        configuration.fontScale = 1f
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        context.createConfigurationContext(configuration)
    }

    @SuppressLint("ObsoleteSdkInt")
    @JvmStatic
    fun updateAppResources(application: Application) {
        val resources = application.resources
        val metrics = resources.displayMetrics
        val config = resources.configuration
        val targetLocale = resolveLocale(application)
        // Ensure locale is applied
        config.fontScale = 1f
        config.setLocale(targetLocale)
        resources.updateConfiguration(config, metrics)
    }

    @JvmStatic
    fun getAppLocale(localeManager: LocaleManager): Locale {
        return resolveLocale(AppUtils.getApp())
    }

    fun getAppLocale(): Locale = getAppLocale(this)

    /**
     * For the saved code ar this returns Locale.US rather than the Arabic locale; every other case
     * matches getAppLocale.
     */
    fun getDisplayLocale(): Locale {
        return if (LanguagePrefs.currentLanguage.equals("ar")) {
            Locale.US
        } else {
            getAppLocale(this)
        }
    }

    @JvmStatic
    fun resolveLocale(context: Context): Locale {
        val languageCode = LanguagePrefs.getSavedLanguage(context)
        // Example: saved tw maps directly; an unmapped saved code such as xx is not empty, so it
        // gives English; an empty code takes the system's first locale, so fr-FR gives fr, and an
        // unlisted system language such as ru falls back to English.
        val locale = localeForCode(languageCode)
            ?: if (LanguagePrefs.getSavedLanguage(context).equals("")) {
                // 第一次使用才进行匹配
                ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)
                    ?.let { localeForCode(it.getLanguage()) } ?: Locale.ENGLISH
            } else {
                Locale.ENGLISH
            }
        currentLocale = locale
        return locale
    }

    /**
     * Returns null for any code outside the table, including null and empty; zh-cn also yields
     * English.
     */
    @JvmStatic
    fun localeForCode(code: String?): Locale? {
        return when (code) {
            "zh-cn" -> Locale.ENGLISH
            "tw" -> LocaleUtils.getTraditionalChineseLocale()
            "en" -> Locale.ENGLISH
            "es" -> Locale("es", "")
            "fr" -> Locale("fr", "")
            "ar" -> Locale("ar", "")
            "pt" -> Locale("pt", "")
            "th" -> Locale("th", "")
            "in" -> Locale("in", "")
            "ko" -> Locale("ko", "")
            "ja" -> Locale("ja", "")
            "tr" -> Locale("tr", "")
            "de" -> Locale("de", "")
            else -> null
        }
    }
}
