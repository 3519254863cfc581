package gallery

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2

/**
 * Drives an auto-scroll step of the banner pager: the animated value is the distance in pixels
 * dragged so far, and each frame fake-drags the pager by the part not yet applied.
 */
class GalleryUpdateListener(private val pager: ViewPager2) : ValueAnimator.AnimatorUpdateListener {
    private var previousValue = 0

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        val delta = value - previousValue
        previousValue = value
        if (pager.isFakeDragging) {
            pager.fakeDragBy(-delta.toFloat())
        }
    }
}
