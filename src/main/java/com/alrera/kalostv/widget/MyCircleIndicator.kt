/*
 * Banner indicator that draws one dot per page in a row, using the selected width and color for
 * the current page and the normal ones for the rest. onMeasure caches the radii and vertical
 * center from config before onDraw uses them. Both skip all work when there is at most one page.
 */
package com.alrera.kalostv.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.youth.banner.indicator.BaseIndicator
import kotlin.math.max

class MyCircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicator(context, attrs, defStyleAttr) {

    var normalRadius = config.normalWidth / 2
    var selectedRadius = config.selectedWidth / 2
    var centerY = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = config.indicatorSize
        if (count <= 1) return

        var offsetX = 0f
        for (i in 0 until count) {
            val paint = mPaint

            paint.color = if (config.currentPosition == i) config.selectedColor else config.normalColor
            // The current dot is drawn at alpha 51 of 255 and the others at 128, replacing any
            // alpha in the colors.
            paint.alpha = if (config.currentPosition == i) 51 else 128
            val width = if (config.currentPosition == i) config.selectedWidth else config.normalWidth
            val radius = (if (config.currentPosition == i) selectedRadius else normalRadius)
                .toFloat()
            val centerX = offsetX + radius

            canvas.drawCircle(centerX, centerY.toFloat(), radius, mPaint)
            // Each step advances by the dot's width plus the spacing, so the row ends where the
            // width computed in onMeasure says.
            offsetX += (width + config.indicatorSpace)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val indicatorSize = config.indicatorSize
        if (indicatorSize <= 1) {
            return
        }

        normalRadius = config.normalWidth / 2
        selectedRadius = config.selectedWidth / 2
        centerY = max(selectedRadius, normalRadius)


        // Example: 3 dots with normal 10, selected 20 and space 8 give 2*8 + 20 + 2*10 = 56.
        val width = (indicatorSize - 1) * config.indicatorSpace + config.selectedWidth +
                (indicatorSize - 1) * config.normalWidth
        val height = max(config.normalWidth, config.selectedWidth)
        setMeasuredDimension(width, height)

    }
}
