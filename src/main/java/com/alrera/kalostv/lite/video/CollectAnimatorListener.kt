/*
 * Finishes the collect animation of an episode row: when it ends, the collect icon is marked
 * selected and the Lottie view is hidden again; start, cancel and repeat do nothing.
 */
package com.alrera.kalostv.lite.video

import android.animation.Animator
import android.view.View
import android.widget.ImageView

class CollectAnimatorListener(private val collectIcon: ImageView,
                              private val holder: EpisodeAdapter.EpisodeViewHolder) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        collectIcon.isSelected = true
        holder.collectAnimation.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
