/*
 * Supplies a single 300 ms linear animator that fades the given view's alpha from 0 to 1, for any
 * caller of ViewAnimatorFactory.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 淡入动画
 * 视图从透明渐变到不透明
 */
class FadeInAnimator : ViewAnimatorFactory {
    override fun createAnimators(view: View): Array<Animator> {
        // 淡入效果(透明度从0到1)
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        alphaAnimator.duration = 300
        alphaAnimator.interpolator = LinearInterpolator()
        return arrayOf(alphaAnimator)
    }
}
