/*
 * Hides the Lottie view and the lottieBg view inside background once the animation ends; the other
 * callbacks do nothing.
 */
package app.video.ui

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.alrera.kalostv.R

class LottieHideListener(val lottieView: LottieAnimationView, val background: View) :
    Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {}

    override fun onAnimationEnd(p0: Animator) {
        lottieView.visibility = View.GONE
        // This throws if background has no lottieBg view.
        background.findViewById<View>(R.id.lottieBg).visibility = View.GONE
    }

    override fun onAnimationCancel(p0: Animator) {}

    override fun onAnimationRepeat(p0: Animator) {}
}
