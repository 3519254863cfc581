/*
 * Draws a circular countdown ring made of a full background circle, an arc that grows clockwise
 * from twelve o'clock in proportion to progress over maxProgress, and a centered number.
 * setProgress stores the value and requests a redraw, and onDraw derives the radius, text position
 * and sweep from the current width and height.
 */
package com.alrera.kalostv.widget

import app.font.FontLoader

import app.util2.DimenUtils

import com.alrera.kalostv.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import kotlin.math.ceil

class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0
    /**
     * With the default maximum, a full ring at 300 shows the number 30.
     */
    private var maxProgress = 300

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
        strokeWidth = 7f
    }

     private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xff5e5e5e.toInt()
        strokeWidth = 7f
    }

    private val textPaint = Paint().apply {
        color = Color.WHITE
        textSize = DimenUtils.dpToPx(13f).toFloat()
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        typeface = FontLoader.loadFont(R.font.montserrat_medium, context)
    }

    val padding = DimenUtils.dipToPx(8f)

    private val arcBounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 1. 计算圆心和半径
        val radius = (minOf(width, height) - padding) / 2f
        // The radius above subtracts the 8dp padding, in px, from the smaller side; for example,
        // 100 px wide with 24 px padding gives a radius of 38.
        val centerX = width / 2f
        val centerY = height / 2f

        // 2. 绘制文字
        val text = "${ceil((progress / 10.0)).toInt()}"
        // The number is progress divided by ten, rounded up, so 291 to 300 show 30 and 1 to 10
        // show 1. ascent is negative, so subtracting half of descent plus ascent moves the
        // baseline down to center the glyphs vertically.
        val textHeight = textPaint.fontMetrics.run { descent + ascent }
        canvas.drawText(
            text,
            centerX,
            centerY - textHeight / 2,
            textPaint
        )

        // 3. 绘制进度条
        arcBounds[centerX - radius, centerY - radius, centerX + radius] = centerY + radius
        // arcBounds[l, t, r] = b above calls RectF.set(left, top, right, bottom), giving the arc
        // the same square as the circle.
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint)
        // For example, progress 150 of 300 gives a 180-degree sweep.
        val sweepAngle = (progress.toFloat() / maxProgress) * 360
        canvas.drawArc(arcBounds, -90f, sweepAngle, false, progressPaint)
    }

    fun setProgress(progress: Int) {
        // Values above maxProgress are capped; smaller and negative values are kept as given.
        this.progress = progress.coerceAtMost(maxProgress)
        invalidate() // 触发重绘
    }

    fun setMaxProgress(max: Int) {
        // Neither redraws nor re-caps the stored progress; the new maximum applies from the next
        // setProgress or draw.
        this.maxProgress = max
    }
}
