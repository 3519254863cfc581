/*
 * Carries a kind number and two untyped values and, when run, casts them for the branch that kind
 * selects and makes one call. Kind 0 is the receiving end of ActionRunnable kind 0, which posts it
 * to the button's activity UI thread with the button in first and the lookup result in second.
 * Kinds 0 to 28 have branches; every other kind reaches ShowOperationState in the else branch.
 * Only kind 0 catches what its call throws; elsewhere a failed cast or call propagates out of
 * run().
 */
package app.dispatch2

import android.net.Uri
import android.widget.ImageView

import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.offline.DownloadHelper

import com.applovin.impl.p1
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.ad.b
import com.applovin.impl.sdk.j
import com.applovin.impl.sdk.q
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAdLoadListener
import com.facebook.internal.IllI11iIli_2
import com.facebook.login.widget.LoginButton
import com.google.firebase.perf.session.gauges.CpuGaugeCollector
import com.google.firebase.perf.util.Timer
import com.ironsource.dj
import com.ironsource.dl
import com.ironsource.gl
import com.ironsource.kr
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.mq
import com.ironsource.ol
import com.ironsource.ou
import com.ironsource.ov
import com.ironsource.qr
import com.ironsource.rj
import com.ironsource.vl
import com.ironsource.x5
import com.ironsource.yr
import com.alrera.kalostv.pojo.welfare.WelfareItem
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import com.alrera.kalostv.lite.home.HomeFragment
import com.td.common.nohttp.able.Cancelable
import com.td.common.tools.queue.TaskQueue
import com.td.common.tools.queue.QueueTask
import com.td.core.base.bean.AdBean
import com.td.core.base.load.BaseAdLoader
import com.td.core.setting.SettingManager
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.services.ads.operation.show.ShowOperationState

import guard.CrashGuard
import matching.MeasuredMemory
import pipeline.Payload
import pipeline.Receiver

import java.io.IOException

import kotlin.jvm.internal.iiiIl1L1Ili1_2

/** Runnable that forwards [first] and [second] to the callback selected by [kind]. */
class TaskRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Passes the settings' content to the button when the flag is set and the button is visible
                val longToStringContext = LoginButton.IlLiIliiL
                val toggleChild = first as LoginButton
                // The button instance itself, not a class, is checked; a button CrashGuard already
                // flags returns before second is even cast.
                if (CrashGuard.isCrashing(toggleChild)) return
                val stringSplitFallback = second as IllI11iIli_2?
                try {
                    // A null result, a false ILLllIiili flag or a button that is INVISIBLE or GONE
                    // each skip the call without error.
                    if (stringSplitFallback != null && stringSplitFallback.ILLllIiili && toggleChild.visibility == android.view.View.VISIBLE) {
                        toggleChild.iiIlIIIlII1L(stringSplitFallback.iII1lliI1LL1)
                    }
                } catch (e: Throwable) {
                    // Failures are reported against the same button checked above.
                    CrashGuard.handleThrowable(e, toggleChild)
                }
            }
            // Hands the Payload straight to the Receiver; a null in either slot throws on the
            // cast.
            1 -> {
                (first as Receiver).receive(second as Payload)
            }
            2 -> {
                val memoryReadings = first as String
                val maxAvailableMemory = second as String
                // seenItems is read before the call; process then gets the two strings and an
                // empty float array spread as its vararg, so zero extra values.
                MeasuredMemory.seenItems
                MeasuredMemory.Processor.process(memoryReadings, maxAvailableMemory, *floatArrayOf())
            }
            3 -> {
                WelfareCenterFragment.handleWelfareItem(first as WelfareCenterFragment, second as WelfareItem)
            }
            4 -> {
                AudioRendererEventListener.EventDispatcher.iILiL1iiLL(first as AudioRendererEventListener.EventDispatcher, second as AudioSink.AudioTrackConfig)
            }
            5 -> {
                DrmSessionEventListener.EventDispatcher.iII1lliI1LL1(first as DrmSessionEventListener.EventDispatcher, second as DrmSessionEventListener)
            }
            6 -> {
                DownloadHelper.ILLllIiili(first as DownloadHelper, second as IOException)
            }
            7 -> {
                // Here first is the listener, not the service: this helper takes an
                // AppLovinAdLoadListener and the b ad, unlike kind 8, which takes the service
                // itself.
                AppLovinAdServiceImpl.IILlLlLL(first as AppLovinAdLoadListener, second as b)
            }
            8 -> {
                AppLovinAdServiceImpl.ILIilLLlIi1L(first as AppLovinAdServiceImpl, second as p1)
            }
            9 -> {
                j.iILiL1iiLL(first as j, second as String)
            }
            10 -> {
                q.IILlLlLL(first as q, second as List<*>)
            }
            11 -> {
                // The Uri comes first and the ImageView second, the reverse of ActionRunnable kind
                // 7's view-then-bitmap order.
                ImageViewUtils.ILllilIL(first as Uri, second as ImageView)
            }
            12 -> {
                CpuGaugeCollector.zenmeRel1L1(first as CpuGaugeCollector, second as Timer)
            }
            13 -> {
                dj.zenmeRel1L1(first as dj, second as rj)
            }
            14 -> {
                // Kinds 14 and 15 share a dl in first; a LevelPlayAdInfo stored under kind 15, or
                // an error under kind 14, fails the cast rather than reaching the other helper.
                dl.ILlIIilL11(first as dl, second as LevelPlayAdInfo)
            }
            15 -> {
                dl.ILIilLLlIi1L(first as dl, second as LevelPlayAdError)
            }
            16 -> {
                gl.ii1L1l1l111(first as gl, second as LevelPlayAdInfo)
            }
            17 -> {
                mq.ILIilLLlIi1L(first as mq, second as IronSourceError)
            }
            18 -> {
                ol.iII1lliI1LL1(first as ol, second as LevelPlayAdInfo)
            }
            19 -> {
                ou.iII1lliI1LL1(first as ou, second as TestSuiteActivity)
            }
            20 -> {
                vl.ILLllIiili(first as vl, second as Runnable)
            }
            21 -> {
                x5.IILlLlLL(first as x5, second as ov)
            }
            22 -> {
                // first is cast to qr, not yr, and passed with the IronSourceError to the yr
                // helper.
                yr.IILlLlLL(first as qr, second as IronSourceError)
            }
            23 -> {
                // Swapped layout: second holds the kr and is passed first, first holds the qr and
                // is passed second.
                yr.ILllilIL(second as kr, first as qr)
            }
            24 -> {
                HomeFragment.applyCurrentTab(first as HomeFragment, second as iiiIl1L1Ili1_2)
            }
            25 -> {
                QueueTask.runTask(first as QueueTask, second as TaskQueue)
            }
            26 -> {
                BaseAdLoader.handleAdBean(first as BaseAdLoader, second as AdBean)
            }
            27 -> {
                // run() only forwards the pair and keeps no timer of its own.
                SettingManager.runCancelOnTimeout(first as Cancelable, second as SettingManager.SettingInitCallback)
            }
            28 -> {
                CommonInitAwaitingGetHeaderBiddingToken.zenmeRel1L1(first as CommonInitAwaitingGetHeaderBiddingToken, second as String)
            }
            else -> {
                // Reached for kind 29 and every kind outside 0 to 28, so a wrong kind number lands
                // here and fails on the ShowOperationState cast unless the types happen to match.
                ShowOperationState.iII1lliI1LL1(first as ShowOperationState, second as String)
            }
        }
    }
}
