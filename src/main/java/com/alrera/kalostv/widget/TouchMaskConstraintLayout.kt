/*
 * Wraps its children in a full-size overlay view that starts hidden and is tinted with a
 * translucent colour taken from attributes. It routes the layout's own touches to
 * `MaskTouchListener`. `maskView` is public so callers can show or hide it.
 */
package com.alrera.kalostv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import app.ui.MaskTouchListener
import com.alrera.kalostv.R

class TouchMaskConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val MASK_ID = 0
    }

    // 遮罩层View
    val maskView: View = View(context).apply {
        id = View.generateViewId()
        // `MATCH_CONSTRAINT`, with all four edges pinned to the parent, stretches the mask over
        // the whole layout.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_CONSTRAINT,
            LayoutParams.MATCH_CONSTRAINT
        ).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }
        visibility = View.GONE // 默认隐藏

        // The maximum elevation draws the mask above any sibling that has elevation.
        setElevation(Float.MAX_VALUE)
    }

    // 遮罩颜色，可由自定义属性设置
    var touchMaskColor: Int = 0

    /**
     * Sets the mask colour's alpha to 76 of 255. If `attrs` is null, the colour stays 0, giving a
     * translucent black of 0x4C000000. The mask is then added after the inflated children.
     */
    init {
        // 解析自定义属性
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.RippleSelectView)
            touchMaskColor = ta.getColor(0, context.getResources().getColor(R.color.home_background))
            ta.recycle()
        }
        // 设置遮罩层透明度
        maskView.setBackgroundColor(ColorUtils.setAlphaComponent(touchMaskColor, 76))

        // 添加maskView到布局
        addView(maskView)

        // 拦截触摸事件
        setOnTouchListener(MaskTouchListener(this, 0))
    }

}
