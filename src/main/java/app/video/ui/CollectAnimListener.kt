/*
 * Animator listener for the collect animation: when it ends, it sets the given icon to the
 * collected drawable and hides the holder's collect animation view. Start, cancel and repeat do
 * nothing.
 */
package app.video.ui

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import com.alrera.kalostv.R

class CollectAnimListener(
    val iconView: ImageView,
    val owner: ForYouAdapter.ViewHolder
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        iconView.setImageResource(R.drawable.vc_collected)
        owner.collectAnimation.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
