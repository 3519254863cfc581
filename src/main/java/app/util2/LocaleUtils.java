/*
 * Supplies locale values for the app: a fixed zh-TW locale, the "en" default, and the user's saved
 * language read through LanguagePrefs.
 */
package app.util2;

import android.content.Context;

import app.locale.LanguagePrefs;

import com.alrera.kalostv.utils.AppUtils;

import java.util.Locale;

public final class LocaleUtils {

    public static Locale getTraditionalChineseLocale() {
        return new Locale("zh", "TW");
    }

    /** The app's language before the user picks one. */
    public static String getDefaultLanguage() {
        return "en";
    }

    /**
     * Any exception while reading the saved language yields "en", the same value
     * getDefaultLanguage returns.
     */
    public static String getLanguageCode() {
        try {
            final Context pContext = AppUtils.getApp();
            return LanguagePrefs.getSavedLanguage(pContext);
        } catch (Exception e) {
            return "en";
        }
    }
}
