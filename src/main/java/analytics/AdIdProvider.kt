package analytics

import app.util2.SpUtils
import java.util.UUID

/**
 * Stand-in device id for devices that give no advertising id. It starts with "EMPTY-AD-" so that
 * the order code can tell it from a real one, and once stored it is reused.
 */
object AdIdProvider {
    @JvmStatic
    fun getAdId(): String {
        val stored = SpUtils.getInstance("").getString("google_adid")
        if (stored != null && stored.startsWith("EMPTY-AD-")) {
            return stored
        }
        return "EMPTY-AD-" + UUID.randomUUID()
    }
}
