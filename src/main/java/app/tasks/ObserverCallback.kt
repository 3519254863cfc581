package app.tasks

import app.databinding.EpisodeListBinding
import app.databinding.EpisodePopupBinding
import app.db.DatabaseService
import app.home.DiscoverScrollAdapter
import app.reward.RewardAdHistory
import app.video.ui.EpisodePopupFragment
import event.Event
import event.EventCallback
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.adview.a
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.j
import com.applovin.impl.sdk.k
import com.applovin.impl.sdk.m
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.v2
import com.applovin.impl.w2
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.applovin.sdk.AppLovinSdk
import com.appsflyer.internal.AFj1uSDK
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.facebook.AccessToken
import com.facebook.appevents.iLllilL_2
import com.facebook.internal.ILLLL1I11_2
import com.facebook.internal.IlLiIlii1_2
import com.google.android.material.tabs.TabLayout
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.sdk.controller.v
import com.alrera.kalostv.pojo.AdConfigBean
import com.alrera.kalostv.pojo.SingleAdUploadBean
import com.td.common.tools.retry.b
import com.td.nativead.d
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.services.ads.UnityAdsImplementation
import sdk.AppContextProvider
import player.PlayerState
import crashguard.CrashGuard
import tree.TreeBuilder
import tree.TreeNode
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import kotlin.text.Charsets

/**
 * Runs one of several deferred tasks; [kind] selects the task, [payload] and [extra] are its arguments.
 */
