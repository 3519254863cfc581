/*
 * Supplies one 400 ms decelerating animator that moves the view's translationY from its own
 * measured height up to 0. Before the view is measured, measuredHeight is 0 and the view does not
 * move.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 从底部滑入动画
 * 视图从屏幕底部滑入到原位置
 */
class SlideInFromBottomAnimator : ViewAnimatorFactory {
    override fun createAnimators(view: View): Array<Animator> {
        // 从视图底边滑入
        val slideAnimator = ObjectAnimator.ofFloat(
            view,
            "translationY",
            view.measuredHeight.toFloat(),
            0f
        )
        slideAnimator.duration = 400
        slideAnimator.interpolator = DecelerateInterpolator(1.3f)
        return arrayOf(slideAnimator)
    }
}
