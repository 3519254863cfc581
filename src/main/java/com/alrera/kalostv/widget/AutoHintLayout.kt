package com.alrera.kalostv.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The search box's hint on the home and search pages: one line of hint text, replaced by
 * [setHint]; with animate the new hint slides in from below.
 */
class AutoHintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val hintView = TextView(context).apply {
        setTextColor(0xFF999999.toInt())
        textSize = 14f
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER_VERTICAL
    }

    init {
        addView(hintView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showHint(text: CharSequence?, animate: Boolean) = setHint(text, animate)

    fun setHint(text: CharSequence?, animate: Boolean) {
        hintView.text = text
        if (animate) {
            hintView.translationY = height.toFloat()
            hintView.animate().translationY(0f).setDuration(300).start()
        }
    }
}
