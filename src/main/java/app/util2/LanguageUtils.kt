package app.util2

import android.text.TextUtils
import android.view.View
import app.locale.LocaleManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's language code as the server takes it, the layout direction, and today's date key. */
object LanguageUtils {
    /** Maps a Locale language to the app's own code: Chinese is "tw", Indonesian "in". */
    @JvmStatic
    fun normalizeLanguage(language: String?): String = when (language) {
        null -> ""
        "zh" -> "tw"
        "id" -> "in"
        else -> language
    }

    @JvmStatic
    fun getLanguageCode(): String = normalizeLanguage(LocaleManager.getAppLocale().language)

    @JvmStatic
    fun isRtl(): Boolean =
        View.LAYOUT_DIRECTION_RTL == TextUtils.getLayoutDirectionFromLocale(LocaleManager.getAppLocale())

    /** Today's date, used as a once-a-day key. */
    @JvmStatic
    fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
