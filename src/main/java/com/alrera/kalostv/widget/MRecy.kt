/*
 * RecyclerView that decides, gesture by gesture, whether its parent may intercept touches, based
 * on where the list is scrolled. onScrolled keeps currentStatus in one of four states using
 * canScrollVertically checks. dispatchTouchEvent reads that state and the move deltas from the
 * down point, then calls setDisallow, which forwards a decision to the parent only when it
 * changes. The two standstill flags record that a gesture began at the top or bottom edge, and any
 * change of the disallow state clears them.
 */
package com.alrera.kalostv.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.alrera.kalostv.pojo.UserManager
import kotlin.math.abs

class MRecy : RecyclerView {
    /**
     * Starts as TOP and changes only in onScrolled, so it reflects the last scroll rather than the
     * current layout.
     */
    var currentStatus: ScrollStatus = ScrollStatus.TOP
    private val isTestUser: Boolean = UserManager.user.isTest == 1

    enum class ScrollStatus {
        TOP, MEDIUM, BOTTOM, FIXED
    }

    var disallowViewPager: Boolean = false
    var topDownFromStandStill: Boolean = false
    var bottomUpFromStandStill: Boolean = false

    var downX = 0
    var downY = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                // This runs before the flags are set: if the state changes, setDisallow clears
                // both flags, so setting them afterwards keeps them for this gesture.
                setDisallow(true)
                if (currentStatus == ScrollStatus.TOP) {
                    topDownFromStandStill = true
                }
                if (currentStatus == ScrollStatus.BOTTOM) {
                    bottomUpFromStandStill = true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - downX
                val deltaY = y - downY
                Log.d("MRecyNew", "deltaY $deltaY")
                // A mostly horizontal move keeps the parent from intercepting; for example, deltaX
                // 30 with deltaY -10 takes this branch.
                if (abs(deltaX) > abs(deltaY)) {
                    setDisallow(true)
                } else {
                    when (currentStatus) {
                        ScrollStatus.TOP -> {
                            // At the top, a downward pull in a gesture that started here hands the
                            // touch back to the parent, while an upward move keeps it in the list.
                            if (topDownFromStandStill && deltaY > 0) {
                                setDisallow(false)
                            }
                            if (deltaY < 0) {
                                setDisallow(true)
                            }
                        }

                        ScrollStatus.BOTTOM -> {
                            // The mirrored hand-back at the bottom applies only when the current
                            // user's isTest value is 1.
                            if (isTestUser && bottomUpFromStandStill && deltaY < 0) {
                                setDisallow(false)
                            }
                            if (deltaY > 0) {
                                setDisallow(true)
                            }
                        }

                        ScrollStatus.MEDIUM -> {
                            setDisallow(true)
                        }

                        ScrollStatus.FIXED -> {
                            setDisallow(false)
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                setDisallow(false)
            }
        }
        Log.d(
            "MRecyNew",
            "action:${ev.action}  status:${currentStatus.ordinal} disallowViewPager:${disallowViewPager} topStandStill:${topDownFromStandStill} bottomStandStill:${bottomUpFromStandStill}"
        )
        return super.dispatchTouchEvent(ev)
    }

    fun setDisallow(disallow: Boolean) {
        // Skipping unchanged values also leaves the standstill flags intact on repeated calls.
        if (disallow == disallowViewPager) {
            return
        }
        disallowViewPager = disallow
        parent.requestDisallowInterceptTouchEvent(disallow)
        topDownFromStandStill = false
        bottomUpFromStandStill = false
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // FIXED means the content cannot scroll in either direction, for example when it fits
        // inside the view.
        if (!canScrollVertically(1) && !canScrollVertically(-1)) {
            // FIXED
            if (currentStatus != ScrollStatus.FIXED) {
                currentStatus = ScrollStatus.FIXED
            }
        } else if (!canScrollVertically(1)) {
            // BOTTOM
            if (currentStatus != ScrollStatus.BOTTOM) {
                currentStatus = ScrollStatus.BOTTOM
            }
        } else if (!canScrollVertically(-1)) {
            // TOP
            if (currentStatus != ScrollStatus.TOP) {
                currentStatus = ScrollStatus.TOP
            }
        } else {
            // MEDIUM
            if (currentStatus != ScrollStatus.MEDIUM) {
                currentStatus = ScrollStatus.MEDIUM
            }
        }
    }
}
