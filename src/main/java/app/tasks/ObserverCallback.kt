/*
 * Runs one of four deferred tasks, chosen by an integer kind. Two tasks insert an ad upload record
 * or a reward ad history row through DatabaseService. One switches an EpisodePopupFragment's list
 * to the episode chunk of a selected tab. The last narrows a discover card's mask layout. payload
 * and extra are cast to the types their branch expects before any try block, so a caller that
 * pairs a kind with the wrong objects gets a ClassCastException.
 */
package app.tasks

import app.databinding.DiscoverCardBindingBase
import app.databinding.EpisodeListBindingBase
import app.db.DatabaseService
import app.home.DiscoverScrollAdapter
import com.alrera.kalostv.db.entity.RewardAdHistory
import app.video.ui.EpisodePopupFragment
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.material.tabs.TabLayout
import com.alrera.kalostv.pojo.SingleAdUploadBean

/**
 * Runs one of several deferred tasks; [kind] selects the task, [payload] and [extra] are its arguments.
 */
class ObserverCallback(
    val kind: Int,
    val payload: Any?,
    val extra: Any?
) : Runnable {
    /**
     * The kind picks the branch; a kind not listed does nothing.
     */
    override fun run() {
        when (kind) {
            2 -> {
                val databaseService = payload as DatabaseService
                val adUploadBean = extra as SingleAdUploadBean
                try {
                    // A null database skips the insert, and any exception is swallowed, so a
                    // failed write leaves no trace.
                    databaseService.database?.singleAdUploadDao()?.insert(adUploadBean)
                } catch (e: Exception) {
                }
            }
            3 -> {
                val databaseService = payload as DatabaseService
                val rewardAdHistory = extra as RewardAdHistory
                try {
                    // Same pattern as kind 2, but it writes through adUploadDao2.
                    databaseService.database?.adUploadDao2()?.insert(rewardAdHistory)
                } catch (e: Exception) {
                }
            }
            25 -> {
                val fragment = payload as EpisodePopupFragment
                val tab = extra as TabLayout.Tab?
                try {
                    // A null tab falls back to chunk 0, and the same index picks the chunk below.
                    fragment.selectedChunk = tab?.position ?: 0
                    fragment.adapter
                    // A null episodeChunks or an index out of range throws here; the catch below
                    // prints the error.
                    val episodeInfo = fragment.episodeChunks!![tab?.position ?: 0]
                    val lists = episodeInfo.lists
                    if (lists != null) {
                        // When lists is null the adapter keeps its previous data, and the scroll
                        // check then uses the old size.
                        fragment.adapter.data = lists
                    }
                    // The whole list is redrawn because the data was replaced wholesale.
                    fragment.adapter.notifyDataSetChanged()
                    val size = fragment.adapter.data.size
                    val position = fragment.selectedIndex
                    // Scrolls only when selectedIndex falls inside the current list. For example,
                    // with size 30, index 30 is skipped.
                    if (position in 0 until size) {
                        (fragment.binding as EpisodeListBindingBase).recyclerView.smoothScrollToPosition(position)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            23 -> {
                val holder = payload as BaseDataBindingHolder<*>
                val data = holder.dataBinding as DiscoverCardBindingBase?
                val maskLayout = data?.maskLayout ?: return
                val adapter = extra as DiscoverScrollAdapter
                // Shrink the mask to the item width when it is wider
                if (maskLayout.width.toFloat() > adapter.itemWidth) {
                    val maskLayoutLp = (holder.dataBinding as DiscoverCardBindingBase?)?.maskLayout?.layoutParams
                    // toInt truncates, so a 400-pixel mask with itemWidth 360.7 becomes 360.
                    maskLayoutLp?.width = adapter.itemWidth.toInt()
                    (holder.dataBinding as DiscoverCardBindingBase?)?.maskLayout?.layoutParams = maskLayoutLp
                }
            }

        }
    }
}
