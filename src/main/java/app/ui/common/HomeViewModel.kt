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
import analytics.EventLogger as AdEvents
import analytics.AdPlatform
import analytics.AdType
import app.util2.AppLog2
import app.util2.JsonUtils2
import billing.callback.ConfigFetchException
import billing.callback.FetchError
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
import com.alrera.kalostv.ui.search.SearchFragment
import com.alrera.kalostv.ui.search.SearchViewModel
import com.alrera.kalostv.utils.billing.BillingDataSource
import dispatch.RequestDispatcher
import metrics.DroppedEvents
import picker.OnJobSelectedListener
import refresh.RefreshCallback
import request.Request2
import sync.LockGuard
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap

/**
 * Shared callback object; [kind] selects the behaviour where one interface
 * is used for several purposes, [target] and [payload] carry the captured values.
 */
class HomeViewModel(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : RefreshCallback, ListenerSet.Event<AnalyticsListener>, OnJobSelectedListener, LockGuard.GuardedBlock,
    Continuation<Any?, Any?>, OnPaidEventListener, PlayVideoView.OnProgressListener {

    override fun execute(): Any? {
        // Kind 7 loads the request from the store. Any other kind expects the payload to be a map
        // of String keys to Int counts. For example, {"a": 3} records 3 dropped events under "a".
        if (this.kind != 7) {
            val requestDispatcher = this.target as RequestDispatcher
            // Record every entry of the payload map as a dropped event
            for (entry in (this.payload as HashMap<*, *>).entries) {
                requestDispatcher.dropRecorder.recordDropped(
                    (entry.value as Int).toLong(),
                    DroppedEvents.BillingErrorType.INVALID_PAYLOD,
                    entry.key as String?
                )
            }
            return null
        }
        return (this.target as RequestDispatcher).store.load(this.payload as Request2)
    }


    fun onPurchaseAcknowledged(result: com.android.billingclient.api.zenmeRel1L1_2) {
        val billingDataSource = this.target as BillingDataSource
        // A non-zero result code leaves SKU state untouched and only logs the purchase's SKUs.
        if (result.zenmeRel1L1 != 0) {
            Log.e(
                "TrivialDrive:BillingDataSource",
                "Error acknowledging purchase: " + (this.payload as Purchase).ILLllIiili().toString()
            )
            return
        }
        val purchase = this.payload as Purchase
        billingDataSource.acknowledgedPurchase.postValue(purchase)
        // Every SKU of the purchase is marked acknowledged after the purchase itself is posted.
        for (sku in purchase.ILLllIiili()) {
            billingDataSource.setSkuState(
                sku as String,
                BillingDataSource.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
            )
        }
    }


    override fun onProgress(
        currentTime: Long, totalTime: Long, percent: Long, bufferingPercent: Int
    ) {
        val exoPlayer = this.target as ExoPlayer
        val liteVideoPlayerActivity = this.payload as LiteVideoPlayerActivity
        // currentTime is not forwarded; only the total, percent and buffering values reach the
        // activity.
        LiteVideoPlayerActivity.updateProgress(
            exoPlayer,
            liteVideoPlayerActivity,
            totalTime,
            percent,
            bufferingPercent
        )
    }


    override fun refreshSearchResult() {
        val searchAdapter = this.target as SearchFragment.SearchAdapter
        val firstBean = searchAdapter.data.firstOrNull()
        // An empty adapter, or a first item whose type is not 12, triggers no new search.
        if (firstBean != null && firstBean.itemType == 12) {
            val searchFragment = this.payload as SearchFragment
            // The view model may be null, in which case nothing is searched.
            val searchViewModel = SearchFragment.getSearchViewModel(searchFragment) as SearchViewModel?
            searchViewModel?.search(java.lang.Boolean.FALSE, false)
        }
    }


    override fun onJobSelected(pos: Int) {
        val jobHolder = this.payload as List<*>
        // pos must index into the payload list, or the lookup throws.
        val bean = jobHolder[pos] as JobBean
        (this.target as JobHolder).job = bean
    }


    override fun invoke(listener: AnalyticsListener) {

        // The target is always an EventTime. The payload type depends on kind: 1 Exception, 2
        // AudioAttributes, 3 MediaMetadata, otherwise DecoderCounters.
        if (this.kind != 1) {
            if (this.kind != 2) {
                if (this.kind != 3) {
                    DefaultAnalyticsCollector.iILi1llLi(
                        this.target as AnalyticsListener.EventTime,
                        this.payload as DecoderCounters,
                        listener
                    )
                } else {
                    DefaultAnalyticsCollector.IIl1IL1liii(
                        this.target as AnalyticsListener.EventTime,
                        this.payload as MediaMetadata,
                        listener
                    )
                }
            } else {
                DefaultAnalyticsCollector.III1lIlIlI(
                    this.target as AnalyticsListener.EventTime,
                    this.payload as AudioAttributes,
                    listener
                )
            }
        } else {
            DefaultAnalyticsCollector.iililLliIllI(
                this.target as AnalyticsListener.EventTime,
                this.payload as Exception,
                listener
            )
        }

    }

    override fun onPaidEvent(adValue: AdValue) {
        val adUnitId = this.payload as String
        val valueMicros: Long
        val currencyCode: String
        val precisionType: Int
        // If any AdValue field cannot be read, the whole report is skipped.
        try {
            valueMicros = adValue.valueMicros
            currencyCode = adValue.currencyCode
            precisionType = adValue.precisionType
        } catch (e2: Exception) {
            e2.printStackTrace()
            return
        }
        val nativeAd = this.target as NativeAd?
        try {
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
            val hashMap = HashMap<String, Any>()
            hashMap["ad_type"] = AdPlatform.ADMOB.value
            hashMap["ad_unit_id"] = adUnitId
            hashMap["ad_unit_type"] = AdType.NATIVE_AD.value
            hashMap["action_type"] = AdEvent.AD_ON_PAID.value
            hashMap["currency_code"] = currencyCode
            hashMap["precision"] = precisionType
            // Optional fields are added only when non-null, so the map never holds a null value.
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
            hashMap["adv_id"] = adUnitId
            AppLog2.logDebug(
                "OnPaidEventListener",
                "native onPaid: " + JsonUtils2.toJson2(hashMap)
            )
            // Revenue is only reported for positive micros. For example, 1500 micros is 0.0015 in
            // the currency's units. The ad action below is still logged for zero.
            if (valueMicros > 0) {
                AdRevenueTracker.reportImpressionRevenue(
                    valueMicros, currencyCode,
                    adValue.precisionType
                )
                AdRevenueTracker.uploadAdRecord(
                    AdType.NATIVE_AD.ordinal,
                    valueMicros, currencyCode, hashMap
                )
            }
            AdEvents.logAdAction(hashMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the opened realtime connection; afterwards the connection is always
     * closed and either an error is propagated or a retry is scheduled.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        val realtimeClient = this.target as com.google.firebase.remoteconfig.internal.IILlLlLL_2
        val connectionTask = this.payload as Task<*>
        var responseCode: Int? = null
        var httpURLConnection: HttpURLConnection? = null
        try {
            // Wrapping the task failure in IOException sends it through the same catch and finally
            // path as a connection error.
            if (!connectionTask.isSuccessful) {
                throw IOException(connectionTask.exception)
            }
            synchronized(realtimeClient) { realtimeClient.iII1lliI1LL1 = true }
            httpURLConnection = connectionTask.result as HttpURLConnection
            val code = httpURLConnection.responseCode
            responseCode = code
            if (code == 200) {
                synchronized(realtimeClient) { realtimeClient.ILLllIiili = 8 }
                realtimeClient.ILlIIilL11.ILIilLLlIi1L(
                    0,
                    com.google.firebase.remoteconfig.internal.ILIilLLlIi1L_2.ILllilIL
                )
                realtimeClient.IILlLlLI(httpURLConnection).ILLllIiili()
            }
        } catch (e: IOException) {
            Log.d(
                "FirebaseRemoteConfig",
                "Exception connecting to real-time RC backend. Retrying the connection...",
                e
            )
        } finally {
            // The connection is closed in finally so it is released on every path, including
            // exceptions other than IOException, which still propagate.
            com.google.firebase.remoteconfig.internal.IILlLlLL_2.iII1lliI1LL1(httpURLConnection)
            synchronized(realtimeClient) { realtimeClient.iII1lliI1LL1 = false }
            // A missing response code means the connection never produced a response; only then,
            // or when the static check accepts the code, is a failure time recorded.
            val connectionFailed = responseCode == null ||
                com.google.firebase.remoteconfig.internal.IILlLlLL_2.ILIilLLlIi1L(responseCode)
            if (connectionFailed) {
                val lastFailedStreamConnectionEndTime: Long = realtimeClient.iLllilL.currentTimeMillis()
                realtimeClient.IIL1LlILI(Date(lastFailedStreamConnectionEndTime))
            }
            // A 200 also falls through to the else branch, so each call ends either by reporting
            // an error or by calling iiIlIIIlII1L.
            if (!connectionFailed && responseCode != 200) {
                val message: String = String.format(
                    "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                    responseCode
                )
                val errorMessage: String =
                    if (responseCode != 403) message else com.google.firebase.remoteconfig.internal.IILlLlLL_2.ILllilIL(
                        httpURLConnection!!.errorStream
                    )
                val fetchErrorCode: FetchError.FetchErrorCode = FetchError.FetchErrorCode.UNKNOWN
                realtimeClient.Ii1ilIIl1ll(
                    ConfigFetchException(
                        responseCode!!,
                        errorMessage,
                        0
                    )
                )
            } else {
                realtimeClient.iiIlIIIlII1L()
            }
        }
        // The returned task always completes with null; the outcome is only reported through the
        // client calls above.
        return Tasks.forResult(null)
    }
}
