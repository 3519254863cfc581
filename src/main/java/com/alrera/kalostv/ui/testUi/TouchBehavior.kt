/*
 * Collapses and restores a view by changing its translationY during vertical nested scrolls.
 * IIL1LlILI spends positive dy moving the view up until translationY reaches -measuredHeight.
 * iILi1llLi spends leftover negative scroll moving it back down to 0.
 */
package com.alrera.kalostv.ui.testUi

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class TouchBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context,attrs) {

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        //2 为纵向滑动
        return axes == 2
    }
    override fun IIL1LlILI(dx: Int, dy: Int, type: Int, child: View, target: View, coordinatorLayout: CoordinatorLayout, consumed: IntArray) {
        // Once the view is fully hidden, the scroll passes through untouched.
        if (-child.translationY>=child.measuredHeight)  return
        when {
            dy < 0 -> return
            // Example: height 200 and translationY -50 leave 150 of room. A dy of 60 gives -110
            // with 60 consumed, while a dy of 200 takes only 150 and ends at -200.
            dy >=0 && dy <= child.measuredHeight+child.translationY  -> {
                child.translationY -= dy
                consumed[1] = dy
            }
            else -> {//dy大于剩余滑动位移
                consumed[1] = (child.measuredHeight + child.translationY).toInt()
                child.translationY -= child.measuredHeight + child.translationY
            }

        }

    }

    override fun iILi1llLi(dxConsumed:
                                Int, dyConsumed: Int, dyUnconsumed: Int, child: View, target: View, coordinatorLayout: CoordinatorLayout, consumed: IntArray) {
        // A view already at or below its resting position takes none of the leftover scroll.
        if ( child.translationY >= 0f  )   return
        when{
            dyUnconsumed <= 0-> {
                // Both values are negative here. With translationY -110, a dyUnconsumed of -40
                // moves it to -70, while -150 consumes just -110 and resets it to 0.
                if (dyUnconsumed > child.translationY) {
                    consumed[1] += dyUnconsumed
                    child.translationY -= dyUnconsumed
                } else {
                    consumed[1] +=  child.translationY.toInt()
                    child.translationY = 0f
                }
            }
        }
    }

}
