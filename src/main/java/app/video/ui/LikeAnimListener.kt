/*
 * Animator listener for the like animation: when it ends, it hides the holder's like animation
 * view and sets the like icon to the like drawable. The other callbacks are empty.
 */
package app.video.ui

import android.animation.Animator
import android.view.View
import com.alrera.kalostv.R

class LikeAnimListener(
    val owner: ForYouAdapter.ViewHolder
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        owner.likeAnimation.visibility = View.INVISIBLE
        owner.likeIcon.setImageResource(R.drawable.like)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
