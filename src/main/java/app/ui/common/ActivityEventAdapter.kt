/*
 * Routes Facebook login results and the lite player's view events to the activity held in target.
 * A login success logs an analytics event, shows a loading dialog and starts an asynchronous Graph
 * "me" request whose response goes to a MultiCallback. A login failure shows a toast and logs the
 * error. Each view callback acts only when the view is the player's playVideoView. A tap toggles
 * the controls, a long press resumes or pauses, attaching restores the playback speed, and
 * detaching raises it to 1.5x while playing.
 */
package app.ui.common

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import analytics2.Analytics2
import app.callbacks.MultiCallback
import app.databinding.ViewPagerBinding
import app.episodes.EpisodeViewModel
import app.util2.VibrationHelper
import app.util2.ViewClickListener
import android.os.Bundle
import android.view.View
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.lite.video.LiteControlVideoView
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity
import com.alrera.kalostv.ui.profile.ProfileActivity

/**
 * One adapter serves the Facebook login and the lite player's view callbacks, and each method casts
 * target to the type it expects. A target of another type makes that method throw, and so does a
 * null target. (The Vungle native-video and Mintegral splash callbacks merged into it are built by
 * nothing and name unserved SDKs: left out.)
 */
class ActivityEventAdapter : FacebookCallback<LoginResult>, ViewClickListener {

    /**
     * Public and mutable; the no-arg constructor leaves it null, so it must be assigned before any
     * callback arrives.
     */
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    constructor()

    /**
     * Cancelling the login does nothing: no toast and no analytics event.
     */
    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
        val target = target as ProfileActivity
        target.showLongToast("Facebook log-in failed.")
        // The exception goes in as the third argument; onSuccess passes null there.
        Analytics2.ProducerHolder.instance.logAction(
            "login_callback_failed", null, error
        )
    }

    override fun onViewClick(v: View) {
        val target = target as LiteVideoPlayerActivity
        if (v != target.playVideoView) {
            return
        }
        val viewModel = LiteVideoPlayerActivity.getViewModelOf(target) as EpisodeViewModel
        // While hasNextPage is true a tap is ignored, so the controls are neither shown nor
        // hidden.
        if (viewModel.hasNextPage) {
            return
        }
        // A hidden or missing control bar is shown.
        if (target.controlView?.uiLayout?.visibility != View.VISIBLE) {
            target.showControls()
        } else {
            // 如果控制栏显示，则立即隐藏它
            target.scheduleHideControls(0L)
        }
    }

    override fun onViewLongClick(v: View) {
        val target = target as LiteVideoPlayerActivity
        if (v != target.playVideoView) {
            return
        }

        // A null player counts as not playing, so resumePlay is called and the controls are left
        // untouched.
        if (target.currentPlayer?.isPlaying != true) {
            target.resumePlay()
            return
        }

        // Reached only while playing; the controls appear first, then controlView pauses itself,
        // and nothing pauses if controlView is null.
        target.showControls()
        target.controlView?.let { it.pausePlayback(it) }
    }

    override fun onViewAttached(v: View) {
        if (v == (target as LiteVideoPlayerActivity).playVideoView) {
            // Attaching undoes the speed-up that onViewDetached applies.
            LiteVideoPlayerActivity.restorePlaybackSpeed(this@ActivityEventAdapter.target as LiteVideoPlayerActivity)
        }
    }

    override fun onViewDetached(v: View) {
        val target = target as LiteVideoPlayerActivity
        if (v != target.playVideoView) {
            return
        }
        if (target.currentPlayer?.isPlaying != true) {
            return
        }
        // A null progressEvent value counts as 1.0, e.g. nothing stored gives 1.0 < 1.5, so the
        // speed is raised.
        val currentSpeed = (LiteVideoPlayerActivity.getViewModelOf(target) as EpisodeViewModel)
            .progressEvent.value ?: 1.0f
        // At 1.5 or above nothing happens, e.g. 2.0 skips the vibration and the header change.
        if (currentSpeed < 1.5f) {
            val speed = target.currentPlayer?.playbackParameters
                ?.withSpeed(1.5f)
            // Returns before any side effect, so a missing player or parameters leaves vibration,
            // header and input untouched.
            if (speed == null) {
                return
            }
            VibrationHelper.vibrate(target)
            target.currentPlayer?.playbackParameters = speed
            (LiteVideoPlayerActivity.getBinding(target) as ViewPagerBinding?)?.headerLayout?.visibility = View.VISIBLE
            target.setViewPagerInputEnabled(3, false)
        }
    }

    override fun onSuccess(loginResult: LoginResult) {
        Analytics2.ProducerHolder.instance.logAction(
            "login_callback_success", null, null
        )
        val t: BaseActivity<*, *> = target as ProfileActivity
        t.showLoadingDialog()
        // The response is handled by a MultiCallback built from the activity and 2; this method
        // itself never hides the loading dialog.
        val newGraphRequest = GraphRequest.newMeRequest(loginResult.accessToken, MultiCallback(t, 2))
        val bundle = Bundle()
        // Limits the Graph response to these five fields.
        bundle.putString("fields", "id,name,email,gender,picture")
        newGraphRequest.parameters = bundle
        // Returns at once; onSuccess ends before the response arrives.
        newGraphRequest.executeAsync()
    }
}
