package app.favorite

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ComputableLiveData
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider
import android.view.View
import android.widget.TextView

import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFd1kSDK
import com.facebook.internal.i1lIilI1_2
import com.facebook.internal.ii1LLL1ll1_2
import com.ironsource.bj
import com.ironsource.bm
import com.ironsource.en
import com.ironsource.gi
import com.ironsource.id
import com.ironsource.mq
import com.ironsource.mr
import com.ironsource.ou
import com.ironsource.p6
import com.ironsource.ru
import com.ironsource.w6.a
import com.ironsource.wu
import com.ironsource.x5
import com.ironsource.xr.b
import com.alrera.kalostv.R
import com.alrera.kalostv.exo.ForYouControlView
import com.alrera.kalostv.lite.home.LiteHomeFragment
import com.td.interstitial.TDInterstitialImageActivity
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ironsourceads.banner.BannerAdLoader
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.banners.BannerView

import io.reactivex.rxjava3.android.MainThreadDisposable

import app.db.DatabaseService
import app.dialog.ClickHandler
import app.sdk.BehaviorSet
import app.sdk.DeferredTask
import app.util2.ClickUtils
import app.util2.DimenUtils

import java.util.PriorityQueue
import kotlin.concurrent.withLock

/**
 * Runs a deferred action on [payload]; [taskType] selects which one.
 */
