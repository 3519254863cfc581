/*
 * Routes clicks from several screens through one View.OnClickListener: the constructor stores a
 * target object and an action code, and onClick casts target to the type that code expects and
 * acts on it. The codes reset the subtitle style and restart from the splash screen, call
 * completeUpdate on a settings screen's update manager, toggle playback in a floating window,
 * dismiss an episode sheet, expand a description, and handle back. Any code without its own case
 * opens the test page. A code paired with a target of the wrong type fails with ClassCastException
 * when clicked.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.EventLogger
import analytics2.AppConfig
import app.databinding.ImageCardBinding
import app.databinding.ForYouFragmentBinding
import app.dialog.VideoTipsDialog
import app.util2.DimenUtils
import app.util2.SpUtils2
import app.util2.Throttle
import app.video.player.ForYouFragment
import app.video.ui.EpisodeBottomSheet
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.settings.SettingFragment
import com.alrera.kalostv.ui.splash.SplashActivity
import com.alrera.kalostv.ui.test.TestFragment
import com.alrera.kalostv.ui.video.FloatWindowService
import com.alrera.kalostv.ui.video.VideoDetailActivity
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.lite.profile.LiteSettingFragment

/** Shared click listener; [i] selects the action performed on [target]. */
class ClickDispatcher2 : View.OnClickListener {
    /**
     * Action code read by onClick; it is fixed at construction, so one instance always performs
     * the same action.
     */
    @JvmField
    val i: Int
    /**
     * Object the action works on; its required type depends on i, and nothing is checked until the
     * click.
     */
    @JvmField
    val target: Any


    override fun onClick(v: View) {
        when (i) {
            0 -> {
                // Runs only when the style is not already 0, so tapping the current choice neither
                // rewrites it nor restarts the app.
                if (AppConfig.subtitleStyle != 0) {
                    // The value is written both to preferences and to AppConfig, so the
                    // restart below reads the same style that is active now.
                    SpUtils2.getInstance().putInt("subtitle_style", 0)
                    AppConfig.subtitleStyle = 0
                    // The two image views are swapped so the dialog shows the selected state
                    // before it closes.
                    val subtitleStyleDialog = target as LanguageDialogFragment
                    (subtitleStyleDialog.binding as ImageCardBinding).coverImage.setImageResource(R.drawable.language_selected)
                    (subtitleStyleDialog.binding as ImageCardBinding).playIcon.setImageResource(R.drawable.language_unselect)
                    // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss
                    // throws once the host's state has been saved.
                    subtitleStyleDialog.dismissAllowingStateLoss()
                    // The activity is read after dismissing, and it may be null if the fragment is
                    // no longer attached; then no restart happens.
                    val activity = subtitleStyleDialog.activity
                    if (activity != null) {
                        // restart from the splash screen so the new subtitle style is applied
                        val intent = Intent(activity, SplashActivity::class.java)
                        intent.putExtra("recreate", true)
                        // The new activity is started before the current one finishes, and the
                        // "recreate" extra tells the splash screen this is a restart.
                        subtitleStyleDialog.startActivity(intent)
                        activity.finish()
                    }
                }
            }

            1 -> {
                // The update manager can be null; then the click does nothing.
                val updateManager = (target as SettingFragment).appUpdateManager
                updateManager?.completeUpdate()
            }

            2 -> {
                val videoTipsDialog: VideoTipsDialog = target as VideoTipsDialog
                videoTipsDialog.showNowLayout()
            }

            8 -> {
                val floatWindowService = target as FloatWindowService
                val ivPlayPause = v as ImageView
                // The flag is flipped first and the new value chooses the branch: true pauses and
                // shows the play icon, false resumes and shows the pause icon.
                floatWindowService.isReady =
                    !floatWindowService.isReady
                if (floatWindowService.isReady) {
                    ivPlayPause.setImageResource(R.drawable.vc_small_play)
                    floatWindowService.playerView?.pausePlayback()
                } else {
                    ivPlayPause.setImageResource(R.drawable.vc_small_pause)
                    floatWindowService.playerView?.startPlayback()
                }
                // Logged on every toggle, whichever branch ran, with the window's current video
                // and episode ids.
                EventLogger.logEvent(
                    "pip_click_pause",
                    VideoPlayerActivity::class.java,
                    hashMapOf(
                        Pair<String, Any>(
                            "video_id",
                            floatWindowService.videoId
                        ),
                        Pair<String, Any>(
                            "episode_id",
                            floatWindowService.episodeId
                        )
                    )
                )
            }

            9 -> {
                val episodeBottomSheet = target as EpisodeBottomSheet
                // requireActivity throws if the sheet is detached; the sheet closes only when its
                // host is a VideoPlayerActivity, otherwise the click does nothing.
                val requireActivity = episodeBottomSheet.requireActivity()
                if (requireActivity is VideoPlayerActivity) {
                    episodeBottomSheet.dismiss()
                    requireActivity.onDialogDismissed(EpisodeBottomSheet::class.java)
                }
            }

            10 -> {
                val videoDetailActivity = target as VideoDetailActivity
                // When isAutoPlay is true, the first click shows the full description, switches
                // the button label, and clears the flag, so the next click takes the else branch.
                if (videoDetailActivity.isAutoPlay) {
                    val debug = videoDetailActivity.description
                    (videoDetailActivity.binding as ForYouFragmentBinding).subtitleText.setText(
                        videoDetailActivity.getString(
                            R.string.close
                        )
                    )
                    (videoDetailActivity.binding as ForYouFragmentBinding).titleText.setText(debug)
                    videoDetailActivity.isAutoPlay = false
                    val layoutParams =
                        (videoDetailActivity.binding as ForYouFragmentBinding).titleText.getLayoutParams() as ConstraintLayout.LayoutParams
                    // The title grows to fit the full description.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // dipToPx converts 30 dp to pixels for the current screen density.
                    layoutParams.bottomMargin =
                        DimenUtils.dipToPx(30.0f)
                    (videoDetailActivity.binding as ForYouFragmentBinding).titleText.setLayoutParams(
                        layoutParams
                    )
                } else {
                    videoDetailActivity.setupMoreButton()
                }
                // type is computed after the branch ran; in the first branch isAutoPlay has just
                // been set to false, so type is 1 there.
                EventLogger.logEvent(
                    "click_more",
                    VideoDetailActivity::class.java,
                    mapOf(
                        kotlin.Pair(
                            "video_id",
                            videoDetailActivity.videoId
                        ), kotlin.Pair("type", if (!videoDetailActivity.isAutoPlay) 1 else 0)
                    ),
                    null
                )
            }

            11 -> {
                val forYouFragment = target as ForYouFragment
                val forYouControl = forYouFragment.forYouControl
                // Nothing happens when the fragment has no control object.
                forYouControl?.togglePlayback()
            }

            12 -> {
                // Back acts only when throttleCheck returns false for the "back" key with a 1000
                // ms window.
                if (!Throttle.throttleCheck(1000, "back")) {
                    (target as VideoPlayerActivity).onBackClicked()
                }
            }

            13 -> {
                val updateManager = (target as LiteSettingFragment).appUpdateManager
                updateManager?.completeUpdate()
            }

            else -> {
                // Every code not matched above, including gaps such as 3 to 7, lands here and
                // needs a TestFragment target.
                TestFragment.openTestPage(target as TestFragment)
            }
        }
    }

    /**
     * Argument order is target first, then code, the reverse of the field order.
     */
    constructor(target: Any, i: Int) {
        this.target = target
        this.i = i
    }
}
