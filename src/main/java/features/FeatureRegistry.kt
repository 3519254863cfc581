package features

import app.update.AdSessionState
import app.util2.SpUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.atomic.AtomicBoolean

/** One experiment switch of the user's experiment config, under its "prefer_" key. */
class FeatureToggle(val key: String, val switch: Int, val style: Int?) {
    val isEnabled: Boolean
        get() = switch == 1
}

/**
 * The experiment switches (get_experiment_config), looked up by their "prefer_" keys. Built from
 * AdSessionState.userExperiment, else from the locally cached config; AppViewModel clears the cache
 * when a new config arrives.
 */
object FeatureRegistry {
    @JvmField
    @Volatile
    var cache: Map<String, FeatureToggle>? = null

    @JvmField
    val loading = AtomicBoolean(false)

    @JvmStatic
    fun find(key: String): FeatureToggle? = (cache ?: load())[key]

    @JvmStatic
    fun getFlag(key: String): FeatureToggle? = find(key)

    @JvmStatic
    fun findFlag(key: String): FeatureToggle? = find(key)

    @JvmStatic
    fun get(key: String): FeatureToggle? = find(key)

    private fun load(): Map<String, FeatureToggle> {
        loading.set(true)
        val map = HashMap<String, FeatureToggle>()
        try {
            val json = AdSessionState.userExperiment?.let { Gson().toJson(it) }
                ?: SpUtils.getInstance("").getString("prefer_cache_user_experiment_config")
            if (!json.isNullOrEmpty()) {
                val root = JsonParser.parseString(json)
                if (root.isJsonObject) {
                    for ((name, value) in root.asJsonObject.entrySet()) {
                        if (!value.isJsonObject) continue
                        val item: JsonObject = value.asJsonObject
                        val switch = item.get("switch")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
                        val style = item.get("style")?.takeIf { it.isJsonPrimitive }?.asInt
                        map["prefer_$name"] = FeatureToggle("prefer_$name", switch, style)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        cache = map
        loading.set(false)
        return map
    }
}
