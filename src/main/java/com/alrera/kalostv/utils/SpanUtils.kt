package com.alrera.kalostv.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import android.text.TextPaint
import android.widget.TextView

/**
 * Builds styled text for a TextView piece by piece: each append starts a new piece, the style
 * fields then apply to that piece, and create() sets the whole text on the view.
 */
class SpanUtils(private val textView: TextView?) {
    private val builder = SpannableStringBuilder()
    private var pending: CharSequence? = null

    @JvmField var foregroundColor: Int = COLOR_DEFAULT
    /** Text size in px; -1 keeps the view's size. */
    @JvmField var fontSize: Int = -1
    @JvmField var typeface: Typeface? = null
    @JvmField var isBold: Boolean = false
    @JvmField var isStrikethrough: Boolean = false

    fun append(text: CharSequence): SpanUtils {
        applyPending()
        pending = text
        return this
    }

    fun setForegroundColor(color: Int): SpanUtils {
        foregroundColor = color
        return this
    }

    fun setColor(color: Int): SpanUtils = setForegroundColor(color)

    fun setFontSize(size: Int): SpanUtils {
        fontSize = size
        return this
    }

    fun setTypeface(typeface: Typeface?): SpanUtils {
        this.typeface = typeface
        return this
    }

    fun setBold(): SpanUtils {
        isBold = true
        return this
    }

    fun create(): SpannableStringBuilder {
        applyPending()
        textView?.text = builder
        return builder
    }

    private fun applyPending() {
        val text = pending ?: return
        pending = null
        val start = builder.length
        builder.append(text)
        val end = builder.length
        val flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        if (foregroundColor != COLOR_DEFAULT) builder.setSpan(ForegroundColorSpan(foregroundColor), start, end, flag)
        if (fontSize != -1) builder.setSpan(AbsoluteSizeSpan(fontSize, false), start, end, flag)
        typeface?.let { builder.setSpan(TypefaceSpan(it), start, end, flag) }
        if (isBold) builder.setSpan(StyleSpan(Typeface.BOLD), start, end, flag)
        if (isStrikethrough) builder.setSpan(android.text.style.StrikethroughSpan(), start, end, flag)
        foregroundColor = COLOR_DEFAULT
        fontSize = -1
        typeface = null
        isBold = false
        isStrikethrough = false
    }

    private class TypefaceSpan(private val face: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(tp: TextPaint) { tp.typeface = face }
        override fun updateMeasureState(tp: TextPaint) { tp.typeface = face }
    }

    companion object {
        private const val COLOR_DEFAULT = -0x1000001

        @JvmStatic
        fun with(textView: TextView?): SpanUtils = SpanUtils(textView)
    }
}
