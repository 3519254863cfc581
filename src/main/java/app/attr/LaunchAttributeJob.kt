package app.attr

import analytics2.Analytics2
import analytics2.AppConfig
import com.android.installreferrer.api.ReferrerDetails
import com.google.gson.Gson
import com.alrera.kalostv.pojo.WebAttributionBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.json.JSONObject

class LaunchAttributeJob(
    private val attributionInput: String,
    private val repository: AttributionRepository,
    private val referrerDetails: ReferrerDetails?
) {
    suspend fun CoroutineScope.launchAttribute() {
        val logger = Analytics2.instance
        logger.appendAttrLog("attr start $attributionInput")
        val upLoadAttributeMap = hashMapOf<String, Any?>()
        val clipboardResultDeferred = async { repository.awaitWindowFocus() }
        val facebookLinkResultDeferred = async { repository.fetchPendingAttribution() }
        val appsflyerLinkResultDeferred = async { repository.fetchInstallReferrer() }

        // awaitAll runs the three reads concurrently and throws as soon as any of them fails, so
        // one failing source stops the whole job.
        val results = awaitAll(
            clipboardResultDeferred,
            facebookLinkResultDeferred,
            appsflyerLinkResultDeferred
        )
        // Results come back in the order the deferreds are passed: 0 is the clipboard, 1 is
        // Facebook, 2 is AppsFlyer.
        val clipboardResult = results[0]
        val facebookLinkResult = results[1] as AttributionData?
        val appsflyerLinkResult = results[2] as AttributionData?

        logger.appendAttrLog("await all task end")
        logger.appendAttrLog("clipboardResult: $clipboardResult")
        logger.appendAttrLog("appsflyerLinkResult: $appsflyerLinkResult")
        logger.appendAttrLog("facebookLinkResult: $facebookLinkResult")
        var afOriginalUrl: String? = null
        var adUid = ""

        // Clipboard web sign: "a3c-...-<channel>-...-<linkId in base 36>-d2s"
        val webSign = clipboardResult.toString()
        val rrr = try {
            val split = webSign.split("-")
            val prefix = split.first()
            val suffix = split.last()
            if (prefix == "a3c" && suffix == "d2s") {
                // The channel is the fourth segment from the end. A sign with fewer segments
                // throws, and the catch below turns that into null.
                val cl = split[split.size - 4]
                val ad = Regex("\\d+").find(cl)?.value?.let { it.take(2) } ?: ""
                if (ad == "23") {
                    // A one-character segment gives a null channel, which becomes an empty
                    // referral.
                    val cid = if (cl.length > 1) cl.substring(startIndex = 0, endIndex = 2) else null
                    // The link id is parsed in base 36, so "zz" gives 35*36+35 = 1295. Text that
                    // isn't valid base 36 throws and yields null.
                    val lid = split[split.size - 2].toInt(36)
                    Pair(lid, cid)
                } else {
                    null
                }
            } else {
                null
            }
        } catch (_: Exception) {
            null
        }
        rrr?.also {
            val (id, channel) = it
            val webAttributionBean = WebAttributionBean(
                linkId = id,
                referral = channel ?: ""
            )
            repository.openDeeplink(webAttributionBean.getDeeplinkUrl())
            // Each later source checks this flag, so at most one more deeplink opens after the
            // clipboard one.
            AppConfig.isDebug = true
        }

        var debugRequest = false
        appsflyerLinkResult?.let {
            logger.appendAttrLog("appsflyerLinkResult not null")
            val afDeepLinkResult = it.deepLinkResult
            upLoadAttributeMap["af_ondeeplink"] = afDeepLinkResult?.toString() ?: ""
            adUid = it.status.toString()
            val shareCode = it.shareCode
            repository.getWebsiteAccount(shareCode)
            if (!shareCode.isNullOrEmpty()) {
                // Share codes starting with "07a6." never open a deeplink directly.
                if (!shareCode.startsWith("07a6.")) {
                    // A missing or non-numeric videoId becomes 0, and 0 never opens a deeplink.
                    val cid = it.videoId?.toIntOrNull() ?: 0
                    if (cid > 0 && !AppConfig.isDebug) {
                        repository.openDeeplink(it.toUri())
                        AppConfig.isDebug = true
                    }
                }
            }
            afOriginalUrl = it.rawLink
        }

        var fbOriginalUrl: String? = null
        facebookLinkResult?.let {
            logger.appendAttrLog("facebookLinkResult not null")
            upLoadAttributeMap["facebook_dp"] = it.uri?.toString() ?: ""
            fbOriginalUrl = it.uri?.toString()
        }
        val attributionBean = repository.attributionCheck(
            referrer = afOriginalUrl,
            campaign = null,
            mediaSource = fbOriginalUrl,
            label = clipboardResult.toString(),
            referrerDetails = referrerDetails
        )
        if (!AppConfig.isDebug && attributionBean != null) {
            repository.openDeeplink(attributionBean.getDeeplinkUrl())
            AppConfig.isDebug = true
        }
        // A linkId of 0 counts as no attribution. A nonzero one sets debugRequest, which skips the
        // conversion-data pass.
        if (attributionBean != null && attributionBean.linkId != 0) {
            showChargeInPlayer(attributionBean)
            debugRequest = true
        }
        logger.appendAttrLog("Server attribution check ${AppConfig.isDebug}")
        val conversionDataResult = repository.loadAttributionState() as AttributionData?
        logger.appendAttrLog("conversionDataResult $conversionDataResult")
        if (conversionDataResult != null) {
            upLoadAttributeMap["af_conversion"] = Gson().toJson(conversionDataResult.attributes)
        }
        if (!debugRequest) {
            // This second pass runs only when the first found no link, and it feeds pendingError
            // in as the AppsFlyer conversion.
            val conversionDataAttributionBean = repository.attributionCheck(
                referrer = null,
                campaign = conversionDataResult?.pendingError,
                mediaSource = null,
                label = null,
                referrerDetails = referrerDetails
            )
            if (!AppConfig.isDebug && conversionDataAttributionBean != null) {
                repository.openDeeplink(conversionDataAttributionBean.getDeeplinkUrl())
                AppConfig.isDebug = true
            }
            if (conversionDataAttributionBean != null && conversionDataAttributionBean.linkId != 0) {
                showChargeInPlayer(conversionDataAttributionBean)
                // Returning here skips storing the attribute map and flushing the log.
                return
            }
            logger.appendAttrLog("Conversion Server attribution check ${AppConfig.isDebug}")
        }
        upLoadAttributeMap["shear_plate"] = clipboardResult?.toString() ?: ""

        referrerDetails?.also {
            // If building the JSON throws, gp_referrer is stored as an empty string.
            val googleAttributeMap = try {
                val jsonObject = JSONObject()
                jsonObject.put("install_begin_timestamp_seconds", it.installBeginTimestampSeconds)
                jsonObject.put("referrer_click_timestamp_seconds", it.referrerClickTimestampSeconds)
                jsonObject.put("google_play_instant", it.googlePlayInstantParam)
                jsonObject.put(
                    "referrer_click_timestamp_server_seconds",
                    it.referrerClickTimestampServerSeconds
                )
                jsonObject.put("install_version", it.installVersion)
                jsonObject.put("install_referrer", it.installReferrer)
                jsonObject.put(
                    "install_begin_timestamp_server_seconds",
                    it.installBeginTimestampServerSeconds
                )
                jsonObject.toString()
            } catch (_: Exception) {
                ""
            }
            upLoadAttributeMap["gp_referrer"] = googleAttributeMap
        }

        // The map is stored once, after every source is read. Keys from null sources are absent.
        repository.storeAttributionMap(upLoadAttributeMap)
        logger.appendAttrLog("upLoadAttributeMap: $upLoadAttributeMap")
        logger.appendAttrLog("attr end")
        logger.flushAttrLog()
    }
}
