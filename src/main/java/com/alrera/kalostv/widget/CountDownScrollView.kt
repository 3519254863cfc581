/*
 * Extends NestedScrollView to count how far the finger moves vertically across gestures, while
 * still passing every touch event to normal scrolling. Once the total reaches scrollThreshold, a
 * lock stops further counting. An idle timer is restarted on each finger lift or cancel, and it
 * clears the lock and the total one second after the last one.
 */
package com.alrera.kalostv.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class CountDownScrollView : NestedScrollView {
    //记录屏幕滚动的数据
    var accumulatedDy = 0f
    /**
     * accumulatedDy adds absolute steps, so up and down movement both count. It is not reset on
     * ACTION_DOWN, so it carries across gestures until the timer fires.
     */
    var lastY = 0f

    //屏幕滚动的阈值
    private val scrollThreshold = 300

    //触发滚动静止的监听器
    interface ScrollListener {
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Single one-second countdown; cancelling it before start in dispatchTouchEvent restarts it,
     * so quick successive gestures postpone the reset.
     */
    private val idleTimer = object : CountDownTimer(1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            getScrollListener()
            isScrollLocked = false
            accumulatedDy = 0f
        }
    }

    private var isScrollLocked = false
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                if (isScrollLocked) {
                    return super.dispatchTouchEvent(event)
                }
                // The check runs before the current step is added, so the lock engages on the move
                // after the total passes 300. Steps of 120, 120 and 80 reach 320, and the fourth
                // move locks.
                if (accumulatedDy >= scrollThreshold) {
                    isScrollLocked = true
                }
                val dy = abs(event.y - lastY)
                accumulatedDy += dy
                lastY = event.y
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                idleTimer.cancel()
                idleTimer.start()
            }
        }
        // Returning the base result means the lock never blocks scrolling; it only freezes the
        // counter.
        return super.dispatchTouchEvent(event)
    }


    fun setScrollListener(scrollListener: ScrollListener?) {
    }

    fun getScrollListener(): ScrollListener? {
        return null
    }
}
