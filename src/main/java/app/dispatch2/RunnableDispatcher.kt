package app.dispatch2

import com.facebook.internal.IiL1iILl_2
import com.facebook.internal.IllI11iIli_2

import android.os.Build

import androidx.media3.exoplayer.dash.DashMediaSource

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.f
import com.applovin.impl.sdk.j
import com.applovin.impl.sdk.k
import com.appsflyer.internal.AFe1ySDK
import com.google.firebase.messaging.iLiiiILLIIil_2
import com.google.firebase.perf.transport.TransportManager
import com.alrera.kalostv.lite.home.LiteHomeFragment
import com.alrera.kalostv.ui.forYou.TagSubFragment
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import com.vungle.ads.internal.omsdk.OMInjector
import com.vungle.ads.internal.presenter.MRAIDPresenter
import com.vungle.ads.internal.util.ThreadUtil

import app.util2.ExposureReporter

/**
 * Runnable dispatcher; [kind] selects the action run for [target].
 *
 * kind:
 *  0 = BannerAdListener close request (guarded by CrashGuard)
 *  1 = ControlVideoView buffering indicator
 *  2 = SubManageFragment exposure report (only when started)
 *  3 = DatabaseService: clears dialog records
 *  4 = DashMediaSource.zenmeRel1L1
 *  5 = MaxFullscreenAdImpl.ILllilIL
 *  6 = f.zenmeRel1L1
 *  7 = j.iLllilL
 *  8 = k.iII1lliI1LL1
 *  9 = AFe1ySDK.AFAdRevenueData
 * 10 = IiL1iILl_2.iII1lliI1LL1_2.onSuccess
 * 11 = iLiiiILLIIil_2: writes its queued items to SharedPreferences
 * 12 = TransportManager.IILlLlLL
 * 13 = LiteHomeFragment.loadHomeCache
 * 14 = UnityAdsImplementation.ILLllIiili
 * 15 = LoadModuleDecoratorTimeout.zenmeRel1L1
 * 16 = VungleInitializer.iII1lliI1LL1
 * 17 = VungleThreadPoolExecutor.zenmeRel1L1
 * 18 = OMInjector.zenmeRel1L1
 * 19 = MRAIDPresenter.zenmeRel1L1
 * 20 = ThreadUtil.zenmeRel1L1 (with a Function0)
 * 21 = BannerExposure.report
 * 22 = SplashTimeout.onTimeout
 * 23 = TagSubFragment exposure report
 * 24 = ContentLoadingProgressBar shown
 * 25 = LiteMainActivity: asks to install WebView when it is missing
 */
class RunnableDispatcher(val target: Any, val kind: Int) : Runnable {

    /**
     * This constructor always selects kind 10, and its second argument is never used.
     */
    constructor(callback: IiL1iILl_2.iII1lliI1LL1_2, ignored: IllI11iIli_2) : this(callback, 10)

