package app.animation.scroll

import android.animation.ValueAnimator
import android.view.View
import com.alrera.kalostv.widget.scrollNum.ScrollNumberTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * ValueAnimator update listener: mode 0 drives a [ScrollNumberTextView]'s
 * scroll offset, any other mode moves a [SmartRefreshLayout].
 */
class ScrollValueListener(
    val targetView: View,
    val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animator must produce Int values, and targetView must match the mode's view type;
     * otherwise a cast throws.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue
        when (mode) {
            0 -> {
                val subView = targetView as ScrollNumberTextView

                // The animated value is applied only while the view is scrolling.
                if (subView.scrolling) {
                    // Updates that arrive while scrolling is false are dropped and leave the
                    // offset unchanged.
                    subView.scrollOffset = value as Int
                    subView.invalidate()
                }
            }
            else -> {
                (targetView as SmartRefreshLayout).iLiiIiiI1LL1L
                    .iII1lliI1LL1(value as Int, false)
            }
        }
    }
}
