/*
 * FrameLayout wrapper that settles touch conflicts between its first child and the nearest
 * ancestor ViewPager2. When the child can scroll at all, it records the down point and blocks its
 * parent at first. After a move past touch slop, it lets the parent intercept gestures across the
 * pager's axis. Along the pager's axis, it blocks the parent only while the child can still scroll
 * that way.
 */
package com.alrera.kalostv.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var downX = 0f
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the ancestors until a ViewPager2 is found; null when there is none.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A positive delta, from a finger moving right or down, checks scrolling toward the start
        // (direction -1); a zero delta gives direction 0.
        val direction = -Math.signum(delta).toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        parentViewPager?.let { viewPager ->
            // 子布局在任何方向都不能滚动时不做处理
            if (!canChildScroll(viewPager.orientation, -1f) &&
                !canChildScroll(viewPager.orientation, 1f)
            ) {
                Log.d("handleInterceptTouchEvent", "canChildScroll")
            } else {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = e.x
                        downY = e.y
                        // Parent 先禁止拦截
                        parent.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = e.x - downX
                        val dy = e.y - downY
                        val isVpHorizontal = viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL

                        // Halving the movement along the pager's axis favors the cross axis: on a
                        // horizontal pager, dx 40 and dy 30 become 20 and 30, which counts as a
                        // vertical gesture.
                        val scaledDx = abs(dx) * (if (isVpHorizontal) .5f else 1f)
                        val scaledDy = abs(dy) * (if (isVpHorizontal) 1f else .5f)

                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            if (isVpHorizontal == (scaledDy > scaledDx)) {
                                // 手势方向与 ViewPager 方向不一致，让父拦截
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                // 手势方向一致，检查子能否在该方向滚动
                                val shouldAllow = canChildScroll(
                                    viewPager.orientation,
                                    if (isVpHorizontal) dx else dy
                                )
                                // The flag is the child's ability to scroll, so the parent is
                                // released once the child reaches its edge in the gesture's
                                // direction.
                                parent.requestDisallowInterceptTouchEvent(shouldAllow)
                            }
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
