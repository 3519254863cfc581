/*
 * When the animation ends, marks the icon selected and hides the holder's shareIcon with
 * INVISIBLE, which keeps its layout space. The start, cancel and repeat callbacks do nothing.
 */
package app.video.ui

import android.animation.Animator
import android.view.View
import android.widget.ImageView

class SelectAnimatorListener(val icon: ImageView, val holder: EpisodeAdapter.EpisodeViewHolder) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        icon.setSelected(true)
        holder.shareIcon.setVisibility(View.INVISIBLE)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
