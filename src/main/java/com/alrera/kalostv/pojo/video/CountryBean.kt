/*
 * Holds a country's id, code and names in several languages, and toString returns the name for the
 * current app language.
 */
package com.alrera.kalostv.pojo.video

import app.locale.LanguagePrefs

class CountryBean {
    var id: String? = null
    var country_name: String? = null
    @JvmField
    var country_code: String? = null
    @JvmField
    var en: String? = null
    var zh: String? = null
    var zh_hant: String? = null
    @JvmField
    var es: String? = null
    var pt: String? = null
    @JvmField
    var fr: String? = null
    @JvmField
    var th: String? = null

    // Name in the current app language; English for any other language
    override fun toString(): String {
        // Each branch uses !!, so if the chosen language's name is null, this throws
        // NullPointerException.
        return when (LanguagePrefs.currentLanguage) {
            "es" -> es!!
            "fr" -> fr!!
            "th" -> th!!
            else -> en!!
        }
    }
}
