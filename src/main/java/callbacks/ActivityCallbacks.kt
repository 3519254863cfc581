/*
 * Routes several unrelated callbacks through one class, whose single field, target, decides which
 * of them work. View click, long-click, attach and detach events cast target to
 * VideoPlayerActivity. The Facebook login results cast it to LiteProfileActivity, and getViewFloat
 * reads it as a nested map. Because every method casts on each call, an instance only serves the
 * callbacks that match how it was constructed, and any other call throws ClassCastException.
 */
package callbacks

import analytics2.Analytics2
import android.content.Context
import android.os.Bundle
import android.view.View
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.lite.profile.LiteProfileActivity
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import app.databinding.HomePagerBinding
import app.video.player.PlayerViewModel
import util.ClickUtils
import app.util2.VibrationHelper
import app.util2.ViewClickListener

class ActivityCallbacks : ViewClickListener,
    FacebookCallback<LoginResult> {

    // Either the owning activity or a map of view -> (attribute name -> values).
    @JvmField
    val target: Any

    /**
     * Feeds the activity-based callbacks, so the context passed must be the activity subclass
     * those callbacks cast to.
     */
    constructor(context: Context) {
        target = context
    }

    /**
     * The map starts empty, so getViewFloat returns NaN for any view not present in it.
     */
    constructor() {
        target = HashMap<View?, HashMap<String?, FloatArray?>>()
    }

    /**
     * Cancelling the login does nothing: no toast and no analytics event.
     */
    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
        (target as LiteProfileActivity).showLongToast("Facebook log-in failed.")
        Analytics2
            .ProducerHolder
            .instance
            .logAction("login_callback_failed", null, error)
    }

    override fun onViewClick(view: View) {
        val activity = target as VideoPlayerActivity
        // Taps are ignored unless they hit the video view while the activity is not locked.
        if (view == activity.videoView && !activity.isLocked()) {
            // Controls are hidden only when the model allows controls and they are currently
            // visible; the inner null checks repeat this guard.
            if ((VideoPlayerActivity.getPlayerModel(activity) as PlayerViewModel)
                    .showControls &&
                activity.controlsView != null &&
                activity.controlsView!!.visibility == View.VISIBLE
            ) {
                if (activity.controlsView != null) {
                    // The controls are hidden before the exit animation runs.
                    activity.controlsView!!.visibility = View.GONE
                }
                if (activity.controlsView != null) {
                    activity.controlsView!!.startAnimation(ClickUtils.loadBottomAnimation(0, activity))
                }
            }
            // With seeking disabled, a tap restarts from 0 while the UI layout is visible; otherwise it
            // shows the overlay.
            if (!(VideoPlayerActivity.getPlayerModel(activity) as PlayerViewModel)
                    .seekEnabled
            ) {
                if (activity.videoView != null &&
                    activity.controlsView != null &&
                    activity.controlsView!!.visibility == View.VISIBLE
                ) {
                    activity.seekTo(0.toLong())
                } else {
                    activity.showControlsOverlay()
                }
            }
        }
    }

    override fun onViewLongClick(view: View) {
        if (view == (target as VideoPlayerActivity).videoView &&
            !target.isLocked()
        ) {
            target.handleLongPress()
        }
    }

    /**
     * Returns the first value stored under the view and attribute name. A missing view, missing
     * name, null array or empty array all give Float.NaN, so callers must test with isNaN rather
     * than equality. Example: {v -> {"alpha" -> [0.5, 1.0]}} yields 0.5 for (v, "alpha").
     */
    fun getViewFloat(view: View?, str: String?): Float {
        val map =
            (target as HashMap<View?, HashMap<String?, FloatArray?>>)[view]
        return if (map != null && map.containsKey(str)) {
            map[str]?.firstOrNull() ?: Float.NaN
        } else {
            Float.NaN
        }
    }

    override fun onViewAttached(view: View) {
        if (view == (target as VideoPlayerActivity).videoView) {
            // Unlike the other video-view handlers, attaching does not check the lock state.
            VideoPlayerActivity.pauseOnAttach(target)
        }
    }

    override fun onViewDetached(view: View) {
        if (view == (target as VideoPlayerActivity).videoView &&
            !target.isLocked()
        ) {
            // Speeds up only when a player exists and is playing and the model speed is below 1.5,
            // where a null speed counts as 1.0. For example, 1.25 is raised to 1.5, while 2.0 is
            // left alone.
            if (!(target.player == null || !target.player!!.isPlaying) &&
                ((VideoPlayerActivity.getPlayerModel(target) as PlayerViewModel).speed.value ?: 1.0f) < 1.5f
            ) {
                val playbackParameters =
                    target.player?.playbackParameters
                // withSpeed keeps the other playback parameters and replaces only the speed. A
                // null player skips everything, including the vibration.
                val withSpeed = playbackParameters?.withSpeed(1.5f)
                if (withSpeed != null) {
                    VibrationHelper.vibrate(target)
                    target.player?.playbackParameters = withSpeed
                    val binding = VideoPlayerActivity.getBinding(target) as HomePagerBinding?
                    if (binding != null && binding.contentLayout != null) {
                        binding.contentLayout.setVisibility(View.VISIBLE)
                    }
                    target.setSpeedState(3, false)
                }
            }
        }
    }

    override fun onSuccess(loginResult: LoginResult) {
        // The success event is logged before any cast, so it is recorded even when target is not a
        // LiteProfileActivity.
        Analytics2
            .ProducerHolder
            .instance
            .logAction("login_callback_success", null, null)
        val activity: BaseActivity<*, *> = target as LiteProfileActivity
        // Shown before the asynchronous Graph request starts; this method never dismisses it.
        activity.showLoadingDialog()

        val accessToken = loginResult.accessToken
        val request = GraphRequest.newMeRequest(accessToken) { json, _ ->
            LiteProfileActivity.handleFacebookGraphResult(target as LiteProfileActivity, json)
        }
        val bundle = Bundle()
        // Limits the /me response to these fields, so the JSON handed to handleFacebookGraphResult
        // carries only them.
        bundle.putString("fields", "id,name,email,gender,picture")
        request.parameters = bundle
        // Returns immediately; the lambda runs later, when the response arrives.
        request.executeAsync()
    }
}
