/*
 * Keeps one SharedPreferences wrapper per file name and offers string reads and writes.
 * getInstance maps a blank name to "spUtils", looks the name up in a static map and, if absent,
 * creates and stores the wrapper while holding the class lock, so concurrent callers share one
 * instance per name. Writes use apply, which updates memory at once and writes to disk in the
 * background.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.alrera.kalostv.utils.AppUtils;

import java.util.HashMap;

@SuppressLint("ApplySharedPref")
public final class SpUtils {
    /**
     * Raw map from preference file name to SpUtils; read and written only under the SpUtils class
     * lock.
     */
    public static final HashMap instances = new HashMap();
    public final SharedPreferences prefs;

    public SpUtils(String name) {
        prefs = AppUtils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A null name throws on length(). Names such as "" or "   " fall back to "spUtils". The second
     * lookup, inside the lock that guards creation, catches an instance stored by another thread
     * between the two locked sections.
     */
    public static SpUtils getInstance(String str) {
        int length = str.length();
        int i2 = 0;
        while (true) {
            if (i2 >= length) {
                str = "spUtils";
                break;
            } else if (!Character.isWhitespace(str.charAt(i2))) {
                break;
            } else {
                i2++;
            }
        }
        HashMap map = instances;
        SpUtils spUtils;
        synchronized (SpUtils.class) {
            spUtils = (SpUtils) map.get(str);
        }
        if (spUtils == null) {
            synchronized (SpUtils.class) {
                spUtils = (SpUtils) map.get(str);
                if (spUtils == null) {
                    spUtils = new SpUtils(str);
                    map.put(str, spUtils);
                }
            }
        }
        return spUtils;
    }

    public final void putString2(@NonNull String key, String str) {
        prefs.edit().putString(key, str).apply();
    }

    /**
     * Returns "" both when the key is missing and when "" was stored.
     */
    public final String getString(@NonNull String key) {
        return prefs.getString(key, "");
    }
}
