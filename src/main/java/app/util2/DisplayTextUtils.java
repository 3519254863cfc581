/*
 * Collects small helpers for display text: language-code mapping, string checks, formatting of
 * announcements and dates from second-based timestamps, and lookup of string resources with
 * tolerant formatting. resolveString goes through format2, so a missing resource or a bad pattern
 * gives a readable fallback instead of an exception. Each date helper builds a new
 * SimpleDateFormat per call, using the default locale except formatMonthDay, which uses the locale
 * from LocaleManager.
 */
package app.util2;

import android.content.res.Resources;

import androidx.annotation.Nullable;

import app.locale.LocaleManager;
import app.locale.LanguagePrefs;
import app.web.layout.ResourceHelper;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.Locale;

public final class DisplayTextUtils {

    /**
     * Maps "in" to "id" and "zh" to "tw"; any other code comes back unchanged. code must not be
     * null, since equals is called on it.
     */
    public static String normalizeLanguage(String code) {
        return code.equals("in") ? "id" : (code.equals("zh") ? "tw" : code);
    }

    public static boolean isSubscribeLink(String link) {
        return link != null && (link.contains("subscribe") || link.contains("sub_"));
    }

    /**
     * True for null, for "" and for whitespace-only text such as " \t"; false at the first
     * non-whitespace character.
     */
    public static boolean isBlank(String str) {
        if (str == null) return true;
        int length = str.length();
        for (int i2 = 0; i2 < length; i2++) {
            if (!Character.isWhitespace(str.charAt(i2))) return false;
        }
        return true;
    }

    /**
     * Herald time is read as seconds since the epoch and multiplied by 1000 for Date. The result
     * is the quoted name, the localized "will be online at" text and the day as month/day year.
     */
    public static String formatHeraldDay(DiscoverBean discoverBean) {
        String name = discoverBean.getHeraldName();
        String onlineStr = AppUtils.getApp().getResources().getString(R.string.will_be_online_at);
        Date dayDate = new Date(discoverBean.getHeraldTime() * 1000);
        return "\" " + name + "\" " + onlineStr + new SimpleDateFormat("MM/dd yyyy", Locale.getDefault()).format(dayDate);
    }

    /**
     * Same layout as formatHeraldDay, but with 24-hour hour:minute and then a second localized
     * reminder string.
     */
    public static String formatHeraldTime(DiscoverBean discoverBean) {
        String name = discoverBean.getHeraldName();
        String onlineStr = AppUtils.getApp().getResources().getString(R.string.will_be_online_at);
        Date timeDate = new Date(discoverBean.getHeraldTime() * 1000);
        return "\" " + name + "\" " + onlineStr + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(timeDate) + AppUtils.getApp().getResources().getString(R.string.on_kalos_tv_remember_to_tune_in_and_watch);
    }

    /**
     * timestamp is in seconds; a null timestamp throws when unboxed.
     */
    public static String formatMonthDay(Long timestamp) {
        return new SimpleDateFormat("MMM dd", LocaleManager.resolveLocale(AppUtils.getApp())).format(new Date(timestamp * 1000));
    }

    /**
     * Because format2 gets no arguments, it returns the text unchanged. For an unknown id the id
     * itself is returned as text, so 42 becomes "42".
     */
    public static String resolveString(int resId) {
        try {
            return format2(ResourceHelper.getAppContext().getString(resId), new Object[0]);
        } catch (Resources.NotFoundException ignore) {
            ignore.printStackTrace();
            return String.valueOf(resId);
        }
    }

    public static String getString(int resId) {
        return resolveString(resId);
    }

    public static void showToast(String msg) {
        com.alrera.kalostv.utils.ToastUtils.showToast(msg);
    }

    public static String today() {
        return new SimpleDateFormat("yyyy MM dd", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
    }

    /**
     * Returns format untouched when it is null or there are no arguments, so stray percent signs
     * cause no error then. When pattern and arguments don't fit, as with "%d left" and "x", the
     * exception is logged and the raw pattern is returned.
     */
    public static String format2(@Nullable String format, Object... args) {
        if (format == null || args == null || args.length <= 0) {
            return format;
        }

        try {
            return String.format(format, args);
        } catch (IllegalFormatException ignore) {
            ignore.printStackTrace();
            return format;
        }
    }

    /**
     * && binds tighter than ||, so the test is (contains "subscribe" and "vip") or contains
     * "day_experience"; "sub_vip" gives false, "x_day_experience" gives true.
     */
    public static boolean isVipProduct(String productId) {
        return productId != null
                && (productId.contains("subscribe") && productId.contains("vip")
                || productId.contains("day_experience"));
    }

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * Unlike normalizeLanguage, gives region-qualified tags: "zh" becomes "zh-TW", "pt" becomes
     * "pt-PT", "in" becomes "id".
     */
    public static String toLocaleTag(String code) {
        return code.equals("in") ? "id" : code.equals("zh") ? "zh-TW" : code.equals("pt") ? "pt-PT" : code;
    }
}
