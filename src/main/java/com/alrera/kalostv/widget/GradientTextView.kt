/*
 * Draws its text with a linear gradient shader instead of a flat colour. Colours and gradient
 * direction come from ResourceAttrs.badgeIds when attributes are given, otherwise from fixed
 * defaults. updateGradient builds the shader from the current size and text. onLayout rebuilds it
 * only when the bounds change, so changing colours, gradientType or text afterward needs a direct
 * updateGradient call.
 */
package com.alrera.kalostv.widget

import analytics2.ResourceAttrs
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GradientTextView : androidx.appcompat.widget.AppCompatTextView {

    var startColor = 0
    var endColor = 0
    var centerColor = 0
    /**
     * Selects the direction in updateGradient; the one-argument constructor leaves it at 0, which
     * is horizontal.
     */
    private var gradientType = 0

    constructor(context: Context) : super(context) {
        // No attributes are read here, so all three colours take the attribute defaults.
        startColor = -2339073
        endColor = -7833609
        centerColor = -1294
        setTextColor(Color.WHITE)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        setTextColor(Color.WHITE)

        attrs?.let {
            val a = context.obtainStyledAttributes(it, ResourceAttrs.badgeIds)
            // Indexes follow the ResourceAttrs.badgeIds order. These values apply when an attribute
            // is absent.
            startColor = a.getColor(3, -2339073)
            endColor = a.getColor(2, -7833609)
            centerColor = a.getColor(1, -1294)
            gradientType = a.getInt(0, 0)
            a.recycle()
        }
    }

    /**
     * Type 0 spans the view width, for example 0 to 300 px on a 300 px view. Type 2 spans only the
     * measured text width, with the centre colour at its midpoint. Any other value runs top to
     * bottom over the height. CLAMP extends the end colours past each end.
     */
    fun updateGradient() {
        val text = text.toString()
        val textWidth = paint.measureText(text)

        // 0: horizontal across the view, 2: three colours across the text, otherwise vertical
        val shader = when (gradientType) {
            0 -> LinearGradient(0f, 0f, width.toFloat(), 0f, intArrayOf(startColor, endColor), null, Shader.TileMode.CLAMP)
            2 -> LinearGradient(
                0f, 0f, textWidth, 0f,
                intArrayOf(startColor, centerColor, endColor),
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP
            )
            else -> LinearGradient(0f, 0f, 0f, height.toFloat(), intArrayOf(startColor, endColor), null, Shader.TileMode.CLAMP)
        }

        paint.shader = shader
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            updateGradient()
        }
    }
}
