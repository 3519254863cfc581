/*
 * Draws a text label whose glyphs are filled with a vertical two-color gradient, and sizes itself
 * to the widest line the text wraps to. onMeasure builds a centered StaticLayout at a width
 * derived from the real screen width. It takes the widest line plus horizontal padding as the
 * width, and a fixed 53dp plus vertical padding as the height. onDraw sets a new shader on the
 * view's paint before the normal text drawing runs.
 */
package com.alrera.kalostv.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util2.DimenUtils
import app.util2.ScreenUtils
import kotlin.math.ceil
import kotlin.math.max

class HotTitleTextView : AppCompatTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val gradientColors = intArrayOf(
        Color.parseColor("#ED80FF"),
        Color.parseColor("#7FA3FF"),
    )

    override fun onDraw(canvas: Canvas) {
        // The gradient spans only the top third of the view; with CLAMP, everything below height/3
        // keeps the second color.
        val gradient = LinearGradient(
            0f, 0f, 0f, height.toFloat() / 3,
            gradientColors, null,
            Shader.TileMode.CLAMP
        )
        paint.shader = gradient
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Half of the screen width minus the outer margins, minus the item's side spacing
        val maxTextWidth = (ScreenUtils.getRealWidth() - DimenUtils.dipToPx(42f)) / 2 - DimenUtils.dipToPx(64f)

        val currentText = text

        // The layout is used only to find where the text wraps; the incoming measure specs are not
        // consulted.
        val layout = StaticLayout.Builder.obtain(currentText, 0, currentText.length, paint, maxTextWidth)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .build()

        var maxLineWidth = 0f
        for (i in 0 until layout.lineCount) {
            maxLineWidth = max(maxLineWidth, layout.getLineWidth(i))
        }
        val finalWidth = ceil(maxLineWidth).toInt() + paddingLeft + paddingRight
        val finalHeight = DimenUtils.dipToPx(53f) + paddingTop + paddingBottom

        setMeasuredDimension(finalWidth, finalHeight)
    }
}
