/*
 * Supplies two 300 ms decelerating animators that grow the view's scaleX and scaleY from 0.5 to 1.
 * Each one covers only one axis, so the view grows evenly only when both are started together.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 缩放动画
 * 视图从0.5倍大小缩放到1倍大小
 */
class ScaleAnimator : ViewAnimatorFactory {
    override fun createAnimators(view: View): Array<Animator> {
        // 水平缩放
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f)
        scaleXAnimator.duration = 300
        scaleXAnimator.interpolator = DecelerateInterpolator()

        // 垂直缩放
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f)
        scaleYAnimator.duration = 300
        scaleYAnimator.interpolator = DecelerateInterpolator()

        return arrayOf(scaleXAnimator, scaleYAnimator)
    }
}
