/*
 * Draws a horizontal progress bar as two stroked lines along the top edge. A full-width base line
 * takes its color from AppConfig.isDarkMode, and a filled line runs from the left for progress
 * times the measured width. The filled line carries a two-stop linear gradient stretched across
 * only its own length, so the whole gradient shows at any fill level. onMeasure sets the base
 * line's length, and setProgress triggers redraws.
 */
package com.alrera.kalostv.widget

import app.util2.DimenUtils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import analytics2.AppConfig

class ContinueProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val basePaint = Paint()
    private val progressPaint = Paint()
    private val basePath = Path()
    private val progressPath = Path()
    /**
     * Fraction of the width, where 1f fills the bar; setProgress does not clamp it.
     */
    private var progress = 0f
    private var barLength = 0f
    val padding = DimenUtils.dipToPx(0F)

    init {
        // 3dp converted to pixels using the screen density.
        basePaint.strokeWidth = resources.displayMetrics.density * 3
        basePaint.isDither = true
        basePaint.style = Paint.Style.STROKE
        basePaint.isAntiAlias = true
        // Chosen once when the view is built, so a later dark mode change shows only after the
        // view is recreated.
        basePaint.color = if(AppConfig.isDarkMode)0xff333333.toInt() else 0xffe9e8eb.toInt()

        progressPaint.strokeWidth = resources.displayMetrics.density * 3// Set progress line thickness as needed
        progressPaint.isDither = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //Draw base line
        basePath.reset()
        // Both lines run along y = padding, which is 0 here.
        basePath.moveTo(0f, padding.toFloat())
        basePath.lineTo(barLength, padding.toFloat())
        canvas.drawPath(basePath, basePaint)

        //Draw progress position
        progressPath.reset()
        progressPath.moveTo(0f, padding.toFloat())
        progressPath.lineTo(measuredWidth * progress, padding.toFloat())

        // 定义渐变颜色
        val gradient = LinearGradient(
                0f, 0f, measuredWidth * progress, 0f,
                intArrayOf(Color.parseColor("#FFFF98D0"), Color.parseColor("#FF927BFF")),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
        )
        // The gradient is rebuilt on each draw because its end follows the fill: a width of 400
        // with progress 0.25 spans both colors over 0 to 100 px.
        progressPaint.setShader(gradient)

        canvas.drawPath(progressPath, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val endOffset = DimenUtils.dipToPx(0f)
        // endOffset is 0, so the base line spans the full measured width.
        barLength = measuredWidth.toFloat()-endOffset
    }

    fun setProgress(value: Float) {
        progress = value
        invalidate() // Redraw the view
    }
}
