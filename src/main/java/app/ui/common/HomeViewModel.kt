/*
 * Routes several unrelated callbacks (billing acknowledgement, video progress, search paging,
 * picker selection and ad paid events) through one class whose constructor values are cast at call
 * time. Each callback casts target and payload to the pair of types it expects. An instance
 * therefore has to be built with the right target and payload for the interface it is registered
 * under, or the first cast throws ClassCastException. No state is shared between callbacks beyond
 * those captured values.
 */
package app.ui.common

import android.util.Log
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import app.ads.AdRevenueTracker
import analytics.AdEvent
import analytics.EventLogger
import analytics.AdPlatform
import analytics.AdType
import app.util.LogUtils
import app.util2.JsonUtils2
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.alrera.kalostv.exo.PlayVideoView
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity
import com.alrera.kalostv.pojo.JobBean
import com.alrera.kalostv.pojo.LayoutType
import com.alrera.kalostv.ui.search.SearchFragment
import com.alrera.kalostv.ui.search.SearchViewModel
import com.alrera.kalostv.utils.billing.BillingDataSource
import com.alrera.kalostv.widget.pickerview.contrarywind.listener.OnItemSelectedListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap

/**
 * Shared callback object; [kind] selects the behaviour where one interface
 * is used for several purposes, [target] and [payload] carry the captured values.
 */
/** The shared listener that callers build under the name MultiListener. */
typealias MultiListener = HomeViewModel

/**
 * target and payload are untyped and read only inside the callbacks, so a wrongly paired instance
 * fails only when its callback fires, not when it is constructed.
 */
class HomeViewModel(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : OnLoadMoreListener, OnItemSelectedListener, OnPaidEventListener, PlayVideoView.ProgressListener {

    /**
     * A nonzero response code, anything other than the billing library's OK, only logs the product
     * list and returns without touching any SKU state. On success the purchase is published first
     * and then each of its products is marked purchased and acknowledged.
     */
    fun onPurchaseAcknowledged(result: com.android.billingclient.api.BillingResult) {
        val billingDataSource = this.target as BillingDataSource
        if (result.responseCode != 0) {
            Log.e(
                "TrivialDrive:BillingDataSource",
                "Error acknowledging purchase: " + (this.payload as Purchase).products.toString()
            )
            return
        }
        val purchase = this.payload as Purchase
        // postValue, unlike setValue, may be called from a thread other than the main thread, so
        // the billing callback thread can publish directly.
        billingDataSource.acknowledgedPurchase.postValue(purchase)
        for (sku in purchase.products) {
            billingDataSource.setSkuState(
                sku as String,
                BillingDataSource.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
            )
        }
    }


    override fun onProgress(
        currentTime: Long, totalTime: Long, percent: Long, bufferingPercent: Int
    ) {
        // currentTime is not passed on; the player activity receives only total time, percent and
        // buffering percent together with the captured player.
        val exoPlayer = this.target as ExoPlayer
        val liteVideoPlayerActivity = this.payload as LiteVideoPlayerActivity
        LiteVideoPlayerActivity.updateProgress(
            exoPlayer,
            liteVideoPlayerActivity,
            totalTime,
            percent,
            bufferingPercent
        )
    }


    override fun onLoadMore() {
        val searchAdapter = this.target as SearchFragment.SearchWordsAdapter
        // Only the first item's layout type decides whether more results are requested. An empty
        // adapter gives null here, so nothing loads.
        val firstBean = searchAdapter.data.firstOrNull()
        if (firstBean != null && firstBean.itemType == LayoutType.LAYOUT_SEARCH_BOOK) {
            val searchFragment = this.payload as SearchFragment
            // The view model is cast as nullable, so a missing view model skips the search instead
            // of throwing.
            val searchViewModel = SearchFragment.getSearchViewModel(searchFragment) as SearchViewModel?
            searchViewModel?.search(java.lang.Boolean.FALSE, false)
        }
    }


    override fun onItemSelected(pos: Int) {
        // pos indexes the captured list directly; a position outside the list throws
        // IndexOutOfBoundsException, and an element that is not a JobBean fails the cast.
        val jobHolder = this.payload as List<*>
        val bean = jobHolder[pos] as JobBean
        (this.target as JobSelectDialog).job = bean
    }


    override fun onPaidEvent(adValue: AdValue) {
        val adUnitId = this.payload as String
        val valueMicros: Long
        val currencyCode: String
        val precisionType: Int
        // If reading the ad value throws, the event is dropped before anything is logged or
        // reported.
        try {
            valueMicros = adValue.valueMicros
            currencyCode = adValue.currencyCode
            precisionType = adValue.precisionType
        } catch (e2: Exception) {
            e2.printStackTrace()
            return
        }
        // A null ad only leaves out the ad-source and mediation fields; the core fields below are
        // still sent.
        val nativeAd = this.target as NativeAd?
        try {
            // Every failure from here on is caught and printed, so the paid-event callback does
            // not propagate exceptions.
            val loadedAdapterResponseInfo = nativeAd?.responseInfo
                ?.loadedAdapterResponseInfo
            val adSourceName = loadedAdapterResponseInfo?.adSourceName
            val adSourceId = loadedAdapterResponseInfo?.adSourceId
            val adSourceInstanceName = loadedAdapterResponseInfo?.adSourceInstanceName
            val adSourceInstanceId = loadedAdapterResponseInfo?.adSourceInstanceId
            val responseExtras =
                nativeAd?.responseInfo?.responseExtras
            val str = responseExtras?.getString("mediation_group_name")
            val str2 = responseExtras?.getString("mediation_ab_test_name")
            val str3 = responseExtras?.getString("mediation_ab_test_variant")
            // Optional fields are added only when non-null, so absent data appears as a missing
            // key rather than a null value, which this map type could not hold.
            val hashMap = HashMap<String, Any>()
            hashMap["ad_type"] = AdPlatform.ADMOB.value
            hashMap["ad_unit_id"] = adUnitId
            hashMap["ad_unit_type"] = AdType.NATIVE_AD.value
            hashMap["action_type"] = AdEvent.AD_ON_PAID.value
            hashMap["currency_code"] = currencyCode
            hashMap["precision"] = precisionType
            adSourceName?.let {
                hashMap["ad_source_name"] = it
            }
            adSourceId?.let {
                hashMap["ad_source_id"] = it
            }
            adSourceInstanceName?.let {
                hashMap["ad_source_instance_name"] = it
            }
            adSourceInstanceId?.let {
                hashMap["ad_source_instance_id"] = it
            }
            str?.let {
                hashMap["mediation_group_name"] = it
            }
            str2?.let {
                hashMap["mediation_ab_test_name"] = it
            }
            str3?.let {
                hashMap["mediation_ab_test_variant"] = it
            }
            // adv_id carries the ad unit id, the same value as ad_unit_id.
            hashMap["adv_id"] = adUnitId
            LogUtils.logDebug(
                "OnPaidEventListener",
                "native onPaid: " + JsonUtils2.toJson2(hashMap)
            )
            // Revenue is reported only for a positive amount, while the event itself is logged for
            // every paid event. For example, 1500000 micros is 1.5 in the currency given by
            // currency_code.
            if (valueMicros > 0) {
                AdRevenueTracker.reportImpressionRevenue(
                    valueMicros, currencyCode,
                    adValue.precisionType
                )
                // The upload receives the enum's ordinal, whereas the map's ad_unit_type holds the
                // enum's value.
                AdRevenueTracker.uploadAdRecord(
                    AdType.NATIVE_AD.ordinal,
                    valueMicros, currencyCode, hashMap
                )
            }
            EventLogger.logAdAction(hashMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
