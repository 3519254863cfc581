/*
 * Routes many unrelated click actions through one View.OnClickListener, choosing a branch by the
 * integer kind and casting primary and secondary to the types that branch expects. Branch 0
 * toggles a recommended video's shelf flag inside an exit-recommend dialog, calls the matching
 * view-model method and logs a collect event. The other branches forward the click to an adapter,
 * panel, fragment or activity. A kind paired with the wrong objects fails with a
 * ClassCastException when clicked, and kind 3 or any other unlisted value takes the
 * episode-adapter branch.
 */
package app.dialog

import analytics.EventLogger
import analytics2.AppConfig
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.lite.video.EpisodePopupDialog
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.pojo.welfare.WelfareItem
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.widget.ReadProgressLayout
import app.databinding.SubscribeInfoBinding
import liteplayer.SpeedPopupWindow as EpisodeSpeedPanel
import app.episodes.EpisodeViewModel
import java.lang.ref.WeakReference
import app.video.player.PlayerViewModel
import app.subscribe.SubscribeManageAdapter
import app.video.ui.EpisodePopupFragment
import app.video.ui.SpeedPopupWindow as VideoSpeedPanel

/**
 * All three values are fixed at construction, so one instance always performs the same action on
 * the same objects.
 */
class ActionClickListener(val kind: Int, val primary: Any, val secondary: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val bean = secondary as DiscoverBean
                // Read before the flag is toggled, so collect is true exactly when the item is
                // about to be added; a null flag object gives false.
                val collect = bean.isBookShelf()?.get() == 0
                val dialog = primary as ExitRecommendDialog
                dialog.updateCollectState(collect)
                // Flag 0 adds the video and sets the flag to 1; any other value removes it and
                // sets 0, and a null flag object also takes the remove path, where its set call is
                // skipped.
                if (bean.isBookShelf()?.get() == 0) {
                    dialog.binding?.view0?.visibility = View.VISIBLE
                    dialog.binding?.view0?.playAnimation()
                    dialog.appViewModel.addVideoShelf2(
                        bean.getId(), AppConfig.userName
                    )
                    bean.isBookShelf()?.set(1)
                } else {
                    dialog.appViewModel.deleteFanVideo(bean.getId())
                    bean.isBookShelf()?.set(0)
                }
                val params = mapOf(
                    "video_id" to bean.getId(),
                    "source_video_id" to dialog.videoId,
                    "source_episode_id" to dialog.episodeId
                )
                // The params tie the clicked video to the video and episode the dialog was opened
                // from.
                EventLogger.logEvent("recommend", "click_collect", params)
            }
            1 -> {
                // The subscription info comes from the row's data binding, so the holder must wrap
                // a SubscribeInfoBinding.
                val holder = secondary as BaseDataBindingHolder<*>
                val itemBinding = holder.dataBinding as SubscribeInfoBinding
                val info = itemBinding.userInfo
                (primary as SubscribeManageAdapter).handleCancelClick(info)
            }
            2 -> {
                (primary as ReadProgressLayout).clickListener?.invoke(secondary as WelfareItem)
            }
            // Fixed playback speed of 0.75 applied through the player view model.
            4 -> {
                (primary as VideoSpeedPanel).updateSpeed(secondary as PlayerViewModel, 0.75f)
            }
            // The activity is held weakly; if it has been collected, only the dismiss happens.
            5 -> {
                (primary as EpisodePopupFragment).dismiss()
                ((secondary as WeakReference<*>).get() as? VideoPlayerActivity)?.onDialogDismissed(
                    EpisodePopupFragment::class.java
                )
            }
            // Fixed playback speed of 1.5 applied through the episode view model.
            6 -> {
                (primary as EpisodeSpeedPanel).updateSpeed(secondary as EpisodeViewModel, 1.5f)
            }
            else -> {
                // Any kind without its own branch lands here.
                val adapter = primary as EpisodePopupDialog.EpisodeAdapter
                val content = secondary as EpisodesContent
                // If the adapter has no listener, the click has no effect.
                adapter.itemClickListener?.invoke(content.episodesId)
            }
        }
    }
}
