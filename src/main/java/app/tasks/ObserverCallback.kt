package app.tasks

import app.databinding.EpisodeListBinding
import app.databinding.EpisodeListBindingBase
import app.db.DatabaseService
import app.home.DiscoverScrollAdapter
import com.alrera.kalostv.db.entity.RewardAdHistory
import app.video.ui.EpisodePopupFragment
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.material.tabs.TabLayout
import com.alrera.kalostv.pojo.AdConfigBean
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
                    // If the database is null, nothing happens, and exceptions are dropped without
                    // notice.
                    databaseService.database?.adConfigDao()?.deleteAll()
                    databaseService.database?.adConfigDao()?.insert(adConfigBeans)
                } catch (e: Exception) {
                }
            }
            2 -> {
                val databaseService = payload as DatabaseService
                val adUploadBean = extra as SingleAdUploadBean
                try {
                    // Exceptions are dropped, so a failed insert is lost without notice.
                    databaseService.database?.singleAdUploadDao()?.insert(adUploadBean)
                } catch (e: Exception) {
                }
            }
            3 -> {
                val databaseService = payload as DatabaseService
                val rewardAdHistory = extra as RewardAdHistory
                try {
                    // Exceptions are dropped, so a failed insert is lost without notice.
                    databaseService.database?.adUploadDao2()?.insert(rewardAdHistory)
                } catch (e: Exception) {
                }
            }
            25 -> {
                val fragment = payload as EpisodePopupFragment
                val tab = extra as TabLayout.Tab?
                try {
                    // With no tab selected, chunk 0 is used. An index outside chunkData throws and
                    // is only printed.
                    fragment.currentChunkIndex = tab?.position ?: 0
                    fragment.episodeAdapter
                    val episodeInfo = fragment.chunkData[tab?.position ?: 0]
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
                        (fragment.binding as EpisodeListBindingBase).recyclerView.smoothScrollToPosition(position)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            23 -> {
                val holder = payload as BaseDataBindingHolder<*>
                val data = holder.dataBinding as EpisodeListBinding?
                val maskLayout = data?.maskLayout ?: return
                val adapter = extra as DiscoverScrollAdapter
                // Shrink the mask to the item width when it is wider
                if (maskLayout.width.toFloat() > adapter.itemWidth) {
                    val maskLayoutLp = (holder.dataBinding as EpisodeListBinding?)?.maskLayout?.layoutParams
                    // The width is cut down to a whole number, so an itemWidth of 320.7 gives 320.
                    maskLayoutLp?.width = adapter.itemWidth.toInt()
                    (holder.dataBinding as EpisodeListBinding?)?.maskLayout?.layoutParams = maskLayoutLp
                }
            }

        }
    }
}
