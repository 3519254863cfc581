/*
 * Draws a stroked copy of the text first, then lets the TextView paint the normal text over it.
 * The stroke colour, stroke width and shadow come from styled attributes.
 */
package com.alrera.kalostv.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import analytics2.ResourceAttrs

class StrokeShadowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val strokePaint = Paint()
    private var strokeColor = Color.BLACK
    private val strokeWidth: Float

    init {
        // Following setShadowLayer's arguments, index 3 is the radius, 1 and 2 are the offsets and
        // 0 is the shadow colour. Index 4 is the stroke colour and 5 is the stroke width.
        val ta = context.obtainStyledAttributes(attrs, ResourceAttrs.toolbarIds)
        strokeColor = ta.getColor(4, Color.BLACK)
        strokeWidth = ta.getDimension(5, 0f)
        setShadowLayer(ta.getDimension(3, 0f), ta.getDimension(1, 0f), ta.getDimension(2, 0f), ta.getColor(0, 0))
        ta.recycle()
        strokePaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Drawing happens only for a positive width. The outline is centred horizontally whatever
        // the gravity: width 200 with text 120 wide gives x = 40.
        strokeWidth.takeIf { it > 0 }?.let { lineWidth ->
            val text = text.toString()
            // 画大描边
            strokePaint.set(paint)
            strokePaint.style = Paint.Style.STROKE
            strokePaint.strokeWidth = lineWidth
            strokePaint.color = strokeColor
            // 画描边内容
            canvas.drawText(
                text,
                (width - strokePaint.measureText(text)) / 2,
                baseline.toFloat(),
                strokePaint
            )
        }
        super.onDraw(canvas)
    }
}
