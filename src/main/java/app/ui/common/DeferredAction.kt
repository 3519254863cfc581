package app.ui.common

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AdapterHost
import app.compat.DelayedAttach
import app.compat.DelayedDetach
import app.compat.ReflectionCompat
import app.crash.CrashGuard
import app.diagnostics.ReleaseTask
import app.dispatch2.RunnableDispatcher
import app.home.DiscoverSectionItem
import app.util2.ExposureReporter
import app.util2.TaskExecutor
import com.applovin.impl.c5
import com.applovin.impl.h3
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q1
import com.applovin.impl.sdk.network.b
import com.applovin.impl.w5
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.facebook.appevents.iIi11ILLI1Ii_2
import com.facebook.internal.IiL1iILl_2
import com.facebook.internal.i1il1il_2
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.google.firebase.messaging.i1lIilI1_2
import com.alrera.kalostv.exo.ForYouControlView
import com.alrera.kalostv.lite.home.LiteHomeFragment
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.ui.discover.RecommendFragment
import com.alrera.kalostv.ui.forYou.TagSubFragment
import com.alrera.kalostv.ui.profile.ExchangeCodeActivity
import com.alrera.kalostv.ui.search.SearchFragment
import com.alrera.kalostv.ui.subscribe.SubManageFragment
import com.alrera.kalostv.widget.BaseSectionRecyclerView
import com.td.core.base.load.PeriodicAdLoader
import com.td.playercommon.ui.BaseVideoActivity
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.internal.util.ThreadUtil
import com.zhpan.bannerview.BannerViewPager

/**
 * One Runnable for many deferred jobs, chosen by type. target must be the class each branch casts
 * to, or the cast throws ClassCastException.
 */
