/*
 * Runs when one coin's animation ends. It removes that coin from rootView and increments the
 * shared counter. When the counter reaches 8, the coin count used in CoinFlyAnimator, it calls
 * WelfareCenterFragment.onCoinFlyFinished with the listener's target cast to that fragment.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.AdRevenueHandler
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import kotlin.jvm.internal.Ref

class CoinFlyEndListener(
    private val rootView: ConstraintLayout,
    private val coin: ImageView,
    private val completedCount: Ref.IntRef,
    private val listener: AdRevenueHandler?
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        rootView.removeView(coin)
        completedCount.element++
        if (completedCount.element == 8) {
            WelfareCenterFragment.onCoinFlyFinished(listener!!.target as WelfareCenterFragment)
        }
    }
}
