/*
 * When the like animation ends, hides the animation view and shows the static like icon on the
 * same episode row; start, cancel and repeat do nothing.
 */
package app.video.ui

import android.animation.Animator
import android.view.View

 class VisibilitySwapAnimatorListener(
    val holder: EpisodeAdapter.EpisodeViewHolder
) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        holder.likeAnimation.visibility = View.INVISIBLE
        holder.likeIcon.visibility = View.VISIBLE
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
