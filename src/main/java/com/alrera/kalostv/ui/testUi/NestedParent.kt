/*
 * A vertical nested-scroll parent that lays out its first child as a header just above its own top
 * edge, then shows or hides that header by scrolling itself. Downward distance a child leaves over
 * pulls scrollY negative toward headerOffset. Upward distance is first spent bringing scrollY back
 * to 0 before the child moves. headerOffset is set in onLayout, so layout has to happen first.
 */
package com.alrera.kalostv.ui.testUi

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.NestedScrollingParent3

class NestedParent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) :
    ViewGroup(context, attrs, defStyle), NestedScrollingParent3 {
    var listener: ((Boolean) -> Unit)? = null
    private var headerOffset: Int = 0
    private val nestedScrollHelper: NestedScrollingParentHelper = NestedScrollingParentHelper()
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        //子元素已滑到顶部时，用剩余的下拉距离展开头部，最多展开到头部完全显示
        if (dyUnconsumed < 0 && scrollY > headerOffset && dyUnconsumed <= headerOffset - scrollY) {
            // Example: header 300 tall, so headerOffset is -300; scrollY -250 and dyUnconsumed
            // -80. Only -50 fits, so the header opens fully and -30 stays unconsumed.
            val remaining = headerOffset - scrollY
            scrollTo(0, headerOffset)
            consumed[1] += remaining
            return
        } else if (dyUnconsumed < 0 && scrollY > headerOffset && dyUnconsumed > headerOffset - scrollY) {
            // When there is room to spare, all of it is taken: scrollY -100 with -80 left over
            // becomes -180.
            scrollTo(0, scrollY +dyUnconsumed)
            consumed[1] += dyUnconsumed
            return
        } else {
            return
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        //头部展开时，向上滑动先由自身收起头部，最多收起到 0
        if (dy > 0 && scrollY < 0 && dy <= -scrollY) {
            scrollTo(0, scrollY + dy)
            consumed[1] = dy
            return
        } else if (dy > 0 && scrollY < 0 && dy > -scrollY) {
            val remaining = -scrollY
            scrollTo(0, 0)
            consumed[1] = remaining
            return
        } else
            return
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        //2 为纵向滑动
        return axes == 2

    }

    override fun onStopNestedScroll(target: View, type: Int) {
        //type 为 1 时是非触摸（惯性）滑动
        nestedScrollHelper.run {
            // Only the slot for this scroll type is cleared, so the end of a fling leaves a touch
            // scroll's axes in place.
            if (type == 1)  mNestedScrollAxesNonTouch = 0
            else            mNestedScrollAxesTouch = 0
        }
    }
    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        nestedScrollHelper.run {
            if (type == 1)  mNestedScrollAxesNonTouch = axes
            else            mNestedScrollAxesTouch = axes
        }

    }
    /**
     * This six-argument form is empty, so leftover distance delivered through it never opens the
     * header.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (index == 0) {
                // The header spans from minus its height to 0 and stays out of view until scrollY
                // goes negative; every other child fills the full bounds from 0.
                headerOffset = -child.measuredHeight
                child.layout(0, headerOffset, r - l, 0)
            } else {
                child.layout(0, 0, r - l, b - t)
            }

        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (index in 0 until childCount){
            val child = getChildAt(index)
            measureChild(child,widthMeasureSpec,heightMeasureSpec)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