    /**
     * The cast on `target` throws ClassCastException when it doesn't match `kind`. Kind 25 and any
     * other value outside 0..24 take the last branch, which expects a LiteMainActivity.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val listener = target as app.dispatch2.BannerAdListener
                if (!app.dispatch.CrashGuard.isBlocked(app.dispatch2.BannerAdListener::class.java)) {
                    try {
                        listener.onCloseRequested()
                    } catch (e: Throwable) {
                        app.dispatch.CrashGuard.report(e, app.dispatch2.BannerAdListener::class.java)
                    }
                }
            }

            1 -> {
                val view = target as com.alrera.kalostv.exo.ControlVideoView
                // Without a player view, nothing changes. Visibility is touched only while
                // buffering; other playback states leave both views as they are.
                val styledPlayerView = view.playerView ?: return
                if (styledPlayerView.player?.playbackState == androidx.media3.common.Player.STATE_BUFFERING) {
                    // isNative picks which indicator and control pair is swapped. The views are
                    // only made visible or invisible here, never restored.
                    if (app.dialog.AdLoadCallbackDummy.isNative) {
                        view.binding.animationLike.visibility = android.view.View.VISIBLE
                        view.binding.seekVolume.visibility = android.view.View.INVISIBLE
                    } else {
                        view.binding.animationLoading.visibility = android.view.View.VISIBLE
                        view.binding.seekProgress.visibility = android.view.View.INVISIBLE
                    }
                }
            }

            2 -> {
                val fragment = target as com.alrera.kalostv.ui.subscribe.SubManageFragment
                // The runnable can fire after the fragment has stopped. Below STARTED no exposure
                // is reported, so background pages are never counted.
                if (!fragment.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                    return
                }
                val ads = fragment.videoId
                val episodeList = fragment.episodeId
                ExposureReporter.reportSubscribeManageExposure(fragment.params, ads, episodeList)
            }

            3 -> {
                val dbService = target as app.db.DatabaseService
                try {
                    // A null database or DAO skips the delete, and exceptions from it are
                    // swallowed, so a failed clear leaves the records in place silently.
                    dbService.database?.dialogRecordDao()?.deleteAll()
                } catch (e: Exception) {
                    // ignore
                }
            }

            4 -> {
                DashMediaSource.zenmeRel1L1(target as DashMediaSource)
            }

            5 -> {
                MaxFullscreenAdImpl.ILllilIL(target as MaxFullscreenAdImpl)
            }

            6 -> {
                f.zenmeRel1L1(target as f)
            }

            7 -> {
                j.iLllilL(target as j)
            }

            8 -> {
                k.iII1lliI1LL1(target as k)
            }

            9 -> {
                (target as AFe1ySDK).AFAdRevenueData()
            }

            10 -> {
                (target as IiL1iILl_2.iII1lliI1LL1_2).onSuccess()
            }

            11 -> {
                val queue = target as iLiiiILLIIil_2
                // Locking on the queued collection keeps it from changing mid-serialization. Each
                // item is followed by the separator, so [x, y] becomes "x<sep>y<sep>", and an
                // empty queue writes "". commit() writes synchronously on the calling thread.
                synchronized(queue.ILIilLLlIi1L) {
                    queue.zenmeRel1L1.edit().putString(queue.iII1lliI1LL1, buildString {
                        queue.ILIilLLlIi1L.forEach { append(it).append(queue.ILLllIiili) }
                    }).commit()
                }
            }

            12 -> {
                TransportManager.IILlLlLL(target as TransportManager)
            }

            13 -> {
                LiteHomeFragment.loadHomeCache(target as LiteHomeFragment)
            }

            14 -> {
                UnityAdsImplementation.ILLllIiili(target as IUnityAdsInitializationListener)
            }

            15 -> {
                LoadModuleDecoratorTimeout.zenmeRel1L1(target as LoadOperationState)
            }

            16 -> {
                VungleInitializer.iII1lliI1LL1(target as VungleInitializer)
            }

            17 -> {
                VungleThreadPoolExecutor.zenmeRel1L1(target as VungleThreadPoolExecutor)
            }

            18 -> {
                OMInjector.zenmeRel1L1(target as OMInjector)
            }

            19 -> {
                MRAIDPresenter.zenmeRel1L1(target as MRAIDPresenter)
            }

            20 -> {
                // `target` must be a Function0 returning Unit.
                ThreadUtil.zenmeRel1L1(target as () -> Unit)
            }

            21 -> {
                app.home.BannerExposure.report(target as app.home.BannerExposure)
            }

            22 -> {
                app.video.ui.SplashTimeout.onTimeout(target as app.video.ui.SplashTimeout)
            }

            23 -> {
                val adapter = (target as TagSubFragment).mAdapter
                ExposureReporter.reportTagSubExposure(adapter)
            }

            24 -> {
                val pb = target as androidx.core.widget.ContentLoadingProgressBar
                System.currentTimeMillis()
                pb.visibility = android.view.View.VISIBLE
            }

            else -> {
                // Below API 26 this does nothing. When no current WebView package is found, the
                // store listing is opened first, then a long toast explains why.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val mainActivity = target as com.alrera.kalostv.lite.main.LiteMainActivity
                    if (app.webview.WebViewPackageHelper.currentWebViewPackage(mainActivity) == null) {
                        mainActivity.startActivity(
                            android.content.Intent(
                                android.content.Intent.ACTION_VIEW,
                                android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")
                            )
                        )
                        android.widget.Toast.makeText(
                            mainActivity,
                            "WebView is not installed. Please install it first",
                            android.widget.Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }
}
