/*
 * Turns ad revenue callbacks into stored records and analytics events. onAdPaid builds a parameter
 * map from a MaxAd. For positive revenue it queues database inserts through uploadAdRecord, logs
 * an impression, makes extra uploads for reward, app-open and interstitial ads, and adds to the
 * running total. For any non-null ad the map is logged. reportAccumulatedRevenue keeps the running
 * total in preferences under taichi_amount and sends a Firebase total once it reaches 0.01, then
 * resets it. Every method swallows its own exceptions.
 */
package app.ads

import analytics.AdEvent
import analytics.AdPlatform
import analytics.AdType
import analytics.EventLogger
import analytics2.Analytics2
import analytics3.AnalyticsEvents
import android.os.Bundle
import app.db.DatabaseService
import app.util2.JsonUtils2
import app.util2.SpUtils2
import app.util2.TaskExecutor
import app.util2.SubscriptionCache
import com.alrera.kalostv.AppViewModel
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.alrera.kalostv.App
import com.alrera.kalostv.pojo.AdUploadBean
import com.alrera.kalostv.pojo.SingleAdUploadBean
import com.alrera.kalostv.utils.AppUtils

object AdRevenueTracker {

@JvmStatic fun onAdPaid(
    ad: MaxAd?,
    type: AdType,
    videoId: Int,
    videoType: Int
) {
    try {
        if (ad == null) {
            return
        }
        // Negative revenue is clamped to 0; the valueMicros > 0 check below then skips all revenue
        // reporting, but the map is still logged.
        val valueMicros = if (ad.revenue < 0.0) 0.0 else ad.revenue
        val precision = ad.revenuePrecision
        // If the app instance is null this throws, and the outer catch drops the whole event.
        val countryCode =
            AppLovinSdk.getInstance((AppUtils.getApp() as App?)!!.baseContext).configuration.countryCode
        val networkName = ad.networkName
        val advId = ad.adUnitId
        val placement = ad.placement
        val adPlacement = ad.networkPlacement
        val currencyCode = "USD"
        val params: HashMap<String, Any?> = HashMap()
        // 广告类型
        params["ad_type"] = AdPlatform.APPLOVIN.value
        // 广告ID
        params["ad_unit_id"] = advId
        // 广告场景
        params["ad_unit_type"] = type.value
        // 事件上报
        params["action_type"] = AdEvent.AD_ON_PAID.value
        // 广告收益金额
        params["value_micros"] = valueMicros * 1000000
        // 货币类型
        params["currency_code"] = "USD"
        // 广告精度等级
        params["precision"] = precision
        // adv_id repeats ad_unit_id but falls back to an empty string when that is null.
        params["adv_id"] = advId ?: ""
        params["countryCode"] = countryCode
        // 广告展示的来源，例如 applovin 或 AdMob.
        params["ad_source_name"] = networkName
        if (placement != null) {
            params["placement"] = placement
        }
        params["ad_source_id"] = adPlacement
        // A videoId of 0 and a videoType of -1 mean no video, so those keys are left out.
        if (videoId != 0) {
            params["video_id"] = videoId
        }
        if (videoType != -1) {
            params["video_type"] = videoType
        }
        SubscriptionCache.logDebug(
            "OnPaidEventListener",
            "banner onPaid: ${JsonUtils2.toJson2(params)}",
        )
        // Example: revenue 0.0025 gives a value_micros of 2500.0 and a stored amount of 2500;
        // revenue of zero skips this whole block.
        if (valueMicros > 0f) {
            uploadAdRecord(type.ordinal, (valueMicros * 1000000).toLong(), currencyCode, params)
            AnalyticsEvents.logAdImpression(
                advId, ad.format.label, networkName, valueMicros
            )
            // 激励视频、开屏、插屏广告额外上报
            if (type == AdType.REWARD || type == AdType.APP_OPEN || type == AdType.INTERSTITIAL_AD) {
                val app = AppUtils.getApp() as App
                @Suppress("UNCHECKED_CAST")
                AppViewModel.uploadSingleAd(type.ordinal, params as Map<String, Any>)

                // Only rewarded ads also go to the app's own impression logging through
                // recordRevenue.
                if (type == AdType.REWARD) {
                    recordRevenue(valueMicros, currencyCode)
                }
            }
            // Positive revenue of every ad type adds to the running total.
            reportAccumulatedRevenue(valueMicros, currencyCode)
        }
        // This runs for zero revenue as well, so unpaid callbacks are still logged.
        EventLogger.logAdAction(params)
        Analytics2.instance.logEvent("ad_params", JsonUtils2.toJson2(params))
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

@JvmStatic fun uploadAdRecord(
    adType: Int,
    amount: Long,
    currencyCode: String,
    params: Map<String, Any?>
) {
    try {
        // This compares ordinals, so callers must pass AdType.ordinal, as onAdPaid does.
        if ((adType == AdType.NATIVE_AD.ordinal) || (adType == AdType.BANNER.ordinal)) {
            val adUploadBean = SingleAdUploadBean()
            adUploadBean.amount = amount
            adUploadBean.type = adType
            adUploadBean.actionParams = JsonUtils2.toJson2(params)
            val databaseService = DatabaseService.SingletonHolder.instance
            TaskExecutor.instance.addTask({
                databaseService.insertSingleAds(
                    adUploadBean
                )
            }, "insertSingleAds")
        }
        // This runs for every ad type, so native and banner ads each produce two queued records.
        val adUploadBean = AdUploadBean()
        adUploadBean.amount = amount
        adUploadBean.currencyCode = currencyCode
        val databaseService = DatabaseService.SingletonHolder.instance
        TaskExecutor.instance.addTask({
            databaseService.insertAds(
                adUploadBean
            )
        }, "insertAds")
    } catch (e: Exception) {
        e.printStackTrace()
    }

}



@JvmStatic fun reportImpressionRevenue(micros: Long, currencyCode: String, precision: Int?) {
    try {
        // Example: 1500 micros becomes 0.0015 in currency units.
        val valueMicros = micros.toDouble() / 1_000_000

        // 准备 Firebase 事件参数
        val bundle = Bundle().apply {
            putDouble("value", valueMicros)
            putString("currency", currencyCode)

            // 添加精度类型参数
            when (precision!!) {
                0 -> putString("precisionType", "UNKOWN")
                1 -> putString("precisionType", "ESTIMATED")
                2 -> putString("precisionType", "PUBLISHER_PROVIDED")
                3 -> putString("precisionType", "PRECISE")
                else -> putString("precisionType", "Invalid")
            }
        }

        // 发送到 Firebase
        FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent("Ad_Impression_Revenue", bundle)

        // 累计到总收入
        reportAccumulatedRevenue(valueMicros, currencyCode)
    } catch (e: Exception) {
    }
}

// 累计收入上报
@JvmStatic fun reportAccumulatedRevenue(valueMicros: Double, currencyCode: String) {
    try {
        // The total is stored as a Float, so it can drift slightly as many small amounts are
        // added.
        val accumulatedAmount = SpUtils2.getInstance().preferences.getFloat("taichi_amount", 0.0f)
        val amountToReport = accumulatedAmount + valueMicros.toFloat()

        // 当累计超过1美分时上报总收入
        if (amountToReport >= 0.01) {
            val reportBundle = Bundle().apply {
                putDouble("value", amountToReport.toDouble())
                putString("currency", currencyCode)
            }
            FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent("Total_Ads_Revenue_001", reportBundle)

            // 重置累计金额
            SpUtils2.getInstance().preferences.edit().putFloat("taichi_amount", 0.0f).apply()
        } else {
            // 保存累计金额
            SpUtils2.getInstance().preferences.edit().putFloat("taichi_amount", amountToReport).apply()
        }
    } catch (e: Exception) {

    }
}

@JvmStatic fun recordRevenue(valueMicros: Double, currencyCode: String) {
    try {
        // onAdPaid only calls this for rewarded ads; any failure in the app's logAdImpression is
        // swallowed.
        val app = AppUtils.getApp() as App
        app.logAdImpression(valueMicros, currencyCode)
    } catch (e: Exception) {

    }
}
}
