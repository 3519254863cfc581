/*
 * Once the weakly held activity is at least STARTED, scans the RecyclerView children currently
 * attached to the container for a ViewHolder at targetPosition. For each match, it reschedules the
 * container's auto-scroll runnable 5000 ms out. The variant argument is ignored.
 */
package app.banner.gallery

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.alrera.kalostv.widget.vpgallery.widget.VPGalleryContainer
import com.alrera.kalostv.widget.vpgallery.widget.VideoBannerAdapter
import java.lang.ref.WeakReference

/**
 * Restarts the container's auto-scroll timer when a child showing
 * [targetPosition] is attached and the activity is at least started.
 */
class GalleryAutoPlayTask(
    val activityRef: WeakReference<ComponentActivity>,
    val container: VPGalleryContainer,
    val targetPosition: Int,
    @Suppress("UNUSED_PARAMETER") variant: Int,
) : Runnable {

    override fun run() {
        val activity = activityRef.get()
        // Returns if the activity has been collected or its lifecycle is below STARTED, so a
        // stopped screen never restarts auto-scroll.
        if (activity == null || activity.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) != true) return
        val childCount = container.recyclerView.childCount
        for (i in 0 until childCount) {
            val holder = container.recyclerView.getChildAt(i).tag as VideoBannerAdapter.ViewHolder?
            if (holder != null && holder.layoutPosition == targetPosition) {
                // Removing the runnable before posting it again leaves only one pending
                // auto-scroll, even when several children match.
                container
                    .removeCallbacks(container.autoScrollRunnable)
                container
                    .postDelayed(
                        container.autoScrollRunnable,
                        5000L,
                    )
            }
        }
    }
}
