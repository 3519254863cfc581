/*
 * An animator listener that acts only when the animation ends: it clears and hides the loading
 * animation view in the player activity's binding. Start, cancel and repeat do nothing.
 */
package app.video.player

import android.animation.Animator
import android.view.View
import app.databinding.HomePagerBinding
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

internal class  HideAnimationListener(private val activity: VideoPlayerActivity) : Animator.AnimatorListener {

    @Override
    override fun onAnimationStart(animator: Animator) {
    }

    @Override
    override fun onAnimationEnd(animator: Animator) {
        //隐藏loading动画
        (activity.binding as HomePagerBinding?)?.loadingAnimation?.clearAnimation()
        (activity.binding as HomePagerBinding?)?.loadingAnimation?.visibility = View.INVISIBLE
    }

    @Override
    override fun onAnimationCancel(animator: Animator) {
    }

    @Override
    override fun onAnimationRepeat(animator: Animator) {
    }
}
