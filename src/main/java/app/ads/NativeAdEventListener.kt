/*
 * Handles three kinds of SDK callbacks in one class, and each callback reads the constructor value
 * as a different type. Consent update failures go to a ConsentManager. Loaded native ads get a
 * paid listener and are appended to NativeAdManager's shared pool, which getNativeAd later drains
 * by ad unit id. Paid events for an app open ad become one map of fields. That map is logged,
 * uploaded only when the value is positive, and then passed to EventLogger.
 */
package app.ads

import analytics.AdEvent
import analytics.AdPlatform
import analytics.AdType
import analytics.EventLogger
import android.os.Bundle
import analytics2.ConsentManager
import app.ui.common.HomeViewModel
import app.util2.SubscriptionCache
import app.util2.JsonUtils2
import com.alrera.kalostv.AppViewModel
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.alrera.kalostv.App
import com.alrera.kalostv.utils.AppUtils

// key 的类型取决于所用的回调
class NativeAdEventListener(val key: Any) : NativeAd.OnNativeAdLoadedListener,
    OnPaidEventListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Valid only when the key is a ConsentManager; the failure is forwarded unchanged.
     */
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        (key as ConsentManager).handleUpdateFailure(formError)
    }

    /**
     * Valid only when the key is the ad unit id String that NativeAdManager.loadAd passes in.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val adUnitId = key as String
        // Each loaded ad gets its own paid listener, a HomeViewModel built from 11, this ad and
        // its unit id.
        nativeAd.setOnPaidEventListener(
            HomeViewModel(
                11,
                nativeAd,
                adUnitId
            )
        )
        // Appends to the unit's list and creates the list when the unit has no entry yet. The put
        // two lines below is what stores a newly created list; an existing list is already the one
        // the pool holds.
        val list = NativeAdManager.getAdPool()[adUnitId] ?: ArrayList()
        list.add(nativeAd)
        NativeAdManager.getAdPool()[adUnitId] = list
    }

    /**
     * Needs an AppOpenAdManager key and reports revenue for its app open ad. A null appOpenAd only leaves
     * out the source and mediation fields.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val appOpenAd = (key as AppOpenAdManager).appOpenAd
        try {
            val valueMicros = adValue.valueMicros
            val currencyCode = adValue.currencyCode
            val precision = adValue.precisionType
            // Every response-info field below is optional. A null ad, response info or adapter
            // info yields null here, and the matching map key is then left out.
            val loadedAdapterResponseInfo = appOpenAd?.responseInfo?.loadedAdapterResponseInfo
            val adSourceName = loadedAdapterResponseInfo?.adSourceName
            val adSourceUnitId = loadedAdapterResponseInfo?.adSourceId
            val adSourceInstanceName = loadedAdapterResponseInfo?.adSourceInstanceName
            val adSourceInstanceId = loadedAdapterResponseInfo?.adSourceInstanceId
            val extras: Bundle? = appOpenAd?.responseInfo?.responseExtras
            val mediationGroupName: String? = extras?.getString("mediation_group_name")
            val mediationABTestName: String? = extras?.getString("mediation_ab_test_name")
            val mediationABTestVariant: String? = extras?.getString("mediation_ab_test_variant")
            // The map starts with seven fixed fields. Source and mediation fields are added only
            // when present, so consumers must not expect those keys.
            val adValueData: HashMap<String, Any> = hashMapOf(
                "ad_type" to AdPlatform.ADMOB.value,
                "ad_unit_id" to "YOUR_ADMOB_APP_OPEN_UNIT_ID",
                "ad_unit_type" to AdType.APP_OPEN.value,
                "action_type" to AdEvent.AD_ON_PAID.value,
                "value_micros" to valueMicros,
                "currency_code" to currencyCode,
                "precision" to precision
            )
            if (adSourceName != null) {
                adValueData["ad_source_name"] = adSourceName
            }
            if (adSourceUnitId != null) {
                adValueData["ad_source_id"] = adSourceUnitId
            }
            if (adSourceInstanceName != null) {
                adValueData["ad_source_instance_name"] = adSourceInstanceName
            }
            if (adSourceInstanceId != null) {
                adValueData["ad_source_instance_id"] = adSourceInstanceId
            }
            if (mediationGroupName != null) {
                adValueData["mediation_group_name"] = mediationGroupName
            }
            if (mediationABTestName != null) {
                adValueData["mediation_ab_test_name"] = mediationABTestName
            }
            if (mediationABTestVariant != null) {
                adValueData["mediation_ab_test_variant"] = mediationABTestVariant
            }

            adValueData["adv_id"] = "YOUR_ADMOB_APP_OPEN_UNIT_ID"

            SubscriptionCache.logDebug(
                "OnPaidEventListener",
                "appOpenAd onPaid: ${JsonUtils2.toJson2(adValueData)}"
            )
            // Only positive revenue is uploaded. For example, valueMicros 0 skips both uploads but
            // still reaches EventLogger.logAdAction below.
            if (valueMicros > 0) {
                // upload app open ad
                AdRevenueTracker.uploadAdRecord(
                    AdType.APP_OPEN.ordinal,
                    valueMicros,
                    currencyCode,
                    adValueData
                )
                AppViewModel.uploadSingleAd(
                    AdType.APP_OPEN.ordinal,
                    adValueData
                )
            }
            // 记录到统计中
            EventLogger.logAdAction(adValueData)
        } catch (e: Exception) {
            // An exception from any read, log or upload inside the block is printed and swallowed,
            // so the SDK callback never sees it. Steps after the failing one are skipped.
            e.printStackTrace()
        }
    }
}
