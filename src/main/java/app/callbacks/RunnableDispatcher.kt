package app.callbacks

import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.video.VideoRendererEventListener

import app.ads.AdEventCallback
import app.databinding.ItemHotVideoBinding
import app.drm.LicenseResult
import app.executor.ExecutionQueue
import app.executor.ExecutorWrapper
import app.ui.tasks.DispatchTask
import app.video.ui.HotListFragment

import com.applovin.impl.b1
import com.applovin.impl.l2
import com.applovin.impl.sdk.ad.b
import com.applovin.impl.sdk.m
import com.applovin.impl.sdk.network.d
import com.applovin.impl.v3
import com.appsflyer.internal.AFd1iSDK
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.firebase.perf.session.gauges.GaugeManager
import com.ironsource.dl
import com.ironsource.ib
import com.ironsource.mr
import com.ironsource.ul
import com.ironsource.`ul$b`
import com.ironsource.x5
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.HotVideoBean
import com.alrera.kalostv.pojo.OptionBean
import com.alrera.kalostv.pojo.foryou.ForYouTagBean
import com.td.crash.sender.LegacySenderService

/** Shared runnable; [i] selects the action run with [target], [arg1] and [arg2]. */
class RunnableDispatcher : Runnable {
    /**
     * As with the click dispatcher, each case casts target, arg1 and arg2 to its own types. A
     * mismatched i fails with ClassCastException when run, and every i outside 0..20 falls to the
     * last case.
     */
    @JvmField
    val i: Int
    @JvmField
    val target: Any?
    @JvmField
    val arg1: Any?
    @JvmField
    val arg2: Any?