class TaskRunnable(val payload: Any, val taskType: Int) : Runnable {
    /**
     * The payload is cast to the type that each taskType expects, so a payload of the wrong type
     * throws ClassCastException here. Any taskType outside 0 to 28 falls to the last branch.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val fragment = payload as MyListFragment
                // If the adapter has no empty layout, or the layout lacks go_to_home, no listener
                // is set.
                fragment.adapter.emptyLayout?.rootView?.findViewById<TextView>(R.id.go_to_home)?.setOnClickListener(
                    ClickHandler(fragment, 1)
                )
            }

            1 -> {
                val view = payload as ForYouControlView
                // Any failure while folding is only logged, and the view stays as it was.
                try {
                    val textMeasureTester = view.binding.descTestText
                    val descText = view.binding.descText
                    val episodeText = view.binding.episodeText
                    ClickUtils.ellipsizeLine(textMeasureTester, descText, episodeText, 1)
                    view.fold = true
                    // The scroll is reset so the folded text shows from its first line.
                    descText.scrollTo(0, 0)
                    (descText.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // -2 is WRAP_CONTENT, so the folded text shrinks to its content.
                        height = -2
                        bottomMargin = DimenUtils.dipToPx(10f)
                        // The params are assigned again so the view picks up the changed height
                        // and margin.
                        descText.layoutParams = this
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            2 -> {
                BannerAdLoader.zenmeRel1L1(payload as bm)
            }

            3 -> {
                (payload as MainThreadDisposable).onDispose()
            }

            4 -> {
                // Failures while clearing the records are ignored. A null database or DAO makes
                // this a no-op.
                try {
                    (payload as DatabaseService).database?.videoRecordDao()?.deleteAll()
                } catch (_: Exception) {
                }
            }

            5 -> {
                (payload as DeferredTask).execute()
            }

            6 -> {
                ComputableLiveData.zenmeRel1L1(payload as ComputableLiveData<*>)
            }

            7 -> {
                DefaultAnalyticsCollector.iIilLII1iIiI(payload as DefaultAnalyticsCollector)
            }

            8 -> {
                (payload as HlsSampleStreamWrapper.Callback).onPrepared()
            }

            9 -> {
                CompositingVideoSinkProvider.ILLllIiili(payload as CompositingVideoSinkProvider)
            }

            10 -> {
                MessagingServiceImpl.zenmeRel1L1(payload as CommunicatorMessageImpl)
            }

            11 -> {
                MaxNativeAdView.iII1lliI1LL1(payload as MaxNativeAdView)
            }

            12 -> {
                AFb1rSDK.zenmeRel1L1(payload as AFd1kSDK)
            }

            13 -> {
                // Trims the cache directory down to 1 MiB and 1024 files, oldest first
                val lruCache = payload as ii1LLL1ll1_2
                var bytesUsed = 0L
                var filesUsed = 0L
                val condition = lruCache.IILlLlLL
                val lock = lruCache.ILIilLLlIi1L
                lock.withLock {
                    // The flag is cleared under the same lock that guards the condition, so
                    // threads waiting on it see the change before trimming starts.
                    lruCache.ILLllIiili = false
                }
                try {
                    i1lIilI1_2.zenmeRel1L1_2.zenmeRel1L1(
                        BehaviorSet.CACHE,
                        "ii1LLL1ll1",
                        "trim started"
                    )
                    // Files are removed in the natural ordering of the queue's element type.
                    val lruFiles = PriorityQueue<ii1LLL1ll1_2.IILlLlLL_2>()
                    // listFiles returns null when the directory is missing or unreadable. Then
                    // nothing is counted and the loop below never runs.
                    val files = lruCache.iII1lliI1LL1.listFiles(ii1LLL1ll1_2.zenmeRel1L1_2.zenmeRel1L1)
                    files?.forEach {
                        val lruFile = ii1LLL1ll1_2.IILlLlLL_2(it)
                        lruFiles.add(lruFile)
                        i1lIilI1_2.zenmeRel1L1_2.zenmeRel1L1(
                            BehaviorSet.CACHE,
                            "ii1LLL1ll1",
                            "  trim considering time=" + lruFile.IILlLlLI + " name=" + it.name
                        )
                        bytesUsed += it.length()
                        filesUsed++
                    }
                    // Limits are 1024 * 1024 = 1,048,576 bytes and 1024 files, and both must hold.
                    // For example, 1030 small files totalling 500 KB still lose six files.
                    while (bytesUsed > 1024 * 1024 || filesUsed > 1024) {
                        val file = lruFiles.remove().iILiL1iiLL
                        i1lIilI1_2.zenmeRel1L1_2.zenmeRel1L1(
                            BehaviorSet.CACHE,
                            "ii1LLL1ll1",
                            "${file.name}  trim removing "
                        )
                        // The length is read before delete, because a deleted file reports a
                        // length of 0.
                        bytesUsed -= file.length()
                        filesUsed--
                        file.delete()
                    }
                } finally {
                    // Runs in finally so waiters on the condition are woken even if listing or
                    // deleting files throws.
                    lock.withLock {
                        condition.signalAll()
                    }
                }
            }

            14 -> {
                bj.ILIilLLlIi1L(payload as bj)
            }

            15 -> {
                en.iII1lliI1LL1(payload as en)
            }

            16 -> {
                id.IIL1LlILI(payload as id)
            }

            17 -> {
                mq.iII1lliI1LL1(payload as mq)
            }

            18 -> {
                ou.zenmeRel1L1(payload as ou)
            }

            19 -> {
                p6.zenmeRel1L1(payload as p6)
            }

            20 -> {
                ru.zenmeRel1L1(payload as gi)
            }

            21 -> {
                a.iII1lliI1LL1(payload as View)
            }

            22 -> {
                wu.iII1lliI1LL1(payload as wu)
            }

            23 -> {
                x5.IILlLlLI(payload as x5)
            }

            24 -> {
                b.iII1lliI1LL1(payload as mr)
            }

            25 -> {
                LiteHomeFragment.runDeferred(payload as LiteHomeFragment)
            }

            26 -> {
                TDInterstitialImageActivity.a.a.zenmeRel1L1(payload as TDInterstitialImageActivity)
            }

            27 -> {
                LoadOperationState.zenmeRel1L1(payload as LoadOperationState)
            }

            28 -> {
                BannerView.zenmeRel1L1(payload as BannerView)
            }

            else -> {
                (payload as IUnityAdsInitializationListener).onInitializationComplete()
            }
        }
    }
}
