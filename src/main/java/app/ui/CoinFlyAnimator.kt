/*
 * Animates eight gold coin images from the start view's window position to the target view's. Each
 * coin follows its own curved path and shrinks to half size as it flies, and the coins start one
 * after another. Each coin gets its own AnimatorSet with a CoinFlyEndListener, and all of those
 * listeners share one counter. That counter is how the last finished coin triggers the completion
 * call, and each listener removes its own coin from rootView.
 */
package app.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.AdRevenueHandler
import app.util2.DimenUtils
import com.alrera.kalostv.R
import kotlin.jvm.internal.Ref

object CoinFlyAnimator {

    fun playCoinFlyAnimation(
        context: Context,
        rootView: ConstraintLayout,
        startView: ImageView,
        targetView: View,
        listener: AdRevenueHandler?
    ) {
        // One counter shared by every coin's end listener. Ref.IntRef lets all eight listeners
        // increment the same int.
        val completedCount = Ref.IntRef()
        completedCount.element = 0

        val locStart = IntArray(2)
        startView.getLocationInWindow(locStart)
        val startX = locStart[0]
        val startY = locStart[1]

        val locEnd = IntArray(2)
        targetView.getLocationInWindow(locEnd)
        val endX = locEnd[0]
        val endY = locEnd[1]

        // Must stay equal to the 8 that CoinFlyEndListener compares against. Otherwise the finish
        // call fires early or never fires.
        val coinCount = 8

        repeat(coinCount) { index ->
            val coin = ImageView(context).apply {
                setImageResource(R.drawable.vc_bonus_gold)
                layoutParams = ViewGroup.LayoutParams(
                    DimenUtils.dipToPx(40f),
                    DimenUtils.dipToPx(40f)
                )
                scaleX = 1f
                scaleY = 1f

                x = startX.toFloat()
                y = startY.toFloat()
                // With the pivot at the top-left, shrinking pulls the image toward the point the
                // path moves, instead of around the coin's centre.
                pivotX = 0f
                pivotY = 0f
            }

            rootView.addView(coin)

            // The control point sits at the horizontal midpoint, shifted 200 px right for even
            // indexes and 200 px left for odd ones, and 250 px above the start. For example, start
            // (100, 800) and end (500, 200) give even coins a control point of (500, 550) and odd
            // coins (100, 550), so the arcs alternate sides.
            val control1X = (startX + endX) / 2 + if (index % 2 == 0) 200f else -200f
            val control1Y = startY - 250f

            val path = Path().apply {
                moveTo(startX.toFloat(), startY.toFloat())
                quadTo(
                    control1X,
                    control1Y,
                    endX.toFloat(),
                    endY.toFloat()
                )
            }

            // With two properties and a Path, the animator feeds each point's x into View.X and
            // its y into View.Y.
            val moveAnim = ObjectAnimator.ofFloat(
                coin,
                View.X,
                View.Y,
                path
            ).apply {
                duration = 600L
                // Coin 0 starts at once and coin 7 after 840 ms, so the last coin lands at 1440
                // ms.
                startDelay = index * 120L
                interpolator = AccelerateDecelerateInterpolator()
            }

            // The scale animators copy the move's duration and delay, so the shrink tracks each
            // coin's flight.
            val scaleXAnim = ObjectAnimator.ofFloat(coin, View.SCALE_X, 1f, 0.5f).apply {
                duration = 600L
                startDelay = moveAnim.startDelay
            }

            val scaleYAnim = ObjectAnimator.ofFloat(coin, View.SCALE_Y, 1f, 0.5f).apply {
                duration = 600L
                startDelay = moveAnim.startDelay
            }

            val set = AnimatorSet().apply {
                playTogether(moveAnim, scaleXAnim, scaleYAnim)
                addListener(CoinFlyEndListener(rootView, coin, completedCount, listener))
            }
            set.start()
        }
    }
}
