package app.ui.tasks

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.ILLllIiili_2
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.video.VideoRendererEventListener
import async.TaskRunner
import app.ulong.readonly.DnsLazyHolder
import com.airbnb.lottie.LottieAnimationView
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.j
import com.applovin.impl.sdk.q
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.MaxAd
import com.appsflyer.internal.AFj1rSDK
import com.facebook.GraphRequest
import com.facebook.appevents.IIL1LlILI_2
import com.facebook.internal.iII1lliI1LL1_2
import com.google.android.material.tabs.TabLayout
import com.google.firebase.perf.session.gauges.CpuGaugeCollector
import com.google.firebase.perf.util.Timer
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.video.EpisodePopupDialog
import com.alrera.kalostv.pojo.AdUploadBean
import com.alrera.kalostv.pojo.welfare.DailyBonus
import com.alrera.kalostv.pojo.welfare.WelfareItem
import com.alrera.kalostv.ui.mains.MainContainerFragment
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import com.td.core.setting.a
import com.td.core.setting.`a$b`
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.VungleInternal
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.ui.VungleWebClient
import commands.Command
import commands.CommandHandler
import app.databinding.HistoryTabsBinding
import app.databinding.TabLayoutBinding
import drm.LicenseResult
import events.GraphEventBuilder
import org.json.JSONException
import pages.MainTabs
import purchases.PurchaseHistoryClient
import app.task.SchedulerRunnable
import app.db.DatabaseService
import safety.CrashGuard
import sdk.AppContextProvider
import sdk.AppDatabase2
import sdk.LoginError
import sdk.RequestThrottle

/**
 * Runs one of many deferred calls chosen by key. any and any2 are cast to the types that branch
 * expects, so a wrong pair throws ClassCastException from run.
 */
