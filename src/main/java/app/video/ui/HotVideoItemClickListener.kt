/*
 * Opens the video player for a hot video tapped in a ranking tab. Two positions are involved: the
 * constructor's position picks the tab's category in the pager adapter, and the position passed to
 * onItemClick picks the video in the list. The bundle carries the video id, thumbnail and the
 * category's recommendId, and the fragment starts the activity with it.
 */
package app.video.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics.EventLogger
import analytics2.AppConfig
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.video.player.SharedTransitionState
import com.alrera.kalostv.pojo.HotVideoBean
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

class HotVideoItemClickListener(
    private val position: Int,
    private val owner: RankingFragment.TabPagerAdapter,
    private val host: RankingFragment
) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val bundle = Bundle()

        // The cast expects the list adapter to hold HotVideoBean items; any other item type throws
        // ClassCastException.
        val hotVideoBean = adapter.data[position] as HotVideoBean
        // Set before startActivity so the stored view is the tapped one when the player screen
        // starts.
        SharedTransitionState.coverView = view
        bundle.putInt("video_id", hotVideoBean.videoId)
        bundle.putString("first_video_thumb", hotVideoBean.imgUrl)
        // this.position is the tab index, not the index of the tapped item.
        bundle.putInt("recommend_id", owner.categories[this.position].recommendId)
        bundle.putString("recommend_type", "module")
        bundle.putInt(
            "module_recommend_id",
            owner.categories[this.position].recommendId
        )
        host.startActivity(
            Intent(host.requireActivity(), VideoPlayerActivity::class.java).apply {
                putExtras(bundle)
            },
            RankingFragment::class.java, VideoPlayerActivity::class.java,
            bundle
        )
        AppConfig.userName = "module_recommend"
        EventLogger.trackers.trackClickEvent(hotVideoBean.videoId)
    }
}
