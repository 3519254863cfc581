/*
 * Routes clicks from several screens through one listener type. Each instance pairs a target
 * object with an integer action, and onClick casts the target to the type that action expects and
 * calls into it. The branches range from opening a video or the search screen to toggling
 * playback, finishing an activity and opening a feedback web page.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.view.View
import analytics.EventLogger
import app.url.UrlUtils
import app.video.player.SharedTransitionState
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiHosts
import com.alrera.kalostv.exo.ForYouControlView
import com.alrera.kalostv.lite.video.DoMoreBottomSheet
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity
import com.alrera.kalostv.ui.search.SearchFragment
import com.alrera.kalostv.ui.video.FloatWindowService
import com.alrera.kalostv.ui.video.HotVideoFragment
import com.alrera.kalostv.ui.video.VideoDetailActivity
import com.alrera.kalostv.ui.web.WebViewActivity
import app.favorite.MyListFragment

// Shared click listener; the action selects how the target handles the click
class ClickHandler(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    /**
     * The action picks both the branch and the cast of target, so a target of the wrong type
     * throws ClassCastException on click. Any action without its own branch is treated as
     * LiteVideoPlayerActivity.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val dialog = target as ExitRecommendDialog
                // A null entry at the current page index makes the click do nothing.
                val bean = dialog.guessBeans[dialog.exitViewModel.pageIndex]
                bean?.let { detail ->
                    // Remember the current card view before opening the video
                    val holder = dialog.currentHolder
                    // This is set before openVideo so the shared transition state already holds
                    // the card view; with no current holder it is set to null.
                    SharedTransitionState.coverView = holder?.cardView
                    dialog.openVideo(detail)
                }
            }

            1 -> {
                (target as MyListFragment).listCallback?.onFinish()
            }

            2 -> {
                (target as ForYouControlView).togglePlayback()
            }

            // Requires the clicked view, since view!! throws on null.
            6 -> {
                (target as SearchFragment).onSearchFocusChanged(
                    view!!
                )
            }

            8 -> {
                val service = target as FloatWindowService
                service.openMainActivity()
            }

            9 -> {
                val fragment = target as HotVideoFragment
                fragment.navigateSafely(
                    R.id.searchFragment,
                    HotVideoFragment::class.java,
                    SearchFragment::class.java,
                    null
                )
            }

            10 -> {
                val activity = target as VideoDetailActivity
                activity.finish()
            }

            12 -> {
                val sheet = target as DoMoreBottomSheet
                val intent = Intent(sheet.requireActivity(), WebViewActivity::class.java)
                // Builds the query: with videoId 5 and episodesId 7 it starts
                // "?videoId=5&episodeId=7&title=". Uri.encode escapes the title so its spaces or
                // "&" cannot split the query, and a null episodeContent turns each field into the
                // text "null".
                val url = "?videoId=" + sheet.episodeContent?.videoId.toString() +
                        "&episodeId=" + sheet.episodeContent?.episodesId.toString() +
                        "&title=" + Uri.encode(sheet.getString(R.string.video_episode_pure) + " " +
                        sheet.episodeContent?.episodesName() +
                        " - " + sheet.episodeContent?.videoName)
                val fullUrl = ApiHosts.getHost() + "/promo_feedback_video" + url
                intent.putExtra("url", fullUrl)
                // The bundle built from the same URL is used only for the navigation log below.
                val bundle = UrlUtils.buildAppendUrl("web_url", fullUrl)
                sheet.startActivity(intent)
                EventLogger.logNavigateWithBundle(
                    DoMoreBottomSheet::class.java, WebViewActivity::class.java,
                    bundle
                )
                // dismissAllowingStateLoss closes the sheet without throwing even if the host's
                // state has already been saved.
                sheet.dismissAllowingStateLoss()
            }

            else -> {
                LiteVideoPlayerActivity.playVideoView(target as LiteVideoPlayerActivity)
            }
        }
    }
}
