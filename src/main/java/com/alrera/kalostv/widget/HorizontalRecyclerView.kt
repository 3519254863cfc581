package com.alrera.kalostv.widget

import com.alrera.kalostv.R
import analytics2.ResourceAttrs
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

class HorizontalRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BaseSectionRecyclerView(context, attrs, defStyle) {
    /**
     * 0 left end, 1 right end, 2 middle, 3 both ends, 4 last scroll mostly vertical. It starts at
     * 0 and changes only in onScrolled, so a list that never scrolls stays at 0.
     */
    private var scrollPosition = 0
    private var lastX = 0f
    private var lastY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    init {
        attrs?.also {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.HorizontalRecyclerView, 0, 0)
            setHasFixedSize(typedArray.getBoolean(0, false))
            typedArray.recycle()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // lastX and lastY are set only here, so every move is measured from the touch-down
            // point, not from the previous event.
            MotionEvent.ACTION_DOWN -> {
                // Initialize the last X and Y position
                lastX = event.x
                lastY = event.y
                // Disallow the parent from intercepting touch events
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Calculate the difference in X and Y
                val diffX = event.x - lastX
                val diffY = event.y - lastY

                // Check if the difference in Y is significant and vertical movement is dominant
                if (abs(diffY) > touchSlop && abs(diffY) >= abs(diffX)) {
                    // Allow the parent to handle the touch event (vertical scrolling)
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Check if dragging right and at the leftmost position
                    if (diffX > 0 && scrollPosition == 0) {
                        // Allow the parent to handle the touch event
                        parent.requestDisallowInterceptTouchEvent(false)
                        return super.onInterceptTouchEvent(event)
                    }
                    // Rightward drags go to the parent at the left end or both ends, and leftward
                    // drags at the right end or both ends. In the middle, or after a vertical
                    // scroll, the parent stays blocked.
                    if (diffX > 0 && scrollPosition == 3) {
                        // Allow the parent to handle the touch event
                        parent.requestDisallowInterceptTouchEvent(false)
                        return super.onInterceptTouchEvent(event)
                    } else if (diffX < 0 && (scrollPosition == 1 || scrollPosition == 3)) {
                        // Allow the parent to handle the touch event
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Disallow the parent from intercepting touch events
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)

        when {
            // Checked first, so a mostly vertical scroll is recorded as 4 even at an end.
            abs(dx) < abs(dy) -> {
                scrollPosition = 4
            }
            !canScrollHorizontally(-1) -> {
                scrollPosition = 0 // Left end
                // Content that fits without scrolling can move neither way and becomes 3.
                if (!canScrollHorizontally(1)) {
                    scrollPosition = 3 // Both ends
                }
            }
            !canScrollHorizontally(1) -> {
                scrollPosition = 1 // Right end
            }
            else -> {
                scrollPosition = 2 // Middle
            }
        }
    }
}
