/*
 * Draws the view's text only as a white anti-aliased outline, centred in the view. It uses its own
 * paint, so the inherited text size, colour and typeface do not affect what is drawn.
 */
package com.alrera.kalostv.widget

import app.util2.DimenUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alrera.kalostv.R
import app.font.FontLoader

class OutlinedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val outlinePaint = Paint()

    init {
        outlinePaint.apply {
            typeface = FontLoader.load(R.font.montserrat_semibold_italic, context)
            style = Paint.Style.STROKE
            strokeWidth = DimenUtils.dipToPx(7f).toFloat()
            color = Color.WHITE
            isAntiAlias = true
        }
        includeFontPadding = false
        outlinePaint.textSize = DimenUtils.dpToPx(20f).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        val text = text.toString()
        val x = (width - outlinePaint.measureText(text)) / 2
        // Ascent is negative, so this centres the glyph box: with height 100, ascent -20 and
        // descent 5, the baseline is (100 + 15) / 2 = 57.5.
        val y = (height - (outlinePaint.ascent() + outlinePaint.descent())) / 2
        // There is no super.onDraw call, so no filled text is drawn under the outline.
        canvas.drawText(text, x, y, outlinePaint)
    }
}
