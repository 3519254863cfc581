/*
 * Reacts when the Google Mobile Ads SDK finishes initialising and decides what runs next. Every
 * completion first marks the SDK as ready in AdLoadCallback. If there is a pending AdmobInitTask,
 * it resumes that task's ad chain by passing the task's saved fields to AdChain.loadNext. If there
 * is none, it creates the app's AppOpenAdManager once, posts a login event and starts AdStrategy2
 * with the fromCache flag.
 */
package analytics2

import app.ads.AppOpenAdManager
import app.update.AdLoadCallback
import ad.strategy.AdChain
import ad.strategy.AdStrategy2
import ad.strategy.AdmobInitTask

import android.util.Log

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.alrera.kalostv.App

class AdMobInitListener(
    private val app: App,
    private val task: AdmobInitTask?,
    private val fromCache: Boolean,
) : OnInitializationCompleteListener {

    override fun onInitializationComplete(initStatus: InitializationStatus) {
        Log.d("appLovinTAG", "admob success")
        // Set on every completion, before either branch runs.
        AdLoadCallback.mobileAdsInitialized = true

        if (task != null) {
            Log.d("adStrategy", "第二种广告平台（admob）初始化成功，现在去加载广告")
            AdChain.loadNext(
                task.callback, task.state, task.adUnit,
                task.secondary, task.primary, task.primary, task.key,
                task.started, task.attempts,
            )
            Log.d("adStrategy", "admob初始化成功,现在准备去加载admob广告")
        } else {
            Log.d("adStrategy", "admob初始化成功,初始化AdCenter广告管理器")
            try {
                // The manager is created only when it is missing, so a repeated initialisation
                // keeps the existing one. An exception while constructing it is swallowed, so the
                // login event and the strategy init still run.
                if (app.mediaAdManager == null) {
                    app.mediaAdManager = AppOpenAdManager(0)
                    Log.d("MyApplication", "start load ad ******************")
                }
            } catch (_: Exception) {
            }
            app.appViewModel?.loginEvent?.postValue(true)
            AdStrategy2.init(app, fromCache)
        }
    }
}
