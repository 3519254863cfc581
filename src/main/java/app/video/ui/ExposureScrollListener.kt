/*
 * Reports hot-video exposure whenever the list comes to rest, passing the adapter, bound position,
 * ranking fragment class, compact-layout flag and tab id.
 */
package app.video.ui

import androidx.recyclerview.widget.RecyclerView
import app.util2.ExposureReporter

class ExposureScrollListener(
    val owner: HotVideoAdapter,
    val position: Int,
    val fragment: RankingFragment,
    val tabId: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The flag is read at report time, so a layout change made after construction is
            // reflected.
            val useCompactLayout = fragment.useCompactLayout
            ExposureReporter.reportHotVideoExposure(
                owner,
                position,
                RankingFragment::class.java,
                useCompactLayout,
                tabId
            )
        }
    }
}
