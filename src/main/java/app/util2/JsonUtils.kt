package app.util2

import org.json.JSONArray
import org.json.JSONObject

/** JSON helpers under the name the callers use; serialisation goes through JsonUtils2's Gson. */
object JsonUtils {
    @JvmStatic
    fun toJson(obj: Any?): String = JsonUtils2.toJson2(obj)

    /** The array under key, or defaultValue when the key is missing or not an array. */
    @JvmStatic
    fun getJSONArray(json: JSONObject?, key: String, defaultValue: JSONArray): JSONArray =
        json?.optJSONArray(key) ?: defaultValue
}
