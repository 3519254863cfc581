/*
 * Runnable that applies a position change to one of three targets, chosen by kind: 0 for an
 * ExitRecommendDialog, 1 for a MaxAdPlacer, and any other value for a LiteVideoPlayerActivity. For
 * the dialog, it detaches the shared player from the previous page holder and finds the visible
 * holder whose layoutPosition equals position. It then attaches the player and a fresh listener
 * there, and either requests episode URLs or prepares playback from a known URL. For the activity,
 * it wires the matching episode holder's views into the activity, resets overlay visibility and
 * calls playAtPosition. target must be the type that kind selects, or the cast throws
 * ClassCastException.
 */
package app.dialog

import analytics2.AppConfig
import android.view.View
import androidx.lifecycle.Lifecycle
import app.util2.ClickUtils
import app.video.player.DiscoverEpisodeObserver
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.lite.video.EpisodeAdapter
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity

/**
 * position is compared against each visible child's holder layoutPosition; kind picks the branch,
 * and target is cast to match it.
 */
class ViewUpdateTask(val position: Int, val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val exitRecommendDialog = target as ExitRecommendDialog
                // Skips all work when the dialog's lifecycle is below STARTED, so a task that runs
                // late does not touch views or the player.
                if (exitRecommendDialog.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    exitRecommendDialog.setPosition(position)

                    // Remove previous player listener
                    exitRecommendDialog.playerListener?.let {
                        // The old listener must be removed before a new one is added further down;
                        // otherwise every page change would add another listener to the same
                        // player.
                        exitRecommendDialog.playerManager.currentPlayer?.removeListener(it)
                    }

                    // Stop subtitle sync for previous holder
                    exitRecommendDialog.currentHolder?.subtitleView?.stopSubtitleSync()

                    // Stop and clear previous player
                    exitRecommendDialog.playerManager.currentPlayer?.stop()
                    // Stopping and clearing media items empties the shared player before it is
                    // handed to the next holder.
                    exitRecommendDialog.playerManager.currentPlayer?.clearMediaItems()
                    exitRecommendDialog.playerManager.currentPlayer?.pause()

                    // Reset previous holder
                    exitRecommendDialog.currentHolder?.playerView?.visibility = View.GONE
                    // After this, the old holder's PlayerView no longer references the player, so
                    // only the new holder will hold it.
                    exitRecommendDialog.currentHolder?.playerView?.player = null
                    exitRecommendDialog.currentHolder?.coverImage?.visibility = View.VISIBLE
                    exitRecommendDialog.currentHolder?.loadingView?.visibility = View.VISIBLE

                    // Find the holder for the new position
                    val rootListView = exitRecommendDialog.pageRecyclerView!!
                    // Only children currently attached to pageRecyclerView are scanned. If none
                    // has this layoutPosition, currentHolder stays the reset old holder and
                    // nothing is attached. For example, visible holders at positions 3, 4 and 5
                    // with position 4 select the middle child. pageRecyclerView must be non-null,
                    // or the !! throws.
                    for (dd in 0 until rootListView.childCount) {
                        val item = exitRecommendDialog.pageRecyclerView!!.getChildAt(dd)
                        // Children whose tag is null or not a PageViewHolder are skipped.
                        val tag = item.tag as ExitRecommendDialog.PageAdapter.PageViewHolder? ?: continue
                        if (tag.layoutPosition == position) {
                            exitRecommendDialog.currentHolder = tag

                            // Show player view for current position
                            exitRecommendDialog.currentHolder?.playerView?.visibility = View.VISIBLE
                            exitRecommendDialog.currentHolder?.cornerImage?.visibility = View.INVISIBLE
                            exitRecommendDialog.currentHolder?.playerView?.player = exitRecommendDialog.playerManager.currentPlayer
                            (exitRecommendDialog.ExoPlayerListener(exitRecommendDialog.playerManager.currentPlayer!!)).also {
                                exitRecommendDialog.playerListener = it
                                exitRecommendDialog.playerManager.currentPlayer?.addListener(it)
                            }

                            exitRecommendDialog.currentHolder?.coverImage?.visibility = View.VISIBLE
                            exitRecommendDialog.currentHolder?.loadingView?.visibility = View.VISIBLE

                            // Set up click handler
                            exitRecommendDialog.currentHolder?.cardView?.setOnClickListener(ClickHandler(exitRecommendDialog, 0))

                            // The bean is looked up by exitViewModel.pageIndex, not by position.
                            // getOrNull gives null for an out-of-range index, which is handled the
                            // same as a missing URL.
                            val liveBean = exitRecommendDialog.guessBeans.getOrNull(exitRecommendDialog.exitViewModel.pageIndex)
                            val episodeUrl = liveBean?.episodeUrl
                            if (episodeUrl.isNullOrEmpty()) {
                                // Load episode URLs if not available
                                val viewModel = exitRecommendDialog.exitViewModel
                                val beans = exitRecommendDialog.guessBeans
                                val pageIndex = viewModel.pageIndex
                                // This is the same as pageIndex < beans.size; with an empty list
                                // the bound is -1, so no request is sent.
                                if (pageIndex <= beans.size - 1) {
                                    beans[pageIndex]?.let { bean ->
                                        val id = bean.id
                                        // An id of 0 sends no request.
                                        if (id != 0) {
                                            // The result goes to DiscoverEpisodeObserver together
                                            // with the same beans list and view model; this branch
                                            // does not prepare the player itself.
                                            ApiServices.getInstance()
                                                .getEpisodesUrl(id, bean.firstEpisodeId)
                                                .subscribe(
                                                    DiscoverEpisodeObserver(
                                                        beans, viewModel, id
                                                    )
                                                )
                                        }
                                    }
                                }

                                // Start subtitle sync if needed
                                if (AppConfig.subtitleMode == 0) {
                                    // Subtitle sync starts only on the missing-URL path and only
                                    // when AppConfig.subtitleMode is 0; the branch with a known
                                    // URL starts none.
                                    exitRecommendDialog.playerManager.currentPlayer?.let { player ->
                                        exitRecommendDialog.currentHolder?.subtitleView?.startSubtitleSync(
                                            exitRecommendDialog, player
                                        )
                                    }
                                }
                            } else {
                                // Use existing episode URL
                                exitRecommendDialog.playerManager.preparePlayerDefaults(
                                    exitRecommendDialog.playerManager.currentPlayer,
                                    episodeUrl,
                                    null,
                                    true
                                )
                            }
                        }
                    }
                }
            }
            // Kind 1 passes position to MaxAdPlacer.zenmeRel1L1, with target cast to MaxAdPlacer.
            1 -> MaxAdPlacer.zenmeRel1L1(target as MaxAdPlacer, position)
            else -> {
                // Every kind other than 0 and 1, such as 2 or -1, lands here.
                val activity = target as LiteVideoPlayerActivity
                // A finishing or destroyed activity is left untouched.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val rootListView2 = activity.recyclerView!!
                    for (i in 0 until rootListView2.childCount) {
                        val item2 = activity.recyclerView!!.getChildAt(i)
                        val tag2 = item2.tag as EpisodeAdapter.EpisodeViewHolder? ?: continue
                        // The matching works as in the dialog branch: only attached children whose
                        // EpisodeViewHolder layoutPosition equals position are updated.
                        if (tag2.layoutPosition == position) {
                            // The label text is derived from the adapter's selectedIndex, not from
                            // position.
                            val simpleDateFormat = ClickUtils.formatCountOrAddLabel(activity.getVideoAdapter().selectedIndex)
                            tag2.collectText.text = simpleDateFormat

                            // These assignments point the activity's playVideoView, controlView
                            // and, below, loadingAnim at this holder's views before playAtPosition
                            // runs.
                            activity.playVideoView = tag2.playVideoView
                            activity.controlView = tag2.videoView

                            val isCollected = activity.getVideoAdapter().collected
                            // The thumb icon follows the adapter's collected flag: vc_collected
                            // when true, vc_collect when false.
                            if (isCollected) {
                                activity.controlView
                                    ?.binding
                                    ?.ivThumb
                                    ?.setImageResource(R.drawable.vc_collected)
                            } else {
                                activity.controlView
                                    ?.binding
                                    ?.ivThumb
                                    ?.setImageResource(R.drawable.vc_collect)
                            }

                            // Hide the bottom bar and the control overlays
                            activity.binding?.bottomBar?.visibility = View.GONE
                            activity.controlView?.binding?.clUIHolder?.visibility = View.GONE
                            activity.controlView?.binding?.groupView?.visibility = View.GONE
                            activity.controlView?.layoutError?.visibility = View.GONE
                            activity.loadingAnim = tag2.loadingAnim

                            // Match the control UI layout to the action layout's visibility
                            if (activity.binding.actionLayout.visibility == View.VISIBLE) {
                                activity.controlView?.uiLayout?.visibility = View.VISIBLE
                            } else {
                                activity.controlView?.uiLayout?.visibility = View.INVISIBLE
                            }

                            // This call comes last, after the holder's views have been wired into
                            // the activity.
                            activity.playAtPosition(position)
                        }
                    }
                }
            }
        }
    }
}
