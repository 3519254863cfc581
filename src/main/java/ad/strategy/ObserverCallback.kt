/*
 * Turns an AdMob paid-impression callback for a rewarded ad into one flat event map and sends it
 * to revenue and analytics sinks. The AdValue fields are read first, and the handler stops there
 * if that read fails. The map joins fixed ad labels, the impression value, optional mediation
 * details from the loaded ad's response info, and the unlocked video's id and type. Only a
 * positive value reaches the revenue upload and recording, while AppsFlyer and the event logger
 * get every map that is built.
 */
package ad.strategy

import analytics.AdEvent
import analytics.AdPlatform
import analytics.AdType
import analytics.EventLogger
import app.ads.AdRevenueTracker
import app.util2.AppsFlyerEventLogger
import app.util2.JsonUtils2
import app.util2.SubscriptionCache
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.alrera.kalostv.App
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.utils.AppUtils

// The rewarded ad's paid-event callback (RewardedAdStrategy): target is the RewardedAd and payload
// its UnlockEpisodesAdBean. The other callbacks merged into this class (media3 analytics and track
// selection, a lite search refresh, AppLovin and Firebase internals) are built by nothing in the
// app and call SDK internals: left out.
class ObserverCallback(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : OnPaidEventListener {

    override fun onPaidEvent(value: AdValue) {
        val adBean = payload as UnlockEpisodesAdBean
        // Both values are checked against sentinels further down and left out of the map when
        // unset.
        val videoId = adBean.videoId
        val videoType = adBean.videoType
        val valueMicros: Long
        val currencyCode: String
        val precision: Int
        // If any AdValue getter throws, the method returns before a map exists, so no sink sees
        // this event.
        try {
            valueMicros = value.valueMicros
            currencyCode = value.currencyCode
            precision = value.precisionType
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val ad = target as RewardedAd
        try {
            val adUnitId = ad.adUnitId
            // With no response info or adapter info these values stay null and are skipped below,
            // because the map only holds non-null values.
            val loadedAdapterResponseInfo = ad.responseInfo?.loadedAdapterResponseInfo
            val adSourceName = loadedAdapterResponseInfo?.adSourceName
            val adSourceId = loadedAdapterResponseInfo?.adSourceId
            val adSourceInstanceName = loadedAdapterResponseInfo?.adSourceInstanceName
            val adSourceInstanceId = loadedAdapterResponseInfo?.adSourceInstanceId
            val responseExtras = ad.responseInfo?.responseExtras
            val mediationGroupName = responseExtras?.getString("mediation_group_name")
            val mediationAbTestName = responseExtras?.getString("mediation_ab_test_name")
            val mediationAbTestVariant = responseExtras?.getString("mediation_ab_test_variant")
            val map = HashMap<String, Any>()
            map["ad_type"] = AdPlatform.ADMOB.value
            // A missing ad unit id is stored as an empty string so the key is always present.
            map["ad_unit_id"] = adUnitId ?: ""
            map["ad_unit_type"] = AdType.REWARD.value
            map["action_type"] = AdEvent.AD_ON_PAID.value
            map["value_micros"] = valueMicros
            map["currency_code"] = currencyCode
            map["precision"] = precision
            if (adSourceName != null) map["ad_source_name"] = adSourceName
            if (adSourceId != null) map["ad_source_id"] = adSourceId
            if (adSourceInstanceName != null) map["ad_source_instance_name"] = adSourceInstanceName
            if (adSourceInstanceId != null) map["ad_source_instance_id"] = adSourceInstanceId
            if (mediationGroupName != null) map["mediation_group_name"] = mediationGroupName
            if (mediationAbTestName != null) map["mediation_ab_test_name"] = mediationAbTestName
            if (mediationAbTestVariant != null) map["mediation_ab_test_variant"] = mediationAbTestVariant
            // adv_id repeats the same ad unit id that ad_unit_id holds.
            map["adv_id"] = adUnitId ?: ""
            // A video id of 0 or a video type of -1 counts as unset and is omitted.
            if (videoId != 0) map["video_id"] = videoId
            if (videoType != -1) map["video_type"] = videoType
            SubscriptionCache.logDebug("OnPaidEventListener", "reward onPaid: ${JsonUtils2.toJson2(map)}")
            // Zero or negative values skip the record upload, the per-ad upload and the revenue
            // total.
            if (valueMicros > 0) {
                AdRevenueTracker.uploadAdRecord(AdType.REWARD.ordinal, valueMicros, currencyCode, map)

                val romHomeApp = AppUtils.app as App
                // The enum ordinal is passed as the numeric ad type, while the map keeps the value
                // string.
                AdType.REWARD.ordinal.let { adType ->
                    if (romHomeApp.appViewModel != null) {
                        AppViewModel.uploadSingleAd(adType, map)
                    }
                }

                // Micros become whole currency units, so 2_500_000 micros is recorded as 2.5.
                AdRevenueTracker.recordRevenue(valueMicros / 1_000_000.0, currencyCode)
            }
            // These two calls run whatever the value is.
            AppsFlyerEventLogger.logAdRevenue(map)
            EventLogger.logAdAction(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
