package analytics

import IlllLii1ll.i1lIilIL
import IlllLii1ll.iiIlIIIlII1L
import analytics2.AppConfig
import analytics2.ErrorReporter
import app.util2.ServerTime
import app.util2.SpUtils2
import app.util2.TokenGenerator
import app.util2.logDebug
import com.amazonaws.util.StringUtils
import com.google.gson.Gson
import com.alrera.kalostv.App
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.utils.AppUtils

class SaveAndPushRecorder(private val map: HashMap<String, Any?>) {
    suspend fun saveAndPush() {
        try {
            val sourceParams = HashMap<String, Any?>()
            // Only navigate events with a non-empty recommend_type update the session origin. A
            // missing or non-Int recommend_id is stored as 0.
            if (map["event_name"] as? String == "navigate") {
                val actionParams = map["action_params"] as? Map<String?, Any?>
                val recommendType = actionParams?.get("recommend_type") as? String
                if (recommendType != null && recommendType.length > 0) {
                    val recommendId = actionParams?.get("recommend_id") as? Int
                    val recommendValue = if (recommendId != null) recommendId else 0
                    AnalyticsSession.setOrigin(recommendValue, recommendType)
                }
            }
            // The source fields are added only once some event has set an origin type.
            if (AnalyticsSession.originType.length > 0) {
                sourceParams["source_type"] = AnalyticsSession.originType
                sourceParams["source_id"] = AnalyticsSession.originTypeId
                val sessionIds = AnalyticsSession.sessionIds
                if (sessionIds != null) {
                    sourceParams["search_tab_value"] = sessionIds
                }
            }

            // A failure reading compareConfig counts as having no config. Its entries overwrite
            // any earlier keys with the same name.
            val compareConfig: HashMap<String, String>? = try {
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

            val versionId = System.currentTimeMillis() + ServerTime.offsetMillis
            val googleadid = SpUtils2.getInstance().getString("google_adid")
            val userId: Int = UserManager.getUser().id
            // Throws if no google_adid is stored. The catch logs the error, and the push step
            // below still runs.
            var tcId = TokenGenerator.generateDeviceToken(userId, googleadid!!, versionId)

            sourceParams["tcid"] = tcId

            if (!sourceParams.isEmpty()) {
                // The map holds this same HashMap, so entries added after this line, such as
                // is_iaa_video, still appear in map.
                map["source_params"] = sourceParams
            }

            sourceParams["tcid"] = tcId

            if (AppConfig.lastPosition == 1) {
                sourceParams["is_iaa_video"] = 1
            }

            if (!sourceParams.isEmpty()) {
                map["source_params"] = sourceParams
            }

            val baseParams = AnalyticsSession.buildEventParams(versionId, googleadid, tcId, userId)
            // Event fields in map override any base field with the same key.
            baseParams.putAll(map)
            val params = Gson().toJson(baseParams)
            // Non-release builds use the test stream
            AnalyticsSession.sAwsKinesisRecorder?.ILLllIiili(
                if (!"release".equals("release", ignoreCase = false)) {
                    "test"
                } else {
                    "event_track_product"
                }, params.toByteArray(StringUtils.zenmeRel1L1)
            )
            logDebug("AmazonKinesisUtils", "paramStr ==" + params)
        } catch (e: Exception) {
            ErrorReporter.ProducerHolder.instance.logAwsError("saveRecorder", e)
        }
        // Push saved records if the recorder holds any
        iiIlIIIlII1L(i1lIilIL.iII1lliI1LL1) {
            val recorder = AnalyticsSession.sAwsKinesisRecorder
            if (recorder != null && recorder.zenmeRel1L1() > 0) {
                try {
                    recorder.ILIilLLlIi1L()
                } catch (e: Exception) {
                    ErrorReporter.ProducerHolder.instance.logAwsError("putRecorder", e)
                }
            }
        }
        // This is set on every call, even when the save failed.
        AnalyticsSession.pendingParams = map
    }

}
