/*
 * Packs a kind number and two untyped values into one Runnable so many deferred calls can share a
 * single class: run() switches on kind, casts first and second to the types that branch expects
 * and makes one call. The secondary constructor stores its String argument in first, the layout
 * kinds 12, 17, 20, 22 and 24 read. Kind 0 posts a TaskRunnable of kind 0 onto the button's
 * activity UI thread, so the two classes form one round trip. Only kind 8 catches what its call
 * throws; elsewhere a failed cast or call propagates out of run().
 */
package app.dispatch2

import playback.PlayerState
import playback.ClickTracker

import requests.RequestThrottle
import requests.RequestResult

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Pair
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ImageView

import androidx.lifecycle.DispatchQueue
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView

import com.applovin.impl.adview.a
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.facebook.GraphRequest
import com.facebook.internal.IiL1iILl_2
import com.facebook.login.widget.LoginButton
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector
import com.google.firebase.perf.util.Timer
import com.google.firebase.perf.v1.TraceMetric
import com.ironsource.c7
import com.ironsource.dl
import com.ironsource.e7
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.fj
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.ol
import com.ironsource.oq
import com.ironsource.qq
import com.ironsource.sdk.controller.v
import com.ironsource.vl
import com.ironsource.yl
import com.alrera.kalostv.utils.billing.BillingDataSource
import com.td.splash.TDSplashView
import com.td.splash.TDSplashView.SplashTasks.SplashCountDownTimer
import com.unity3d.ironsourceads.banner.BannerAdView
import com.unity3d.ironsourceads.interstitial.InterstitialAd
import com.unity3d.ironsourceads.rewarded.RewardedAd
import com.unity3d.mediation.LevelPlayAdSize
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.model.AdAsset
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.ui.VungleWebClient
import com.vungle.ads.internal.util.ImageLoader

import guard.CrashGuard
import platform.PlatformData

import java.util.ArrayList
import java.util.concurrent.CountDownLatch

import kotlin.jvm.functions.Function1

