/*
 * Listens to the like animation of an episode row and, when it ends, hides the animation view and
 * shows the static like icon in its place; the other callbacks do nothing.
 */
package com.alrera.kalostv.lite.video

import android.animation.Animator
import android.view.View

class LikeAnimatorListener(private val holder: EpisodeAdapter.EpisodeViewHolder) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        //点赞动画结束
        holder.likeAnimation.visibility = View.INVISIBLE
        holder.likeIcon.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