class ObserverCallback(
    val kind: Int,
    val payload: Any?,
    val extra: Any?
) : Runnable {
    /**
     * The kind picks the branch, and any kind not listed falls to the tree update at the end, so
     * its payload must be a String.
     */
    override fun run() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val events = extra as List<Map<String, Any?>>
                val id = payload as Int?
                if (id in EventBuffer.processedIds) return
                if (id !in EventBuffer.knownIds) return

                // Re-queue the events, but drop the buffer once it has been refilled too often
                if (EventBuffer.flushCount >= 5) {
                    EventBuffer.recentEvents().clear()
                    EventBuffer.flushCount = 0
                } else {
                    EventBuffer.recentEvents().addAll(0, events)
                    EventBuffer.flushCount++
                }
            }
            1 -> {
                val databaseService = payload as DatabaseService
                @Suppress("UNCHECKED_CAST")
                val adConfigBeans = extra as ArrayList<AdConfigBean?>
                try {
                    // The table is cleared before the insert so it ends up holding only this list.
                    // If appDatabase is null, nothing happens, and exceptions are dropped without
                    // notice.
                    databaseService.appDatabase?.adConfigDao()?.deleteAll()
                    databaseService.appDatabase?.adConfigDao()?.insert(adConfigBeans)
                } catch (e: Exception) {
                }
            }
            2 -> {
                val databaseService = payload as DatabaseService
                val adUploadBean = extra as SingleAdUploadBean
                try {
                    // Exceptions are dropped, so a failed insert is lost without notice.
                    databaseService.appDatabase?.adUploadDao()?.insert(adUploadBean)
                } catch (e: Exception) {
                }
            }
            3 -> {
                val databaseService = payload as DatabaseService
                val rewardAdHistory = extra as RewardAdHistory
                try {
                    // Exceptions are dropped, so a failed insert is lost without notice.
                    databaseService.appDatabase?.rewardHistoryDao()?.insert(rewardAdHistory)
                } catch (e: Exception) {
                }
            }
            4 -> {
                // The callback comes from the entry's key, not its value.
                val entry = payload as Map.Entry<*, *>
                val event = extra as Event
                (entry.key as EventCallback).onEvent(event)
            }
            // This kind and the ones like it only unpack payload and extra and pass them on. The
            // nullable casts let null through, but a wrong type throws ClassCastException.
            6 -> {
                val drmSessionEventListener = extra as DrmSessionEventListener?
                DrmSessionEventListener.EventDispatcher.ILIilLLlIi1L(
                    payload as DrmSessionEventListener.EventDispatcher?,
                    drmSessionEventListener
                )
            }
            27 -> {
                val eventName = payload as String
                val bundle = extra as Bundle
                // While CrashGuard has TreeBuilder disabled, the event is skipped, and any
                // Throwable is reported under that same class.
                if (CrashGuard.isDisabled(TreeBuilder::class.java)) return
                try {
                    iLllilL_2(AppContextProvider.getApplicationContext(), null).ILIilLLlIi1L(bundle, eventName)
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, TreeBuilder::class.java)
                }
            }
            5 -> {
                val newPlayerState = extra as PlayerState?
                SimpleBasePlayer.i1il1il(payload as SimpleBasePlayer?, newPlayerState)
            }
            20 -> {
                val result = extra as String?
                v.zenmeRel1L1(payload as v?, result)
            }
            17 -> {
                val ad = extra as AppLovinAd?
                AppLovinAdapterAdViewListener.zenmeRel1L1(payload as AppLovinAdapterAdViewListener?, ad)
            }
            15 -> {
                val newState = extra as Long?
                m.zenmeRel1L1(payload as m?, newState)
            }
            21 -> {
                val context = extra as Context?
                d.zenmeRel1L1(payload as d?, context)
            }
            8 -> {
                val time = extra as Long?
                AppLovinFullscreenActivity.iII1lliI1LL1(payload as AppLovinFullscreenActivity?, time)
            }
            19 -> {
                // The finally block gives the node back to the queue even when its task throws.
                val node = payload as IlLiIlii1_2.iII1lliI1LL1_2
                val queue = extra as IlLiIlii1_2
                try {
                    node.zenmeRel1L1.run()
                } finally {
                    queue.iII1lliI1LL1(node)
                }
            }
            9 -> {
                val webView = extra as WebView?
                a.iILi1llLi(payload as a?, webView)
            }
            10 -> {
                val ad = extra as v2?
                MaxAdViewImpl.ILLllIiili(payload as MaxAdViewImpl?, ad)
            }
            11 -> {
                val placement = extra as String?
                MaxFullscreenAdImpl.IILlLlLL(payload as MaxFullscreenAdImpl?, placement)
            }
            12 -> {
                val ad = extra as w2?
                MaxFullscreenAdImpl.b.iII1lliI1LL1(payload as MaxFullscreenAdImpl.b?, ad)
            }
            18 -> {
                val runnable = extra as Runnable?
                AFj1uSDK.ILIilLLlIi1L(payload as AFj1uSDK?, runnable)
            }
            7 -> {
                val videoDecoderCounters = extra as DecoderCounters?
                VideoRendererEventListener.EventDispatcher.ILIilLLlIi1L(
                    payload as VideoRendererEventListener.EventDispatcher?,
                    videoDecoderCounters
                )
            }
            13 -> {
                val sdkInitializationListener = extra as AppLovinSdk.SdkInitializationListener?
                j.ILLllIiili(payload as j?, sdkInitializationListener)
            }
            22 -> {
                val placementId = extra as String?
                UnityAdsImplementation.zenmeRel1L1(payload as IUnityAdsLoadListener?, placementId)
            }
            25 -> {
                val fragment = payload as EpisodePopupFragment
                val tab = extra as TabLayout.Ii1ilIIl1ll_2?
                try {
                    // With no tab selected, chunk 0 is used. An index outside chunkData throws and
                    // is only printed.
                    fragment.currentChunkIndex = tab?.ILIilLLlIi1L ?: 0
                    fragment.episodeAdapter
                    val episodeInfo = fragment.chunkData[tab?.ILIilLLlIi1L ?: 0]
                    val lists = episodeInfo.lists
                    // A chunk with null lists keeps the episodes already shown, but the adapter is
                    // still refreshed.
                    if (lists != null) {
                        fragment.episodeAdapter.episodes = lists
                    }
                    fragment.episodeAdapter.notifyDataSetChanged()
                    val size = fragment.episodeAdapter.episodes.size
                    val position = fragment.currentPosition
                    // The scroll runs only for a position inside the new list, so for a list of
                    // 10, position 10 or -1 is skipped.
                    if (position in 0 until size) {
                        (fragment.binding as EpisodePopupBinding).episodeRecyclerView.smoothScrollToPosition(position)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            24 -> {
                val ironSourceError = extra as IronSourceError?
                LevelPlayNativeAd.ILIilLLlIi1L(payload as LevelPlayNativeAd?, ironSourceError)
            }
            26 -> {
                val runnable = extra as Runnable?
                b.iII1lliI1LL1(payload as b?, runnable)
            }
            14 -> {
                val listener = extra as AppLovinBidTokenCollectionListener?
                k.zenmeRel1L1(payload as k?, listener)
            }
            16 -> {
                val e = extra as Uri?
                ImageViewUtils.iII1lliI1LL1(e, payload as ImageView?)
            }
            23 -> {
                val holder = payload as BaseDataBindingHolder<*>
                val data = holder.zenmeRel1L1 as EpisodeListBinding?
                val maskLayout = data?.maskLayout ?: return
                val adapter = extra as DiscoverScrollAdapter
                // Shrink the mask to the item width when it is wider
                if (maskLayout.width.toFloat() > adapter.itemWidth) {
                    val maskLayoutLp = (holder.zenmeRel1L1 as EpisodeListBinding?)?.maskLayout?.layoutParams
                    // The width is cut down to a whole number, so an itemWidth of 320.7 gives 320.
                    maskLayoutLp?.width = adapter.itemWidth.toInt()
                    (holder.zenmeRel1L1 as EpisodeListBinding?)?.maskLayout?.layoutParams = maskLayoutLp
                }
            }

            else -> {
                val tree = payload as String
                val configData = extra as TreeNode
                // While CrashGuard has TreeNode disabled, the update is skipped, and any Throwable
                // is reported under that class.
                if (CrashGuard.isDisabled(TreeNode::class.java)) return
                try {
                    // The hash is MD5 over the UTF-8 bytes of the tree string.
                    val hash = ILLLL1I11_2.IllI11iIli("MD5", tree.toByteArray(Charsets.UTF_8))
                    val configBean = AccessToken.iII1lliI1LL1_2.iII1lliI1LL1()
                    // Only rebuild when the tree differs from the one already applied
                    if (hash == null || hash != configData.hash) {
                        configData.updateTree(
                            TreeNode.Factory.create(tree, configBean, AppContextProvider.getApplicationId()),
                            hash
                        )
                    }
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, TreeNode::class.java)
                }
            }
        }
    }
}
