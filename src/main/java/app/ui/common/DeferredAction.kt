/*
 * Packs several deferred UI jobs into one Runnable, so a caller can post or queue them and have
 * run() do the job picked by type against target. Some branches change views directly, such as
 * focusing a code box, showing a buffering indicator or hiding a skeleton. Others pass target to a
 * task or helper: queued tasks go on TaskExecutor under the key trackRvDisplay_home. The exposure
 * job reads the visible range of a section list, keeps DiscoverBean items grouped by recommendId
 * and hands the result to ExposureReporter. Types with no branch do nothing.
 */
package app.ui.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import app.diagnostics.ReleaseTask
import app.dispatch2.RunnableDispatcher
import app.home.HomeTabFragment
import app.util2.ExposureReporter
import app.util2.TaskExecutor
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.alrera.kalostv.exo.ForYouControlView
import com.alrera.kalostv.lite.home.LiteHomeFragment
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.ui.profile.ExchangeCodeActivity
import com.alrera.kalostv.ui.search.SearchFragment
import com.alrera.kalostv.widget.BaseSectionRecyclerView

/**
 * One Runnable for many deferred jobs, chosen by type. target must be the class each branch casts
 * to, or the cast throws ClassCastException. (Two merged jobs that nothing builds, the subscription
 * manager's and the recommend page's exposure reports, name members their screens lack: left out.)
 */
class DeferredAction(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            // Type 0 focuses the first code box and then asks the input method to show the
            // keyboard for it; SHOW_IMPLICIT is only a request that the system may decline.
            0 -> {
                val activity = target as ExchangeCodeActivity
                activity.editTexts[0]?.requestFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.editTexts[0], InputMethodManager.SHOW_IMPLICIT)
            }
            1 -> {
                val view = target as ForYouControlView
                val player = view.idExoPlayerVIew?.player
                // In ExoPlayer, playback state 2 is STATE_BUFFERING, so the loading view replaces
                // the progress bar only while buffering; other states leave both views as they
                // are, and INVISIBLE keeps the bar's layout space.
                if (player != null && player.playbackState == 2) {
                    view.binding.loadingView.visibility = View.VISIBLE
                    view.mVideoProgress.visibility = View.INVISIBLE
                }
            }
            // A finishing activity is never recreated; the compat helper picks the path for the API level.
            2 -> (target as Activity).let { if (!it.isFinishing) ActivityCompat.recreate(it) }
            // GridLayoutManager extends LinearLayoutManager, so the grid test has to come first,
            // or grids would take the linear path.
            4 -> {
                val reporter = ExposureReporter
                val recyclerView = target as BaseSectionRecyclerView
                val hostAdapter = recyclerView.adapter as? BaseQuickAdapter<*, *>
                val layoutManager = recyclerView.layoutManager
                val isGridLayout = layoutManager is GridLayoutManager
                if (isGridLayout) {
                    val gridLayoutManager = layoutManager as GridLayoutManager
                    val firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition()
                    val lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition()
                    // A range is used only when first is at least 0 (NO_POSITION is -1) and first
                    // is below last, so an empty list or a single visible item reports null; with
                    // first 2 and last 5, adapter indexes 2 to 5 are checked.
                    val flattenedList = if (firstVisiblePosition >= 0 && firstVisiblePosition < lastVisiblePosition) {
                        for (position in firstVisiblePosition..lastVisiblePosition) {
                            val childView = gridLayoutManager.findViewByPosition(position)
                            val orientation = gridLayoutManager.orientation
                            reporter.isViewVisible(orientation, childView)
                        }
                        val groupedMap = hostAdapter?.data?.let { data ->
                            val visibleDataList = ArrayList<Any?>()
                            // The whole adapter list is walked, but an item is kept only if its
                            // index lies in the visible range and the reporter judges its view
                            // visible for the current orientation.
                            data.forEachIndexed { index, item ->
                                val viewAtIndex = gridLayoutManager.findViewByPosition(index)
                                if (firstVisiblePosition <= index && index <= lastVisiblePosition) {
                                    val orientation = gridLayoutManager.orientation
                                    if (reporter.isViewVisible(orientation, viewAtIndex)) {
                                        visibleDataList.add(item)
                                    }
                                }
                            }
                            // LinkedHashMap keeps groups in first-seen order: items A(recommendId
                            // 7), B(3) and C(7) give {7: [A, C], 3: [B]}, and items that are not
                            // DiscoverBean are dropped.
                            visibleDataList.filterIsInstance<DiscoverBean>().groupByTo(LinkedHashMap<Int, MutableList<DiscoverBean>>()) { it.recommendId }
                        }
                        reporter.recommendSectionList(groupedMap)
                    } else {
                        null
                    }
                    reporter.reportExposure(HomeTabFragment::class.java, flattenedList)
                } else if (layoutManager is LinearLayoutManager) {
                    val llm = layoutManager as LinearLayoutManager
                    val firstVisibleIndex = llm.findFirstVisibleItemPosition()
                    val lastVisibleIndex = llm.findLastVisibleItemPosition()
                    val firstItem: Any? = hostAdapter?.data?.firstOrNull()
                    // The linear path needs the first adapter item to be a DiscoverBean and at
                    // least two visible positions; otherwise null is reported.
                    if (firstItem is DiscoverBean &&
                        firstVisibleIndex >= 0 && firstVisibleIndex < lastVisibleIndex
                    ) {
                        val discoverList = hostAdapter!!.data as MutableList<DiscoverBean>
                        // The reporter groups the first to last range itself, without the per-view
                        // visibility check that the grid path makes.
                        val groupedMap = reporter.groupByRecommendId(discoverList, firstVisibleIndex, lastVisibleIndex)
                        val flattenedList = reporter.recommendSectionList(groupedMap)
                        reporter.reportExposure(
                            HomeTabFragment::class.java,
                            flattenedList
                        )
                    } else {
                        reporter.reportExposure(HomeTabFragment::class.java, null)
                    }
                }
            }
            20 -> {
                // Type 20 queues a ReleaseTask with code 22 for the lite home fragment, under the
                // same task key that type 28 uses.
                TaskExecutor.instance.addTask(ReleaseTask(target as LiteHomeFragment, 22), "trackRvDisplay_home")
            }
            21 -> {
                SearchFragment.runSearchDelayed(target as SearchFragment)
            }
            // Exceptions from the visibility and showOriginal calls are printed and swallowed, but
            // the cast is outside the try and can still throw.
            27 -> {
                val view = target as SkeletonLayout
                try {
                    if (view.getVisibility() == View.VISIBLE) {
                        view.setVisibility(View.GONE)
                        view.showOriginal()
                    }
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            28 -> {
                // Type 28 queues a RunnableDispatcher with code 21 for HomeTabFragment.
                TaskExecutor.instance
                    .addTask(RunnableDispatcher(target as HomeTabFragment, 21),
                        "trackRvDisplay_home")
            }
        }
    }
}