class DeferredAction(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val activity = target as ExchangeCodeActivity
                // Focus goes to the first field before the soft keyboard is requested for it.
                activity.editTexts[0]?.requestFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.editTexts[0], InputMethodManager.SHOW_IMPLICIT)
            }
            1 -> {
                val view = target as ForYouControlView
                val player = view.idExoPlayerVIew?.player
                // Playback state 2 is Player.STATE_BUFFERING, so the loading view replaces the
                // progress bar only while the player buffers.
                if (player != null && player.playbackState == 2) {
                    view.binding.loadingView.visibility = View.VISIBLE
                    view.mVideoProgress.visibility = View.INVISIBLE
                }
            }
            2 -> {
                val activity = target as Activity
                // A finishing activity is never recreated.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    var fallbackFlagApplied = false
                    // From API 28 a plain recreate is used directly.
                    if (sdkInt >= 28) {
                        activity.recreate()
                        return
                    }
                    if (sdkInt == 26 || sdkInt == 27) {
                        fallbackFlagApplied = true
                    }
                    val relaunchMethod = ReflectionCompat.relaunchMethod
                    // On API 26/27 the activity is relaunched through the main thread object; any failure ends in a plain recreate
                    if ((!fallbackFlagApplied || relaunchMethod != null) &&
                        (ReflectionCompat.primaryHook != null || ReflectionCompat.secondaryHook != null)
                    ) {
                        try {
                            val activityToken = ReflectionCompat.activityTokenField.get(activity)
                            val mainThread = if (activityToken != null) ReflectionCompat.mainThreadField.get(activity) else null
                            if (activityToken != null && mainThread != null) {
                                val application = activity.application
                                val recreationActivityLifecycleCallbacks = ReflectionCompat.ActivityCallbacks(activity)
                                // The callbacks are registered before the recreate so they see the
                                // new instance's lifecycle.
                                application.registerActivityLifecycleCallbacks(recreationActivityLifecycleCallbacks)
                                val handler = ReflectionCompat.mainHandler
                                try {
                                    // Posted before the recreate but run afterwards on the main
                                    // handler, so attaching happens after relaunch has begun.
                                    handler.post(DelayedAttach(recreationActivityLifecycleCallbacks, activityToken))
                                    var recreateFailure: Throwable? = null
                                    if (fallbackFlagApplied) {
                                        try {
                                            relaunchMethod!!.invoke(mainThread, activityToken, null, null, 0, false, null, null, false, false)
                                        } catch (e: Throwable) {
                                            recreateFailure = e
                                        }
                                    } else {
                                        try {
                                            activity.recreate()
                                        } catch (e: Throwable) {
                                            recreateFailure = e
                                        }
                                    }
                                    // The callbacks are detached on both failure and success. A
                                    // failure is rethrown, caught below, and ends in the plain
                                    // recreate.
                                    if (recreateFailure != null) {
                                        handler.post(DelayedDetach(application, recreationActivityLifecycleCallbacks))
                                        throw recreateFailure
                                    }
                                    handler.post(DelayedDetach(application, recreationActivityLifecycleCallbacks))
                                    return
                                } catch (e: Throwable) {
                                    // fall back to a plain recreate below
                                }
                            }
                        } catch (e: Throwable) {
                            // fall back to a plain recreate below
                        }
                    }
                    // Also reached when any reflective lookup is null or throws.
                    activity.recreate()
                }
            }
            3 -> {
                val reporter = ExposureReporter
                val fragment = target as SubManageFragment
                reporter.reportSubscribeManageExposure(
                    fragment.params,
                    fragment.episodeId,
                    fragment.videoId
                )
            }
            4 -> {
                val reporter = ExposureReporter
                val recyclerView = target as BaseSectionRecyclerView
                val hostAdapter = recyclerView.adapter as? AdapterHost
                val layoutManager = recyclerView.layoutManager
                val isGridLayout = layoutManager is GridLayoutManager
                if (isGridLayout) {
                    val gridLayoutManager = layoutManager as GridLayoutManager
                    val firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition()
                    val lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition()
                    // Only reported when first >= 0 and first < last. One visible item (first ==
                    // last) or an empty list reports null.
                    val flattenedList = if (firstVisiblePosition >= 0 && firstVisiblePosition < lastVisiblePosition) {
                        for (position in firstVisiblePosition..lastVisiblePosition) {
                            val childView = gridLayoutManager.findViewByPosition(position)
                            val orientation = gridLayoutManager.orientation
                            reporter.isViewVisible(orientation, childView)
                        }
                        val groupedMap = hostAdapter?.data?.let { data ->
                            val visibleDataList = ArrayList<Any?>()
                            data.forEachIndexed { index, item ->
                                val viewAtIndex = gridLayoutManager.findViewByPosition(index)
                                // Only adapter items in the visible range whose views pass the
                                // visibility check are kept, then grouped by recommendId.
                                if (firstVisiblePosition <= index && index <= lastVisiblePosition) {
                                    val orientation = gridLayoutManager.orientation
                                    if (reporter.isViewVisible(orientation, viewAtIndex)) {
                                        visibleDataList.add(item)
                                    }
                                }
                            }
                            visibleDataList.filterIsInstance<DiscoverBean>().groupBy { it.recommendId }
                        }
                        reporter.flattenGroups(groupedMap)
                    } else {
                        null
                    }
                    reporter.reportExposure(DiscoverSectionItem::class.java, flattenedList)
                } else if (layoutManager is LinearLayoutManager) {
                    val llm = layoutManager as LinearLayoutManager
                    val firstVisibleIndex = llm.findFirstVisibleItemPosition()
                    val lastVisibleIndex = llm.findLastVisibleItemPosition()
                    val firstItem: Any? = hostAdapter?.data?.firstOrNull()
                    // The whole list is cast to DiscoverBean after checking only the first item,
                    // so every item is expected to be a DiscoverBean.
                    if (firstItem is DiscoverBean &&
                        firstVisibleIndex >= 0 && firstVisibleIndex < lastVisibleIndex
                    ) {
                        val discoverList = hostAdapter!!.data as MutableList<DiscoverBean>
                        val groupedMap = reporter.groupByRecommendId(discoverList, firstVisibleIndex, lastVisibleIndex)
                        val flattenedList = reporter.flattenGroups(groupedMap)
                        reporter.reportExposure(
                            DiscoverSectionItem::class.java,
                            flattenedList
                        )
                    } else {
                        // Any other state still sends a report, with null.
                        reporter.reportExposure(DiscoverSectionItem::class.java, null)
                    }
                }
            }
            5 -> {
                target as BannerViewPager
            }
            6 -> {
                val executor = target as ComponentActivity.ILllilIL_2
                val runnable = executor.IILlLlLI
                // The stored runnable is cleared after running, so it runs once. If run() throws,
                // it stays set.
                if (runnable != null) {
                    runnable.run()
                    executor.IILlLlLI = null
                }
            }
            7 -> DashMediaSource.iII1lliI1LL1(target as DashMediaSource)
            8 -> DownloadHelper.Ii1ilIIl1ll(target as DownloadHelper)
            9 -> c5.iII1lliI1LL1(target as c5)
            10 -> (target as h3).notifyDataSetChanged()
            11 -> MaxFullscreenAdImpl.b.IILlLlLL(target as MaxFullscreenAdImpl.b)
            12 -> q1.IILlLlLI(target as q1)
            13 -> b.zenmeRel1L1(target as b)
            14 -> w5.iII1lliI1LL1(target as w5)
            15 -> MaxAdPlacer.ILLllIiili(target as MaxAdPlacer)
            16 -> {
                val jsonStr = target as String
                // Skipped entirely once CrashGuard marks this class as crashing. Any throwable is
                // handed to CrashGuard instead of propagating.
                if (!CrashGuard.isCrashing(iIi11ILLI1Ii_2::class.java)) {
                    try {
                        // Initialization runs first if the flag is not set, so the preferences it
                        // prepares exist before writing.
                        if (!iIi11ILLI1Ii_2.ILIilLLlIi1L.get()) {
                            iIi11ILLI1Ii_2.zenmeRel1L1.iII1lliI1LL1()
                        }
                        // apply() writes asynchronously; the JSON string is stored as given.
                        iIi11ILLI1Ii_2.ILLllIiili
                            .edit()
                            .putString("com.facebook.appevents.UserDataStore.internalUserData", jsonStr)
                            .apply()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, iIi11ILLI1Ii_2::class.java)
                    }
                }
            }
            17 -> i1il1il_2.Ii1ilIIl1ll(target as i1il1il_2)
            18 -> {
                target as IiL1iILl_2.iII1lliI1LL1_2
            }
            19 -> {
                val request = target as i1lIilI1_2.zenmeRel1L1_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.zenmeRel1L1.action + " finishing."
                )
                // Completes the pending task with null so waiters stop blocking. trySetResult does
                // nothing if the task already finished.
                request.iII1lliI1LL1.trySetResult(null)
            }
            20 -> {
                // Queued under the "trackRvDisplay_home" tag rather than run inline.
                TaskExecutor.instance.addTask(ReleaseTask(target as LiteHomeFragment, 22), "trackRvDisplay_home")
            }
            21 -> {
                SearchFragment.runSearchDelayed(target as SearchFragment)
            }
            22 -> PeriodicAdLoader.triggerRefreshFirst(target as PeriodicAdLoader)
            23 -> BaseVideoActivity.hideBannerStatic(target as BaseVideoActivity)
            24 -> CommonInitAwaitingGetHeaderBiddingToken.iII1lliI1LL1(target as CommonInitAwaitingGetHeaderBiddingToken)
            25 -> ShowOperationState.zenmeRel1L1(target as ShowOperationState)
            26 -> ThreadUtil.iII1lliI1LL1(target as () -> Unit)
            27 -> {
                val view = target as SkeletonLayout
                try {
                    // Only a visible skeleton is hidden. Exceptions are printed and not rethrown.
                    if (view.getVisibility() == View.VISIBLE) {
                        view.setVisibility(View.GONE)
                        view.iII1lliI1LL1()
                    }
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            28 -> {
                // Shares the "trackRvDisplay_home" tag with type 20.
                TaskExecutor.instance
                    .addTask(RunnableDispatcher(target as DiscoverSectionItem, 21),
                        "trackRvDisplay_home")
            }
            else -> {
                // Any type above 28 lands here and expects a RecommendFragment. A null adapter
                // does nothing.
                val discoverAdapter = (target as RecommendFragment).discoverAdapter
                val reporter = ExposureReporter
                if (discoverAdapter != null) {
                    var parentFirstVisiblePosition = 0
                    var lastVisiblePosition = 0
                    try {
                        // A non-linear layout manager fails the cast, and the run ends without a
                        // report.
                        val layoutManager = discoverAdapter.getRecyclerView().layoutManager as LinearLayoutManager
                        parentFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    try {
                        // Same range rule as type 4: first < 0 or first >= last reports null. For
                        // example, first 2 and last 5 groups items 2 to 5.
                        val flattenedListForReport = if (parentFirstVisiblePosition < 0 || parentFirstVisiblePosition >= lastVisiblePosition) {
                            null
                        } else {
                            reporter.flattenGroups(
                                reporter.groupByRecommendId(
                                    discoverAdapter.data,
                                    parentFirstVisiblePosition,
                                    lastVisiblePosition
                                )
                            )
                        }
                        // Reported under TagSubFragment's class. A failure while grouping is
                        // printed and skips the report.
                        reporter.reportExposure(TagSubFragment::class.java, flattenedListForReport)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                }
            }
        }
    }
}
