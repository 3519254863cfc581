/*
 * Clears the loading animation on the owner fragment's binding once an animator ends; cancel,
 * repeat and start do nothing.
 */
package app.subscribe

import android.animation.Animator

class BadgeAnimatorListener(private val owner: SubscribeFragment) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        owner.binding.loadingAnim.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