/** Runnable that forwards [first] and [second] to the callback selected by [kind]. */
class ActionRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    /** Takes the two values in the opposite order from the primary constructor. */
    constructor(kind: Int, second: Any?, first: String?) : this(kind, first as Any?, second)

    override fun run() {
        // Kinds 0 to 28 each have a branch; every other value, negative ones included, falls to
        // the else branch, which treats first as a BillingDataSource and sets its itemList to
        // second.
        when (kind) {
            0 -> {
                // Looks up the settings off the UI thread, then applies them to the button on it
                val longToStringContext = LoginButton.IlLiIliiL
                // A null or mistyped value in either slot throws on these casts, before any lookup
                // runs, and nothing in this branch catches it.
                val appId = first as String
                val splashLogEnabled = second as LoginButton
                // The looked-up result is passed on unexamined; TaskRunnable kind 0 receives it as
                // a nullable IllI11iIli_2 and does nothing when it is null.
                val featureFlagSnapshot = IiL1iILl_2.ILllilIL(appId, false)
                // The button goes in first and the lookup result in second, the order TaskRunnable
                // kind 0 casts them in.
                splashLogEnabled.activity.runOnUiThread(TaskRunnable(0, splashLogEnabled, featureFlagSnapshot))
            }
            1 -> {
                // Delivers each paired result to its callback, then notifies the throttle's callbacks
                val splashUiBinding = first as ArrayList<*>
                val splashLoadTimeoutCancel = second as RequestThrottle
                // The size is read once, so pairs appended while the loop runs are not visited.
                val splashContainerCountDownTimer = splashUiBinding.size
                for (displaySplashCountDownTimer in 0 until splashContainerCountDownTimer) {
                    // Each android.util.Pair holds a GraphRequest.iII1lliI1LL1_2 in first and its
                    // RequestResult in second; for a list of two pairs, two zenmeRel1L1 calls run
                    // in list order.
                    val splashRatios = splashUiBinding[displaySplashCountDownTimer] as Pair<*, *>
                    (splashRatios.first as GraphRequest.iII1lliI1LL1_2).zenmeRel1L1(splashRatios.second as RequestResult)
                }
                // The throttle callbacks run only after every pair has been delivered, and each
                // receives the same RequestThrottle.
                val splashLogHelper = splashLoadTimeoutCancel.UrlHelper
                val splashFailDeviceList = splashLogHelper.size
                for (displaySplashCountDownTimer in 0 until splashFailDeviceList) {
                    (splashLogHelper[displaySplashCountDownTimer] as RequestThrottle.Callback).onFinished(splashLoadTimeoutCancel)
                }
            }
            // From here most kinds are one static call whose parameter types are fixed by the
            // casts, so whoever builds a kind must store exactly these types in first and second.
            2 -> {
                DispatchQueue.zenmeRel1L1(first as DispatchQueue, second as Runnable)
            }
            3 -> {
                Util.iII1lliI1LL1(first as ClickTracker, second as PlayerState)
            }
            4 -> {
                AudioRendererEventListener.EventDispatcher.IILlLlLI(first as AudioRendererEventListener.EventDispatcher, second as Exception)
            }
            5 -> {
                SphericalGLSurfaceView.iII1lliI1LL1(first as SphericalGLSurfaceView, second as SurfaceTexture)
            }
            6 -> {
                a.zenmeRel1L1(first as a, second as MotionEvent)
            }
            7 -> {
                ImageViewUtils.zenmeRel1L1(first as ImageView, second as Bitmap)
            }
            8 -> {
                val resultItem = first as com.facebook.login.ILlIIilL11_2
                val resultIntent = second as Bundle
                // When CrashGuard already flags this class, the heartbeat call is skipped;
                // otherwise any Throwable from it goes to handleThrowable with the same class and
                // does not escape run().
                if (!CrashGuard.isCrashing(com.facebook.login.ILlIIilL11_2::class.java)) {
                    try {
                        // The Bundle from second is sent with the fixed event name
                        // fb_mobile_login_heartbeat.
                        resultItem.iII1lliI1LL1.zenmeRel1L1(resultIntent, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, com.facebook.login.ILlIIilL11_2::class.java)
                    }
                }
            }
            9 -> {
                AppStartTrace.zenmeRel1L1(first as AppStartTrace, second as TraceMetric.Builder)
            }
            10 -> {
                MemoryGaugeCollector.iII1lliI1LL1(first as MemoryGaugeCollector, second as Timer)
            }
            11 -> {
                c7.iII1lliI1LL1(first as c7, second as IronSourceError)
            }
            12 -> {
                // The String sits in first and the dl in second, the layout the secondary
                // constructor produces; the helper still takes the dl as its first argument.
                dl.iII1lliI1LL1(second as dl, first as String)
            }
            13 -> {
                // Unlike kind 12, the dl is in first here, so the two dl kinds do not share one
                // argument layout.
                dl.IILlLlLL(first as dl, second as LevelPlayAdSize)
            }
            14 -> {
                e7.iII1lliI1LL1(first as e7, second as BannerAdView)
            }
            15 -> {
                IronSourceThreadManager.zenmeRel1L1(first as Runnable, second as CountDownLatch)
            }
            16 -> {
                fj.iII1lliI1LL1(first as fj, second as InterstitialAd)
            }
            17 -> {
                // Same swapped layout as kind 12: String in first, ol in second.
                ol.ILllilIL(second as ol, first as String)
            }
            18 -> {
                oq.iII1lliI1LL1(first as oq, second as IronSourceError)
            }
            19 -> {
                qq.iII1lliI1LL1(first as qq, second as RewardedAd)
            }
            20 -> {
                // Kinds 20, 22 and 24 also keep the String in first and the receiver in second.
                v.r.zenmeRel1L1(second as v.r, first as String)
            }
            21 -> {
                vl.zenmeRel1L1(first as vl, second as Runnable)
            }
            22 -> {
                yl.zenmeRel1L1(second as yl, first as String)
            }
            23 -> {
                SplashCountDownTimer.onTickUpdate(first as TDSplashView, second as Context)
            }
            24 -> {
                BiddingBaseManager.iII1lliI1LL1(second as BiddingBaseManager, first as String)
            }
            25 -> {
                val asset = second as AdAsset
                `BaseAdLoader$assetDownloadListener$1`.iII1lliI1LL1(first as BaseAdLoader, asset)
            }
            26 -> {
                AndroidPlatform.zenmeRel1L1(first as AndroidPlatform, second as PlatformData)
            }
            27 -> {
                VungleWebClient.zenmeRel1L1(first as VungleWebClient, second as WebView)
            }
            28 -> {
                // The callback is cast to a star-projected Function1, so its parameter and result
                // types are not checked here.
                ImageLoader.zenmeRel1L1(first as String, second as Function1<*, *>)
            }
            else -> {
                (first as BillingDataSource).itemList.setValue(second as ArrayList<*>)
            }
        }
    }
}