class DispatchTask(val key: Int, val any: Any?, val any2: Any?) : Runnable {
    override fun run() {
        when (key) {
            0 -> {
                val commandHandler = any as CommandHandler
                val command = any2 as Command
                commandHandler.handle(command)
            }
            1 -> {
                val purchaseHistoryClient = any as PurchaseHistoryClient
                val schedulerRunnable = any2 as SchedulerRunnable
                // Skipped while CrashGuard reports this class as crashing. Throwables from the
                // query are reported to CrashGuard instead of propagating.
                if (CrashGuard.isCrashing(PurchaseHistoryClient::class.java)) {
                    return
                }
                try {
                    // runQuery receives a copy, so later changes to queryItems do not affect this
                    // query.
                    val list = ArrayList(purchaseHistoryClient.queryItems)
                    purchaseHistoryClient.runQuery(list, schedulerRunnable)
                } catch (th: Throwable) {
                    CrashGuard.reportThrowable(th, PurchaseHistoryClient::class.java)
                }
            }
            2 -> {
                val databaseService = any as DatabaseService?
                val adUploadBean = any2 as AdUploadBean?
                try {
                    // A null service, database or DAO skips the insert, and exceptions from the
                    // insert are swallowed.
                    val appDatabase = databaseService?.database
                    if (appDatabase != null) {
                        val dialogRecordDao = appDatabase.dialogRecordDao()
                        if (dialogRecordDao != null) {
                            dialogRecordDao.insert(adUploadBean)
                        }
                    }
                } catch (e: Exception) {
                }
            }
            3 -> {
                WelfareCenterFragment.handleWelfareItem(any as WelfareCenterFragment, any2 as WelfareItem)
            }
            4 -> {
                val context = any as Context
                val applicationId = any2 as String
                val provider = AppContextProvider
                // Same guard as key 1, keyed on AppContextProvider.
                if (CrashGuard.isCrashing(provider)) {
                    return
                }
                try {
                    // Publishes the install event once; the time of the first successful ping is remembered
                    try {
                        val attributionIds = iII1lliI1LL1_2.iiL1lLIil1L1_2.zenmeRel1L1(context)
                        val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking",
                            0
                        )
                        val sb = StringBuilder()
                        sb.append("ping")
                        sb.append(applicationId)
                        // The key is "ping" plus the application id; for id "123" it is "ping123".
                        // 0 means no ping time has been stored yet.
                        val lastPingTime = sharedPreferences.getLong(sb.toString(), 0L)
                        val jsonObject = try {
                            GraphEventBuilder.buildEventParameters(GraphEventBuilder.EventType.MOBILE_INSTALL_EVENT,
                                attributionIds, IIL1LlILI_2.zenmeRel1L1(context), AppContextProvider.isLimitedUsage(context), context
                            )
                        } catch (e: JSONException) {
                            throw LoginError("An error occurred while publishing install.", e)
                        }
                        // For id "123" the path is "123/activities".
                        val graphPath = String.format("%s/activities", applicationId)
                        val graphRequest = GraphRequest.ILLllIiili_2.iILiL1iiLL(
                            null, graphPath, jsonObject, null
                        )
                        // The time is written only when none was stored before and the checked
                        // result field is null. An existing time is never overwritten.
                        if (lastPingTime == 0L && graphRequest.ILLllIiili().ILLllIiili == null) {
                            val editor = sharedPreferences.edit()
                            val sb2 = StringBuilder()
                            sb2.append("ping")
                            sb2.append(applicationId)
                            editor.putLong(sb2.toString(), System.currentTimeMillis())
                            // apply() writes asynchronously; the value is already visible to
                            // readers of these SharedPreferences.
                            editor.apply()
                        }
                    } catch (e: Exception) {
                    }
                } catch (th: Throwable) {
                    CrashGuard.reportThrowable(th, provider)
                }
            }
            5 -> {
                val callback = any as RequestThrottle.Callback
                val appDatabase2 = any2 as AppDatabase2
                val requestThrottle = appDatabase2.throttle
                callback.onDone()
            }
            6 -> {
                AudioRendererEventListener.EventDispatcher.ILLllIiili(any as AudioRendererEventListener.EventDispatcher,
                    any2 as DecoderCounters)
            }
            7 -> {
                AudioRendererEventListener.EventDispatcher.ILllilIL(any as AudioRendererEventListener.EventDispatcher,
                    any2 as AudioSink.AudioTrackConfig)
            }
            8 -> {
                DefaultAudioSink.iII1lliI1LL1(any as AudioSink.Listener, any2 as AudioSink.AudioTrackConfig)
            }
            9 -> {
                DrmSessionEventListener.EventDispatcher.ILllilIL(any as DrmSessionEventListener.EventDispatcher,
                    any2 as DrmSessionEventListener)
            }
            10 -> {
                OfflineLicenseHelper.iII1lliI1LL1(any as OfflineLicenseHelper, any2 as LicenseResult)
            }
            11 -> {
                VideoRendererEventListener.EventDispatcher.iII1lliI1LL1(any as VideoRendererEventListener.EventDispatcher,
                    any2 as Exception)
            }
            12 -> {
                MaxFullscreenAdImpl.b.ILLllIiili(any as MaxFullscreenAdImpl.b, any2 as MaxAd)
            }
            13 -> {
                j.zenmeRel1L1(any as j, any2 as String)
            }
            14 -> {
                q.ILLllIiili(any as q, any2 as String)
            }
            15 -> {
                val imageView = any as ImageView
                ImageViewUtils.ILIilLLlIi1L(any2 as Uri, imageView)
            }
            16 -> {
                AFj1rSDK.zenmeRel1L1(any as AFj1rSDK, any2 as Context)
            }
            17 -> {
                CpuGaugeCollector.iII1lliI1LL1(any as CpuGaugeCollector, any2 as Timer)
            }
            18 -> {
                `a$b`.zenmeRel1L1(any as String, any2 as a.a_2)
            }
            19 -> {
                BiddingBaseManager.zenmeRel1L1(any as BiddingBaseManager, any2 as BiddingSignals)
            }
            20 -> {
                ShowOperationState.ILIilLLlIi1L(any as ShowOperationState, any2 as UnityAds.UnityAdsShowCompletionState)
            }
            21 -> {
                VungleInternal.zenmeRel1L1(any as BidTokenCallback, any2 as DnsLazyHolder)
            }
            22 -> {
                `DefaultAdLoader$fetchAdMetadata$1`.zenmeRel1L1(any as DefaultAdLoader, any2 as Throwable)
            }
            23 -> {
                VungleWebClient.ILIilLLlIi1L(any as VungleWebClient, any2 as WebView)
            }
            24 -> {
                // On success the callback receives null. An Exception goes to onFail. Throwables
                // that are not Exceptions propagate, and neither callback method is called.
                val runnable = any as Runnable
                val callback = any2 as TaskRunner.Callback
                try {
                    runnable.run()
                    callback.onResult(null)
                } catch (e: Exception) {
                    callback.onFail(e)
                }
            }
            25 -> {
                val dailyBonus = any2 as DailyBonus
                // The fragment is reached through the BonusObserver passed as any.
                val mainContainerFragment = (any as MainContainerFragment.BonusObserver).fragment
                try {
                    // Shows the collected bonus on the welfare tab
                    if (mainContainerFragment.binding != null) {
                        mainContainerFragment.welfareTab = (mainContainerFragment.viewBinding as HistoryTabsBinding).tabLayout
                            .iILiL1iiLL(MainTabs.indexOf(WelfareCenterFragment::class.java))
                        val welfareTab = mainContainerFragment.welfareTab
                        if (welfareTab != null) {
                            val totalBonus = dailyBonus.totalBonus
                            // The animation view is looked up once and reused on later bonuses.
                            if (mainContainerFragment.welfareAnim == null) {
                                mainContainerFragment.welfareAnim =
                                    welfareTab.Ii1ilIIl1ll.findViewById<View>(R.id.anim_welfare) as LottieAnimationView?
                            }
                            MainContainerFragment.showWelfareTip(mainContainerFragment, "+$totalBonus")
                            // INVISIBLE hides the arrow but keeps its layout space.
                            welfareTab.Ii1ilIIl1ll.findViewById<View>(R.id.tab_down_image).visibility = View.INVISIBLE
                        }
                    }
                } catch (e: Exception) {
                }
            }
            26 -> {
                val tagSource = any as ILLllIiili_2
                val views = any2 as Array<View>?
                val tagKey = tagSource.i1il1il
                // A key of -1 disables that step. views is dereferenced only when a key is set,
                // and a null array then throws NullPointerException.
                if (tagKey != -1) {
                    for (view in views!!) {
                        // Each view is stamped with the current System.nanoTime() under this key.
                        view.setTag(tagSource.i1il1il, System.nanoTime())
                    }
                }
                val clearTagKey = tagSource.ii1L1l1l111
                if (clearTagKey != -1) {
                    for (view2 in views!!) {
                        // Setting null removes the tag stored under this key.
                        view2.setTag(clearTagKey, null)
                    }
                }
            }
            else -> {
                val episodePopupDialog = any as EpisodePopupDialog
                val tab = any2 as TabLayout.Ii1ilIIl1ll_2?
                try {
                    // With no selected tab, the first chunk (index 0) is used.
                    val position = if (tab != null) tab.ILIilLLlIi1L else 0
                    episodePopupDialog.lastTabPosition = position
                    episodePopupDialog.adapter
                    // An index outside chunkData throws, and the exception is only printed.
                    val instance = episodePopupDialog.chunkData[if (tab != null) tab.ILIilLLlIi1L else 0]
                    val lists = instance.lists
                    // A chunk with null lists keeps the adapter's previous data, but the adapter
                    // is still refreshed.
                    if (lists != null) {
                        val adapter = episodePopupDialog.adapter
                        adapter.data = lists
                    }
                    episodePopupDialog.adapter.notifyDataSetChanged()
                    val size = episodePopupDialog.adapter.data.size
                    val episodeIndex = episodePopupDialog.episodeIndex
                    // Scrolls only when episodeIndex is valid for the new data. With 20 items,
                    // only 0 to 19 scroll.
                    if (episodeIndex in 0 until size) {
                        (episodePopupDialog.binding as TabLayoutBinding).recyclerView.smoothScrollToPosition(episodeIndex)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