    override fun run() {
        when (i) {
            0 -> {
                run {
                    // The cache size is measured here, inside the runnable. postValue lets this
                    // run on a worker thread and still deliver the result to main-thread
                    // observers.
                    val settingViewModel: SettingViewModel = target as SettingViewModel
                    @Suppress("UNCHECKED_CAST")
                    val list: ArrayList<Any?> = arg1 as ArrayList<Any?>
                    val adapterDataEntity: AdapterDataEntity = arg2 as AdapterDataEntity
                    val formatSize: String = SettingViewModel.formatSize(
                        SettingViewModel.getCacheSize(
                            com.alrera.kalostv.utils.AppUtils.getApp()
                        )
                    )
                    // Inserts at index 4, so the list must already hold at least 4 items or add
                    // throws IndexOutOfBoundsException.
                    list.add(4, OptionBean(R.string.setting_clear_cache, true, false, formatSize))
                    adapterDataEntity.data = list
                    // The posted entity is marked as page 1 and carries the whole list.
                    adapterDataEntity.pageIndex = 1
                    settingViewModel.optionsLiveData.postValue(adapterDataEntity)
                }
            }

            1 -> {
                run {
                    OfflineLicenseHelper.IILlLlLL(
                        arg1 as LicenseResult?,
                        arg2 as DrmSession?,
                        target as OfflineLicenseHelper?
                    )
                }
            }

            2 -> {
                VideoRendererEventListener.EventDispatcher.iiIlIIIlII1L(
                    target as VideoRendererEventListener.EventDispatcher?,
                    arg1 as Format?,
                    arg2 as DecoderReuseEvaluation?
                )
            }

            3 -> {
                val bVar: b? = arg1 as b?
                b1.zenmeRel1L1(target as b1?, bVar, arg2 as AdEventCallback?)
            }

            4 -> {
                l2.Ii1iI1L1lL(
                    target as com.applovin.mediation.MaxAdReviewListener?,
                    arg1 as String?,
                    arg2 as com.applovin.mediation.MaxAd?
                )
            }

            // arg2 is passed through without a cast.
            5 -> {
                m.iII1lliI1LL1(
                    target as com.applovin.impl.sdk.m?,
                    arg1 as Long?,
                    arg2
                )
            }

            6 -> {
                com.applovin.impl.sdk.network.b.iII1lliI1LL1(
                    target as com.applovin.impl.sdk.network.b?,
                    arg1 as d?,
                    arg2 as com.applovin.sdk.AppLovinPostbackListener?
                )
            }

            7 -> {
                v3.iII1lliI1LL1(
                    target as v3?,
                    arg1 as android.view.View?,
                    arg2 as MutableList<*>?
                )
            }

            8 -> {
                AFd1iSDK.zenmeRel1L1(
                    target as AFd1iSDK?,
                    arg1 as Throwable?,
                    arg2 as String?
                )
            }

            9 -> {
                com.google.firebase.messaging.iILiL1iiLL_2.zenmeRel1L1(
                    target as com.google.firebase.messaging.iILiL1iiLL_2?,
                    arg1 as android.content.Intent?,
                    arg2 as com.google.android.gms.tasks.TaskCompletionSource<*>?
                )
            }

            10 -> {
                GaugeManager.zenmeRel1L1(
                    target as GaugeManager?,
                    arg1 as String?,
                    arg2 as com.google.firebase.perf.v1.ApplicationProcessState?
                )
            }

            11 -> {
                dl.iILiL1iiLL(
                    target as dl?,
                    arg1 as com.unity3d.mediation.LevelPlayAdInfo?,
                    arg2 as com.unity3d.mediation.LevelPlayAdError?
                )
            }

            12 -> {
                ul.iII1lliI1LL1(
                    target as android.content.Context?,
                    arg1 as com.unity3d.mediation.LevelPlayInitRequest?,
                    arg2 as com.unity3d.mediation.LevelPlayInitListener?
                )
            }

            13 -> {
                `ul$b`.zenmeRel1L1(
                    target as com.unity3d.mediation.LevelPlayInitListener?,
                    arg1 as ib?,
                    arg2 as mr?
                )
            }

            14 -> {
                x5.Ii1ilIIl1ll(
                    target as x5?,
                    arg1 as android.view.View?,
                    arg2 as android.widget.FrameLayout.LayoutParams?
                )
            }

            15 -> {
                com.td.out.TDRewardVideo.Companion.zenmeRel1L1(
                    target as String?,
                    arg1 as com.td.out.TDRewardVideoConfig?,
                    arg2 as com.td.out.TDRewardVideoLoadListener?
                )
            }

            16 -> {
                com.unity3d.services.ads.operation.show.ShowModuleDecoratorTimeout.zenmeRel1L1(
                    target as com.unity3d.services.ads.operation.show.ShowOperationState?,
                    arg1 as com.unity3d.ads.UnityAds.UnityAdsShowError?,
                    arg2 as String?
                )
            }

            17 -> {
                com.vungle.ads.AnalyticsClient.ILIilLLlIi1L(
                    target as com.vungle.ads.internal.protos.Sdk.SDKError.Reason?,
                    arg1 as String?,
                    arg2 as com.vungle.ads.internal.util.LogEntry?
                )
            }

            18 -> {
                val executorWrapper = target as ExecutorWrapper
                // runnable and callback are cast with nullable types, so null is accepted here and
                // handed on to DispatchTask as is.
                val callback: Any? = arg2 as ExecutionQueue.Callback?
                val runnable = arg1 as Runnable?
                val dispatchTask = DispatchTask(24, runnable, callback)
                executorWrapper.executor.execute(dispatchTask)
            }

            19 -> {
                @Suppress("UNCHECKED_CAST")
                (target as com.google.android.gms.common.util.BiConsumer<String?, com.google.firebase.remoteconfig.internal.iII1lliI1LL1_2?>).accept(
                    arg1 as String?,
                    arg2 as com.google.firebase.remoteconfig.internal.iII1lliI1LL1_2?
                )
            }

            20 -> {
                // picks the item padding from the measured widths of the tags row and the title
                run {
                    // A null bean is allowed: both widths then measure as 0, and no tag padding is
                    // applied.
                    val hotVideoBean: HotVideoBean? = target as HotVideoBean?
                    val hotVideoAdapter: HotListFragment.HotVideoAdapter =
                        arg1 as HotListFragment.HotVideoAdapter
                    val baseDataBindingHolder: BaseDataBindingHolder<*> =
                        arg2 as BaseDataBindingHolder<*>
                    val forYouTagList: List<ForYouTagBean>? = hotVideoBean?.tagList
                    val measureText: Float = if (forYouTagList != null) {
                        // Each tag costs paddingLarge plus its text width. A null name measures as
                        // "", and a missing rankPaint adds 0. For example, tags 40, 50 and 60 px
                        // wide with paddingLarge 8 sum to 48 + 58 + 68 = 174.
                        val arrayList: List<Float> = forYouTagList.map { forYouTagBean2: ForYouTagBean ->
                            hotVideoAdapter.paddingLarge + (hotVideoAdapter.rankPaint?.measureText(
                                forYouTagBean2.name ?: ""
                            ) ?: 0.0f)
                        }
                        var sumOfFloat: Float = 0.0f
                        for (`value`: Float in arrayList) {
                            sumOfFloat = sumOfFloat + `value`
                        }
                        sumOfFloat
                    } else {
                        0.0f
                    }
                    val tagList1: List<ForYouTagBean>? = hotVideoBean?.tagList
                    val measureText2: Float =
                        if (hotVideoBean != null && tagList1 != null && !tagList1.isEmpty()
                        ) measureText + (((hotVideoBean.tagList?.size ?: 0) - 1) * hotVideoAdapter.paddingSmall).toFloat() else measureText
                    val paint = (baseDataBindingHolder.dataBinding as ItemHotVideoBinding?)?.tvTitle?.paint
                    // If the item binding or its title view is missing, the title width counts as
                    // 0, which always fits.
                    val width: Float =
                        if (paint != null) paint.measureText(hotVideoBean?.name ?: "") else 0.0f
                    val itemBinding = baseDataBindingHolder.dataBinding as ItemHotVideoBinding?
                    val tagList2: List<ForYouTagBean>? = hotVideoBean?.tagList
                    // Only an empty list takes this path. A null list falls through with a tag
                    // width of 0 and is padded by the title width alone.
                    if (tagList2 != null && tagList2.isEmpty()) {
                        itemBinding?.contentLayout?.setPadding(
                            0,
                            hotVideoAdapter.paddingDefault,
                            0,
                            hotVideoAdapter.paddingDefault
                        )
                        return@run
                    }
                    // Tags and title both fit: medium padding top and bottom. The comparisons use
                    // <=, so a width exactly equal to the limit counts as fitting.
                    if (measureText2 <= hotVideoAdapter.wideItemWidth && width <= hotVideoAdapter.narrowItemWidth) {
                        itemBinding?.contentLayout?.setPadding(
                            0,
                            hotVideoAdapter.paddingMedium,
                            0,
                            hotVideoAdapter.paddingMedium
                        )
                        return@run
                    }
                    // Tags fit but the title is too wide: marginLarge on top and marginMedium
                    // below.
                    if (measureText2 <= hotVideoAdapter.wideItemWidth && width > hotVideoAdapter.narrowItemWidth) {
                        itemBinding?.contentLayout?.setPadding(
                            0,
                            hotVideoAdapter.marginLarge,
                            0,
                            hotVideoAdapter.marginMedium
                        )
                        return@run
                    }
                    // Tags overflow but the title fits: paddingLarge on top and paddingMedium
                    // below.
                    if (measureText2 > hotVideoAdapter.wideItemWidth && width <= hotVideoAdapter.narrowItemWidth) {
                        itemBinding?.contentLayout?.setPadding(
                            0,
                            hotVideoAdapter.paddingLarge,
                            0,
                            hotVideoAdapter.paddingMedium
                        )
                        return@run
                    }
                    // Reached only when both the tags and the title overflow their widths.
                    itemBinding?.contentLayout?.setPadding(
                        0,
                        hotVideoAdapter.paddingTiny,
                        0,
                        hotVideoAdapter.paddingDefault
                    )
                }
            }

            else -> {
                LegacySenderService.zenmeRel1L1(
                    target as LegacySenderService?,
                    arg1 as com.td.crash.config.CoreConfiguration?,
                    arg2 as android.content.Intent?
                )
            }
        }
    }

    /**
     * i is taken last here but declared first. Callers must pass target, arg1, arg2 and then i in
     * that order.
     */
    constructor(target: Any?, arg1: Any?, arg2: Any?, i: Int) {
        this.i = i
        this.target = target
        this.arg1 = arg1
        this.arg2 = arg2
    }
}
