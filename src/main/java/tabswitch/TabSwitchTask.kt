package tabswitch

import com.alrera.kalostv.ui.video.VideoDetailActivity
import com.google.android.material.tabs.TabLayout

/**
 * Posted when an episode-group tab of the series page is selected: the episode list then shows
 * that group's episodes.
 */
class TabSwitchTask(val kind: Int, val activity: VideoDetailActivity, val tab: TabLayout.Tab?) : Runnable {
    override fun run() {
        val index = tab?.position ?: return
        val group = activity.episodeInfos.getOrNull(index) ?: return
        activity.episodeIndex = index
        activity.adapter.episodes = group.lists ?: emptyList()
        activity.adapter.notifyDataSetChanged()
    }
}
