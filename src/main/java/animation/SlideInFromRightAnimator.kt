/*
 * Supplies one 400 ms animator that moves translationX from the root view's width to 0, so the
 * view enters from the right. The width is read when the animator is created.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 从右侧滑入动画
 * 视图从屏幕右侧滑入到原位置
 */
class SlideInFromRightAnimator : ViewAnimatorFactory {
    override fun createAnimators(view: View): Array<Animator> {
        // 从视图右边滑入
        val slideAnimator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            view.rootView.width.toFloat(),
            0f
        )
        slideAnimator.duration = 400
        slideAnimator.interpolator = DecelerateInterpolator(1.8f)
        return arrayOf(slideAnimator)
    }
}
