/*
 * FrameLayout that shrinks one measured side so its size keeps a set width-to-height ratio, while
 * a ratio of zero or less leaves normal measuring in place.
 */
package com.td.playercommon.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.abs

class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var videoAspectRatio: Float = 0f
        set(value) {
            field = value
            // Setting the ratio forces a new measure pass so that onMeasure applies it.
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (videoAspectRatio <= 0) {
            return
        }
        var measuredWidth = measuredWidth
        var measuredHeight = measuredHeight
        val viewRatio = measuredWidth / measuredHeight.toFloat()
        val aspectDeformation = videoAspectRatio / viewRatio - 1
        // Ratios within one percent are left as they are, which avoids a needless second measure.
        if (abs(aspectDeformation) <= 0.01f) {
            return
        }
        // A positive value means the target is wider than the view: with ratio 2 in a 400x400
        // view, the deformation is 1, so the height becomes 200.
        if (aspectDeformation > 0) {
            measuredHeight = (measuredWidth / videoAspectRatio).toInt()
        } else {
            measuredWidth = (measuredHeight * videoAspectRatio).toInt()
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY),
        )
    }
}
