/*
 * Extension checks on Android views: whether a view is shown with at least a given fraction of it
 * unclipped, whether its size reaches a fraction of the display, and whether it sits anywhere
 * inside a given view group. isVisibleOnScreen runs cheap flag checks and then passes the geometry
 * to isMostlyVisible; the other functions stand alone and keep no state.
 */
package com.td.common.ext

import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Each condition must hold in turn. The first one that fails returns false without measuring
 * anything, so a detached view with no parent is rejected before its visible rectangle is read.
 */
public fun View.isVisibleOnScreen(minimumVisible: Float = 0.66f): Boolean {
    if (visibility != View.VISIBLE) {
        return false
    } else if (windowVisibility != View.VISIBLE) {
        return false
    } else if (!isShown) {
        return false
    } else if (parent == null) {
        return false
    }

    return isMostlyVisible(minimumVisible)
}

public fun View.isBigEnoughOnScreen(minimumVisible: Float = 3 / 4f): Boolean {
    val realWidth = width
    val realHeight = height

    // A rotation of 90 or 270 degrees swaps which axis counts as the long one; 180 leaves it
    // unchanged, since 180 % 180 is 0.
    var isHorizontal = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    if (rotation % 180 > 0) {
        isHorizontal = !isHorizontal
    }

    var screenWidth = resources.displayMetrics.widthPixels
    val screenHeight = resources.displayMetrics.heightPixels
    // screenWidth ends up as the shorter display side and screenRealWidth as the longer one,
    // whatever the orientation. For example, 1080x1920 with the default 0.75 needs a portrait view
    // at least 810 wide and 1440 tall.
    if (screenWidth > screenHeight) {
        screenWidth = screenHeight
    }

    var screenRealWidth = resources.displayMetrics.widthPixels
    val screenRealHeight = resources.displayMetrics.heightPixels
    if (screenRealWidth < screenRealHeight) {
        screenRealWidth = screenRealHeight
    }

    return if (isHorizontal) {
        realWidth >= (screenRealWidth * minimumVisible).toInt() && realHeight >= (screenWidth * minimumVisible).toInt()
    } else {
        realWidth >= (screenWidth * minimumVisible).toInt() && realHeight >= (screenRealWidth * minimumVisible).toInt()
    }
}

public fun View.isMostlyVisible(minimumVisible: Float = 0.66f): Boolean {
    val globalVisibleRect = Rect()
    // getLocalVisibleRect returns false when nothing of the view is visible, which gives false.
    // Otherwise a single edge decides the fraction, checked as left, right, top, then bottom; for
    // example, width 200 with the rect spanning 0 to 120 gives 0.6.
    if (getLocalVisibleRect(globalVisibleRect)) {
        val measuredHeight = height.toDouble()
        val measuredWidth = width.toDouble()
        val left = globalVisibleRect.left.toDouble()
        val top = globalVisibleRect.top.toDouble()
        val right = globalVisibleRect.right.toDouble()
        val bottom = globalVisibleRect.bottom.toDouble()
        val visibleWidthPercentage = if (left == 0.0) {
            if (right == measuredWidth) {
                if (top == 0.0) {
                    if (bottom == measuredHeight) {
                        1.0
                    } else {
                        bottom / measuredHeight
                    }
                } else {
                    (measuredHeight - top) / measuredHeight
                }
            } else {
                right / measuredWidth
            }
        } else {
            (measuredWidth - left) / measuredWidth
        }

        // The comparison is strict, so a fraction exactly equal to minimumVisible fails.
        if (visibleWidthPercentage > minimumVisible) {
            return true
        }
    }
    return false
}

/**
 * Returns true when the receiver appears anywhere below viewGroup, found by an iterative
 * depth-first walk that uses path as a stack; viewGroup itself is never compared with the
 * receiver.
 */
public fun View.hasDescendant(viewGroup: ViewGroup): Boolean {
    val path = mutableListOf<ViewGroup>()
    path.add(viewGroup)
    while (path.isNotEmpty()) {
        val item = path.removeAt(path.lastIndex) as ViewGroup
        for (index in 0 until item.childCount) {
            val child = item.getChildAt(index)
            if (this == child) {
                return true
            }
            if (child is ViewGroup) {
                path.add(child)
            }
        }
    }

    return false
}
