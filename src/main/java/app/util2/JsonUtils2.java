/*
 * Supplies one shared Gson for JSON conversion. getGson first returns any instance stored in the
 * cache under "delegateGson"; otherwise it lazily builds and caches a default that writes null
 * fields and leaves HTML characters unescaped. toJson2 and fromJson2 both go through it.
 */
package app.util2;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.ConcurrentHashMap;

public final class JsonUtils2 {

    /**
     * Raw map keyed by strings; its values are read back as Gson.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    public static Gson getGson() {
        Gson gson = (Gson) cache.get("delegateGson");
        if (gson != null) {
            return gson;
        }
        Gson gson2 = (Gson) cache.get("defaultGson");
        if (gson2 == null) {
            gson2 = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
            cache.put("defaultGson", gson2);
        }
        return gson2;
    }

    public static String toJson2(Object obj) {
        return getGson().toJson(obj);
    }

    public static <T> T fromJson2(String str, @NonNull Class<T> cls) {
        return getGson().fromJson(str, cls);
    }
}
