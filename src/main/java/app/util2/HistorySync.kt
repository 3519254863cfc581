/*
 * Sends display events for the video ids visible in a history list, taking the visible range from
 * a LinearLayoutManager. Ids in the clamped range are collected and zero ids are dropped. Only ids
 * not yet in the matching reported list are sent, through both sendListEvent and logDisplay, and
 * are then added to that list. Read-log and profile reports keep separate lists, so one id can be
 * reported once in each. Nothing in this object clears the lists.
 */
package app.util2

import analytics.EventLogger
import androidx.recyclerview.widget.LinearLayoutManager
import com.alrera.kalostv.pojo.video.VideoHistoryBean
import com.alrera.kalostv.ui.video.VideoHistoryFragment
import mine.MineFragment

/**
 * Reports the video ids of the visible history items, each id only once per list
 * (read log and profile are tracked separately).
 */
object HistorySync {
    /**
     * These ids were already sent for the read-log list. The list only grows, and each report
     * scans it with contains.
     */
    val reportedReadlogIds = arrayListOf<String>()
    val reportedProfileIds = arrayListOf<String>()

    fun reportVisibleHistory(
        layoutManager: LinearLayoutManager?,
        items: List<VideoHistoryBean?>?,
        isReadLog: Boolean
    ) {
        // Any exception is printed and swallowed, so a failed report leaves the lists unchanged
        // only if it failed before addAll.
        try {
            layoutManager ?: return

            val ids = if (!items.isNullOrEmpty()) {
                // When nothing is visible, the layout manager returns -1, which fails the range
                // check below and ends the call with null ids.
                var firstIndex = layoutManager.findFirstVisibleItemPosition()
                var lastIndex = layoutManager.findLastVisibleItemPosition()

                // The last index is clamped to the list size. Example: with 10 items and last
                // visible position 12, lastIndex becomes 9.
                if (lastIndex > items.size - 1) {
                    lastIndex = items.size - 1
                }

                firstIndex?.let {
                    lastIndex?.let {
                        // Example: positions 3..7 with 5 items clamp to 3..4 and slice two items.
                        // With a first index of 6 and a clamped last index of 4, the range check
                        // fails and no report is made.
                        if (firstIndex in 0..lastIndex) {
                            items.slice(firstIndex..lastIndex).map {
                                (it?.videoId ?: 0).toString()
                            }.filter {
                                // A null item or null id becomes "0" and is dropped here, along
                                // with an id that is itself 0.
                                it != "0"
                            }
                        } else {
                            null
                        }
                    }
                }
            } else {
                null
            }

            ids ?: return

            if (isReadLog) {
                val nonDuplicateIds = ids.filter {
                    !reportedReadlogIds.contains(it)
                }
                if (nonDuplicateIds.isNotEmpty()) {
                    EventLogger.trackers.sendListEvent(nonDuplicateIds, "history_readlog")
                    EventLogger.logDisplay(
                        VideoHistoryFragment::class.java,
                        mapOf(
                            "module_recommend_id" to 14,
                            "video_ids" to nonDuplicateIds.joinToString(",")
                        )
                    )
                }
                // Recording ids after sending means a repeat call with the same visible rows sends
                // nothing.
                reportedReadlogIds.addAll(nonDuplicateIds)
            } else {
                val nonDuplicateIds = ids.filter {
                    !reportedProfileIds.contains(it)
                }
                if (nonDuplicateIds.isNotEmpty()) {
                    EventLogger.trackers.sendListEvent(nonDuplicateIds, "history_profile")
                    EventLogger.logDisplay(
                        MineFragment::class.java,
                        mapOf(
                            "module_recommend_id" to 14,
                            "video_ids" to nonDuplicateIds.joinToString(",")
                        )
                    )
                }
                reportedProfileIds.addAll(nonDuplicateIds)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
