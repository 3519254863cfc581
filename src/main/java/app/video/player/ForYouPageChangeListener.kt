/*
 * Reacts to page swipes in a ForYouFragment pager. When a new page is selected and the episode
 * list is not empty, it tells the fragment, reports a show_foryou_details event with the video and
 * episode ids, and sets auto-play and pending unlock on the view model. It then posts an ad
 * request for that page.
 */
package app.video.player

import androidx.viewpager2.widget.ViewPager2
import analytics.EventReporter
import app.util.EventParams
import java.util.HashMap

class ForYouPageChangeListener(private val host: ForYouFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        val viewModel = ForYouFragment.viewModelOf(host) as EpisodeViewModel
        val prevPos = viewModel.lastPosition
        if (position == prevPos) return
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        android.util.Log.d("backScrollPos_321t", "ad")
        val viewModel = ForYouFragment.viewModelOf(host) as EpisodeViewModel
        val prevPos = viewModel.lastPosition
        // Reselecting the last position, or an empty episode list, does nothing, so no duplicate
        // event or ad request is sent.
        if (position == prevPos || viewModel.episodes.size == 0) return
        ForYouFragment.onPageSelected(host, position)
        val map = HashMap<String, Any?>()
        map["video_id"] = host.videoId
        map["episode_id"] = viewModel.currentEpisodeId
        val params = HashMap<String, Any?>()
        if (map.isNotEmpty()) {
            params.put("action_params", map)
        }
        EventParams.putEventInfo(params, "event_name", "show_foryou_details", ForYouFragment::class.java, "current_page")
        EventReporter.report(params)
        viewModel.autoPlay = true
        viewModel.pendingUnlock = true
        // Posting to the pager runs the ad request after this callback returns, not inside it.
        host.getViewPager().post(ForYouAdRequest(position, 0, host))
    }
}
