package analytics2

import app.ads.AppOpenAdManager
import ad.strategy.AdChain
import ad.strategy.AdStrategy2
import ad.strategy.ApplovinInitTask

import android.util.Log

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.alrera.kalostv.App

/**
 * AppLovin's init result, the counterpart of AdMobInitListener: with a pending task its load goes
 * on; on the startup path the open-ad manager and the ad strategy (AppLovin first) are set up.
 */
class AppLovinInitListener(
    private val isSplash: Boolean,
    private val app: App,
    private val task: ApplovinInitTask?,
) : AppLovinSdk.SdkInitializationListener {

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        Log.d("appLovinTAG", "init sdk success splash:$isSplash")
        if (task != null) {
            AdChain.loadNext(
                task.callback, task.state, task.adUnit,
                task.secondary, task.primary, task.primary, task.key,
                task.started, task.attempts,
            )
        } else {
            try {
                if (app.mediaAdManager == null) {
                    app.mediaAdManager = AppOpenAdManager(0)
                }
            } catch (_: Exception) {
            }
            app.appViewModel?.loginEvent?.postValue(true)
            AdStrategy2.init(app, true)
        }
    }
}
