/*
 * Holds the shared state of a rewarded-ad load: two platform managers, both initialized at
 * construction, the failure policy, the units loaded per key, the units still waiting and the last
 * load state. loadNext runs one step of the fallback chain by giving a request to a platform along
 * with a new AdStrategy listener.
 */
package ad.strategy

import android.app.Application
import app.content.AdCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class AdChain(
    val context: Application,
    val primary: AdManager,
    val second: AdManager,
    val policy: FailurePolicy
) {
    val platforms = ConcurrentHashMap<String, AdManager>()
    val pendingAds = ConcurrentHashMap<String, AdRequest>()
    var loadState = AdLoadState.Default

    init {
        primary.initSdk(context)
        second.initSdk(context)
    }

    companion object {
        @JvmStatic
        fun unitKey(adUnit: AdRequest) = "${adUnit.type}:${adUnit.unitId}:${adUnit.page}"

        /**
         * 用 target 平台请求广告，结果交给以 target 为当前平台的新 AdStrategy 处理
         */
        @JvmStatic
        fun loadNext(
            callback: AdCallback,
            state: AdChain,
            adUnit: AdRequest,
            secondary: AdManager,
            retryPlatform: AdManager,
            target: AdManager,
            key: String,
            started: AtomicBoolean,
            attempts: Ref.IntRef
        ) {
            // Each step passes on the same key, started flag and attempts counter, so all
            // listeners in one chain share a single outcome.
            target.requestAd(
                adUnit,
                AdStrategy(
                    callback,
                    state,
                    adUnit,
                    target,
                    secondary,
                    retryPlatform,
                    key,
                    started,
                    attempts
                )
            )
        }
    }
}
