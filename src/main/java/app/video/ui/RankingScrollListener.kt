/*
 * Pushes true to the main container's visibilitySubject when a drag starts and false when
 * scrolling stops, but only while the fragment has a parent and a host activity. Each scroll also
 * updates the current tab's stored offset and then calls syncLoadingState.
 */
package app.video.ui

import androidx.recyclerview.widget.RecyclerView
import app.util2.DimenUtils
import com.alrera.kalostv.ui.mains.MainContainerFragment

class RankingScrollListener(val fragment: RankingFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (fragment.parentFragment == null) return

        // The container is the grandparent fragment; if it has another type, the safe cast gives
        // null and no event is sent.
        val mainContainer = fragment.parentFragment?.parentFragment as? MainContainerFragment

        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                if (RankingFragment.getHostActivity(fragment) != null) {
                    mainContainer?.visibilitySubject?.onNext(true)
                }
            }

            RecyclerView.SCROLL_STATE_IDLE -> {
                if (RankingFragment.getHostActivity(fragment) != null) {
                    mainContainer?.visibilitySubject?.onNext(false)
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val position = fragment.currentTabIndex
        // -1 means no tab is current; the bound check also keeps the tabPageCounts index valid.
        if (position == -1 || position >= fragment.tabCount) return

        val scrollDistance = fragment.tabPageCounts[position]

        // 判断是否还能向上滚动
        val canScrollUp = recyclerView.canScrollVertically(DimenUtils.dipToPx(-50f))
        val isTouchBottomLimit = if (canScrollUp) scrollDistance else 0
        DimenUtils.dipToPx(50f)
        val canStillScrollUp = recyclerView.canScrollVertically(DimenUtils.dipToPx(-50f))
        // The stored offset is kept only while the list can still scroll upward, and is reset to 0
        // otherwise. For example, a stored 300 with dy 20 gives 320 mid-list but 20 at the top.
        val isTouchTopLimit = if (canStillScrollUp) isTouchBottomLimit else 0

        val isNearTop = isTouchTopLimit < DimenUtils.dipToPx(50f)
        // 两种情况下 headerView 都必须存在
        if (isNearTop) {
            fragment.headerView!!
        } else {
            fragment.headerView!!
        }

        // 更新滚动距离
        fragment.tabPageCounts[fragment.currentTabIndex] = isTouchTopLimit + dy

        fragment.syncLoadingState()
    }
}
