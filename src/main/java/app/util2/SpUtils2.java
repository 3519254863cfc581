/*
 * Wraps a private SharedPreferences file with typed put methods, a shared cache of instances and
 * JSON values that carry an expiry time. getInstance always returns the wrapper for the file named
 * spUtils. The constructors can open other names, but they don't add them to the cache. putObject
 * stores a value and its expiry as an SPBean serialized by JsonUtils2, and getObject reverses
 * this. Every write goes through apply, so it is queued asynchronously instead of being committed
 * before the method returns.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.alrera.kalostv.pojo.SPBean;
import com.alrera.kalostv.utils.AppUtils;

import java.util.HashMap;

@SuppressLint("ApplySharedPref")
public final class SpUtils2 {
    public final SharedPreferences preferences;
    /** The same preferences under the names the joined copies (common/helper/utils.SpUtils) used. */
    public final SharedPreferences prefs;
    public final SharedPreferences sp;
    /**
     * Keyed by file name. A plain HashMap isn't thread-safe, so it is only touched under the
     * SpUtils2 class lock in getInstance.
     */
    public static final HashMap<String, SpUtils2> instances = new HashMap<>();

    public SpUtils2(String name, Context context) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        prefs = sp = preferences;
    }

    public SpUtils2(String name) {
        preferences = AppUtils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
        prefs = sp = preferences;
    }

    /**
     * static synchronized locks SpUtils2.class, so the lookup and the creation happen as one step.
     * The first call creates the spUtils instance and caches it, and later calls return that same
     * object.
     */
    public static synchronized SpUtils2 getInstance() {
        String name = "spUtils";
        SpUtils2 instance = instances.get(name);
        if (instance == null) {
            synchronized (SpUtils2.class) {
                if ((instance = instances.get(name)) == null) {
                    instance = new SpUtils2(name);
                    instances.put(name, instance);
                }
            }
        }
        return instance;
    }

    /**
     * put long
     *
     * @param key key
     * @param value value
     */
    public final void putLong2(@NonNull String key, long value) {
        preferences.edit()
                .putLong(key, value)
                .apply();
    }

    /**
     * put int
     *
     * @param key key
     * @param value value
     */
    public final void putInt2(@NonNull String key, int value) {
        preferences.edit()
                .putInt(key, value)
                .apply();
    }

    /**
     * get object
     *
     * @param key key
     */
    public final Object getObject(Object defValue, String key) {
        try {
            String json = preferences.getString(key, "");
            SPBean spBean = JsonUtils2.fromJson2(json, SPBean.class);
            // If the current time is 1000 and expiredAt is 1000, the stored value is returned; at
            // 1001 defValue is. If decoding throws, or returns null so that getExpiredAt throws,
            // the catch returns defValue.
            return System.currentTimeMillis() <= spBean.getExpiredAt() ? spBean.getValue() : defValue;
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * put String
     *
     * @param key key
     * @param value value
     */
    public final void putString2(@NonNull String key, String value) {
        preferences.edit()
                .putString(key, value)
                .apply();
    }

    /**
     * set boolean
     *
     * @param key key
     * @param value boolean value
     */
    public final void putBoolean2(@NonNull String key, boolean value) {
        preferences.edit()
                .putBoolean(key, value)
                .apply();
    }

    /**
     * get string
     *
     * @param key key
     * @return string value
     */
    public final String getString(@NonNull String key) {
        // A missing key yields an empty string, not null.
        return preferences.getString(key, "");
    }

    /**
     * put object
     *
     * @param key key
     */
    public final <T> void putObject(String key, T value, long expiredAt) {
        try {
            SPBean<T> spBean = new SPBean<>();
            spBean.setValue(value);
            spBean.setExpiredAt(expiredAt);
            // Any serialization error is swallowed before putString2 runs, so a failed putObject
            // leaves the previous value under the key.
            putString2(key, JsonUtils2.toJson2(spBean));
        } catch (Exception ignored) {}
    }

    /**
     * remove something
     *
     * @param key key
     */
    public final void remove2(@NonNull String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Each unsuffixed method delegates to its ...2 counterpart, so both spellings write the same
     * way through apply.
     */
    public final void putString(@NonNull String key, String value) {
        putString2(key, value);
    }

    public final void put(@NonNull String key, String value) {
        putString2(key, value);
    }

    public final void putInt(@NonNull String key, int value) {
        putInt2(key, value);
    }

    public final void putLong(@NonNull String key, long value) {
        putLong2(key, value);
    }

    public final void putBoolean(@NonNull String key, boolean value) {
        putBoolean2(key, value);
    }

    public final void remove(@NonNull String key) {
        remove2(key);
    }
}
