package gallery

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2

/** Starts the pager's fake drag with the auto-scroll animation and ends it with the animation. */
class GalleryAnimatorListener(private val pager: ViewPager2) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        pager.beginFakeDrag()
    }

    override fun onAnimationEnd(animation: Animator) {
        if (pager.isFakeDragging) {
            pager.endFakeDrag()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        if (pager.isFakeDragging) {
            pager.endFakeDrag()
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
