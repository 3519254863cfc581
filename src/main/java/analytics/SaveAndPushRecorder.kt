/*
 * Adds details to one event map and stores it, then pushes stored records. The map gets source
 * attribution, comparison config, a promo flag and a device token. It is then merged over base
 * parameters, serialized to JSON and saved through EventRecorder's recorder. Stored records are
 * then submitted on the IO dispatcher. A navigate event with a non-empty recommend_type changes
 * the shared origin before it is read, so later events carry that origin too. The map is changed
 * in place and ends up as EventRecorder.pendingParams.
 */
package analytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import analytics2.AppConfig
import analytics2.Analytics2
import app.util2.offsetMillis
import app.util2.SpUtils2
import app.util2.TokenGenerator
import app.util2.SubscriptionCache
import com.amazonaws.util.StringUtils
import com.google.gson.Gson
import com.alrera.kalostv.App
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.utils.AppUtils

class SaveAndPushRecorder(private val map: HashMap<String, Any?>) {
    suspend fun saveAndPush() {
        try {
            val sourceParams = HashMap<String, Any?>()
            // Only navigate events can set the origin; recommend_id falls back to 0 when it is
            // absent or not an Int.
            if (map["event_name"] as? String == "navigate") {
                val actionParams = map["action_params"] as? Map<String?, Any?>
                val recommendType = actionParams?.get("recommend_type") as? String
                if (recommendType != null && recommendType.length > 0) {
                    val recommendId = actionParams?.get("recommend_id") as? Int
                    val recommendValue = if (recommendId != null) recommendId else 0
                    EventRecorder.setOrigin(recommendValue, recommendType)
                }
            }
            // The origin is global EventRecorder state, so once it is set it is attached to every
            // later event, not only the navigate event that set it.
            if (EventRecorder.originType.length > 0) {
                sourceParams["source_type"] = EventRecorder.originType
                sourceParams["source_id"] = EventRecorder.originTypeId
                val sessionIds = EventRecorder.sessionIds
                if (sessionIds != null) {
                    sourceParams["search_tab_value"] = sessionIds
                }
            }

            // If the app view model can't be reached, the config is treated as absent and the
            // event still goes ahead; config entries can overwrite the source keys set above.
            val compareConfig: Map<String, Any>? = try {
                (AppUtils.getApp() as App).appViewModel?.compareConfig
            } catch (e: Exception) {
                null
            }
            if (compareConfig != null) {
                for ((key, value) in compareConfig) {
                    sourceParams[key] = value
                }
            }
            sourceParams["is_promo_user"] = UserManager.getUser().isPromoUser

            // The same versionId, ad id and user id feed both the tcid token and the base
            // parameters, so the two stay consistent.
            val versionId = System.currentTimeMillis() + offsetMillis
            val googleadid = SpUtils2.getInstance().getString("google_adid")
            val userId: Int = UserManager.getUser().id
            // A missing google_adid makes this assertion throw; the catch below logs it and the
            // event is not saved, but the push step still runs.
            var tcId = TokenGenerator.generateDeviceToken(userId, googleadid!!, versionId)

            sourceParams["tcid"] = tcId

            if (!sourceParams.isEmpty()) {
                map["source_params"] = sourceParams
            }

            sourceParams["tcid"] = tcId

            if (AppConfig.lastPosition == 1) {
                sourceParams["is_iaa_video"] = 1
            }

            if (!sourceParams.isEmpty()) {
                map["source_params"] = sourceParams
            }

            val baseParams = EventRecorder.buildEventParams(versionId, googleadid, tcId, userId)
            // putAll lets keys from the event map override base parameters with the same name.
            baseParams.putAll(map)
            val params = Gson().toJson(baseParams)
            // Non-release builds use the test stream
            EventRecorder.recorder?.saveRecord(
                params.toByteArray(StringUtils.UTF8),
                if (!"release".equals("release", ignoreCase = false)) {
                    "test"
                } else {
                    "event_track_product"
                }
            )
            SubscriptionCache.logDebug("AmazonKinesisUtils", "paramStr ==" + params)
        } catch (e: Exception) {
            Analytics2.instance.logAwsError("saveRecorder", e)
        }
        // Push saved records if the recorder holds any
        withContext(Dispatchers.IO) {
            // This runs even when saving failed, so records stored earlier are still submitted; a
            // diskBytesUsed of zero skips the submit call.
            val recorder = EventRecorder.recorder
            if (recorder != null && recorder.diskBytesUsed > 0) {
                try {
                    recorder.submitAllRecords()
                } catch (e: Exception) {
                    // A failed submit is only logged, so pendingParams is still set afterwards.
                    Analytics2.instance.logAwsError("putRecorder", e)
                }
            }
        }
        // The map kept here is the enriched one, including source_params when it was built.
        EventRecorder.pendingParams = map
    }

}
