package ad.strategy

import android.util.Log
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Metadata
import androidx.media3.common.TrackGroup
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import analytics.AdEvent
import analytics.AdPlatform
import analytics.AdType
import analytics.EventLogger
import app.ads.AdRevenueTracker
import app.util2.AppsFlyerEventLogger
import app.util2.JsonUtils2
import app.util2.SubscriptionCache
import callbackhost.Dispatcher
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ILLllIiili_2
import com.alrera.kalostv.App
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.lite.home.LiteSearchFragment
import com.alrera.kalostv.lite.home.LiteSearchViewModel
import com.alrera.kalostv.pojo.SearchBookBean
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.billing.BillingDataSource
import observable.Listener
import requestholder.Request2
import taskholder.RequestDispatcher

// Shared callback object; each callback reads its own meaning from target and payload,
// and kind selects which analytics event invoke() forwards.
class ObserverCallback(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : OnPaidEventListener, ListenerSet.Event<AnalyticsListener>,
    DefaultTrackSelector.TrackInfo.Factory, OnUserEarnedRewardListener, Listener,
    Dispatcher.Callback2, Continuation<Any, Any?> {

    override fun refreshSearch() {
        // target and payload are cast without checks. A callback built with other types throws
        // here.
        val words = target as LiteSearchFragment.SearchWordsAdapter
        val first: SearchBookBean? = words.data.firstOrNull()
        // The search is rerun only when the first row has itemType 12. An empty list does nothing.
        if (first != null && first.itemType == 12) {
            (LiteSearchFragment.getViewModelOf(payload as LiteSearchFragment) as LiteSearchViewModel?)?.search(false)
        }
    }

    override fun create(
        rendererIndex: Int,
        group: TrackGroup,
        support: IntArray
    ): List<DefaultTrackSelector.TrackInfo> = DefaultTrackSelector.ILIilLLlIi1L(
        target as DefaultTrackSelector.Parameters,
        payload as IntArray,
        rendererIndex,
        group,
        support
    )

    /**
     * The handler's result is returned directly as this callback's result.
     */
    override fun execute(): Any? {
        val dispatcher = target as RequestDispatcher
        val request = payload as Request2
        return dispatcher.handler.handle(request)
    }

    fun onConsumeResponse(billingResult: BillingResult) {
        val billing = target as BillingDataSource
        val book = payload as Purchase
        // The purchase leaves the in-process set before the response code is checked, so a failed
        // consumption is also cleared from it.
        billing.purchaseConsumptionInProcess.remove(book)
        // A response code of 0 is the billing library's OK result. Only then is the entitlement
        // delivered.
        if (billingResult.responseCode == 0) {
            Log.d("TrivialDrive:BillingDataSource", "Consumption successful. Delivering entitlement.")
            billing.purchaseConsumed.postValue(book)
            // Every SKU on the consumed purchase is reset to unpurchased, not only the first one.
            for (sku in book.ILLllIiili()) {
                billing.setSkuState(sku as String, BillingDataSource.SkuState.SKU_STATE_UNPURCHASED)
            }
        } else {
            Log.e("TrivialDrive:BillingDataSource", "Error while consuming: " + billingResult.debugMessage)
        }
        Log.d("TrivialDrive:BillingDataSource", "End consumption flow.")
    }

    override fun invoke(eventListener: AnalyticsListener) {
        // Kinds 1, 2 and 3 are matched explicitly, and every other kind takes the VideoSize
        // branch. The payload type must match the kind, or the cast throws ClassCastException.
        when (kind) {
            1 -> DefaultAnalyticsCollector.IIiLLiIlIIILi(
                target as AnalyticsListener.EventTime,
                payload as Metadata,
                eventListener
            )
            2 -> DefaultAnalyticsCollector.iI1iI1Il(
                target as AnalyticsListener.EventTime,
                payload as DeviceInfo,
                eventListener
            )
            3 -> DefaultAnalyticsCollector.I1LiiLiLiL(
                target as AnalyticsListener.EventTime,
                payload as DecoderCounters,
                eventListener
            )
            else -> DefaultAnalyticsCollector.ILllilIL(
                target as AnalyticsListener.EventTime,
                payload as VideoSize,
                eventListener
            )
        }
    }

    override fun onPaidEvent(value: AdValue) {
        val adBean = payload as UnlockEpisodesAdBean
        val videoId = adBean.videoId
        val videoType = adBean.videoType
        val valueMicros: Long
        val currencyCode: String
        val precision: Int
        // If reading the paid value throws, the method returns here, so neither the revenue upload
        // nor the analytics events fire for that impression.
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
            // A missing ad unit id is sent as an empty string rather than left out, so the key is
            // always present.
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
            // adv_id carries the same value as ad_unit_id.
            map["adv_id"] = adUnitId ?: ""
            // A videoId of 0 and a videoType of -1 are treated as absent, and those keys are
            // omitted.
            if (videoId != 0) map["video_id"] = videoId
            if (videoType != -1) map["video_type"] = videoType
            SubscriptionCache.logDebug("OnPaidEventListener", "reward onPaid: ${JsonUtils2.toJson2(map)}")
            // Revenue is uploaded and recorded only for a positive amount. Zero-value impressions
            // still reach AppsFlyer and the event log below.
            if (valueMicros > 0) {
                AdRevenueTracker.uploadAdRecord(AdType.REWARD.ordinal, valueMicros, currencyCode, map)

                val romHomeApp = AppUtils.app as App
                AdType.REWARD.ordinal.let { adType ->
                    if (romHomeApp.appViewModel != null) {
                        AppViewModel.uploadSingleAd(adType, map)
                    }
                }

                // Micros convert to whole currency units, so 1_500_000 micros is recorded as 1.5.
                AdRevenueTracker.recordRevenue(valueMicros / 1_000_000.0, currencyCode)
            }
            AppsFlyerEventLogger.logAdRevenue(map)
            EventLogger.logAdAction(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        GoogleAdManagerMediationAdapter.zenmeRel1L1(target as GoogleAdManagerMediationAdapter, payload as String, rewardItem)
    }

    override fun then(task: Task<Any>): Any? {
        val container = target as ILLllIiili_2
        @Suppress("UNCHECKED_CAST")
        return container.iII1lliI1LL1(task, 0L, payload as HashMap<String, Any>)
    }
}
