/*
 * Draws one character with its own Paint and, when the character is a single digit, can scroll
 * vertically through a column of 0–9 to reach a new digit. updateDigit chooses between an
 * immediate redraw and a scroll. startScrollAnimation drives scrollOffset through a ValueAnimator
 * whose update listener invalidates the view, and onDraw places the digits from scrollOffset and
 * digitHeight. A digit requested while a scroll is running is kept in pendingDigit and scrolled to
 * when that scroll ends. onMeasure relies on measureDigitWidths having been called after mPaint is
 * set up.
 */
package com.alrera.kalostv.widget.scrollNum

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator

import androidx.appcompat.widget.AppCompatTextView

import kotlin.math.abs

class ScrollNumberTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    // 画笔
    val mPaint: Paint = Paint()
    // 滚动动画
    private var animator: ValueAnimator? = null
    // 动画持续时间
    private val animationDuration = 500L
    // 是否需求重新计算数字位置
    private var needsMeasure = true
    // 是否需要滚动
    private var scrolling: Boolean = false
    // 是否按滚动方式绘制
    private var drawPending: Boolean = false
    // 当前数字
    private var currentDigit: Int = 0
    // 将滚动到的数字
    private var pendingDigit: Int = 0
    // 动画已到达目标
    private var atTarget: Boolean = false
    // 数字高度
    private var digitHeight: Int = 0
    // 滚动偏移
    private var scrollOffset: Int = 0
    // 数字"1"的宽度
    private var oneWidth = 0f
    // 数字"8"的宽度
    private var eightWidth = 0f

    // 获取文本中的数字
    private val targetNum: Int
        get() = text[0].toInt() - 0x30

    companion object{
        const val DEFAULT_TARGET = 0
    }

    // 绘制数字
    fun drawCurrentText(canvas: Canvas) {
        if (text.isNotEmpty()) {
            val str = text.toString()
            // Only "1" has its own width; every other character is centred as if it were as wide
            // as "8", the width the view is measured to.
            val textWidth = if(str == "1") oneWidth else eightWidth
            val xPos = (width - textWidth) / 2
            // digitHeight is used as the baseline y that centres the text vertically, computed in
            // onDraw.
            canvas.drawText(str, xPos, digitHeight.toFloat(), mPaint)
        }
    }

    // 测量数字"1"和"8"的宽度
    fun measureDigitWidths(){
        // Measures only while either width is still zero; after that, the stored widths are kept.
        if(oneWidth == 0f || eightWidth == 0f){
            oneWidth = mPaint.measureText("1")
            eightWidth = mPaint.measureText("8")
        }
    }

    // 设置需要的数字
    fun updateDigit(animate: Boolean) {
        // 设置数字
        setText(text.toString())

        // 若当前是数字，开启动画
        if (text.length == 1 && text[0] >= '0' && text[0] < '0' + 10
            && animate) {
            // 若数字和当前一样，就不改变
            if (targetNum == currentDigit) {
                // The digit is unchanged, so there is nothing new to scroll. During a scroll,
                // pendingDigit brings the column back to this digit when the scroll ends;
                // otherwise the digit is drawn statically.
                pendingDigit = targetNum
                if (!scrolling) {
                    drawPending = false
                    invalidate()
                }
                return
            }

            // 若在滑动，就记录最后的数字
            if (scrolling) {
                // Only the latest request is kept, and onAnimationEnd chains one more scroll to
                // it.
                pendingDigit = targetNum
                return
            }

            // 记录当前的数字，并开始动画
            pendingDigit = targetNum
            currentDigit = targetNum
            drawPending = true
            // Before the first onDraw after attach, digitHeight is not yet computed, so atTarget
            // makes onDraw draw the new digit directly instead of scrolling.
            if (!needsMeasure) {
                atTarget = false
                startScrollAnimation()
            } else {
                atTarget = true
            }
        } else {
            // 绘制数字
            if (text.length == 1 && text[0] >= '0' && text[0] < '0' + 10) {
                currentDigit = targetNum
                pendingDigit = targetNum
                // Parks the column where a later scroll would start from this digit; for example,
                // digit 4 with digitHeight 40 gives 200.
                scrollOffset = (targetNum + 1) * digitHeight
                animator?.cancel()
            }
            drawPending = false
            invalidate()
        }
    }

    // 开启滚动动画
    private fun startScrollAnimation() {
        // No scroll can start until onDraw has computed digitHeight.
        if (digitHeight <= 0) return

        // 取消之前动画的更新监听器
        animator?.removeAllUpdateListeners()
        animator?.cancel()

        // 开启滑动
        scrolling = true

        // 清除之前的动画监听器
        animator?.removeAllUpdateListeners()

        // Runs from wherever the column is now to (currentDigit + 1) * digitHeight. For example,
        // going from 3 to 7 with digitHeight 40 runs from 160 to 320, so an interrupted scroll
        // continues from its reached offset.
        animator = ValueAnimator.ofInt(scrollOffset, (currentDigit + 1) * digitHeight)
        animator?.addUpdateListener (scrollUpdateListener)
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animator: Animator) {
                scrolling = false
                invalidate()
            }

            override fun onAnimationEnd(animator: Animator) {
                scrolling = false

                // 动画结束，若有在动画过程中的值，继续开始滚动
                if (currentDigit != pendingDigit) {
                    currentDigit = pendingDigit
                    startScrollAnimation()
                } else {
                    // 若正好到了目标值，就停止
                    if (abs(scrollOffset - (currentDigit + 1) * digitHeight) < 10) {
                        atTarget = true
                    }
                    invalidate()
                }
            }
        })

        // 设置动画持续时间
        animator?.duration = animationDuration

        // 设置插值器
        animator?.interpolator = PathInterpolator(1.0f, 0.01f, 0.34f, 0.55f)
        animator?.start()
    }

    // 滚动动画的监听器
    private class ScrollValueListener(private val scrollNumberTextView: ScrollNumberTextView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // 更新动画当前偏移量
            scrollNumberTextView.scrollOffset = animation.animatedValue as Int
            scrollNumberTextView.invalidate()
        }
    }

    /**
     * A single listener instance is reused by every animator this view creates.
     */
    private val scrollUpdateListener = ScrollValueListener(this)

    // ---------------block for system------------------

    // 在窗口被添加时调用
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 需要重新计算放的位置
        needsMeasure = true
        // Height or font metrics may have changed, so the next onDraw recomputes digitHeight and
        // scrollOffset.
        invalidate()
    }

    // 在被移除窗口时调用
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // 清除动画
        animator?.removeAllUpdateListeners()
        // Stops further offset updates and invalidations once the view is off screen.
        animator?.cancel()
    }

    // 绘制数字
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        mPaint.isAntiAlias = true

        if (needsMeasure) {
            // 计算数字位置
            needsMeasure = false

            val fontMetricsInt = mPaint.fontMetricsInt
            // This is the baseline that centres the font vertically. For example, measuredHeight
            // 60, top -45 and bottom 12 give (60 - 12 - 45) / 2 + 45 = 1 + 45 = 46, using integer
            // division.
            digitHeight = (measuredHeight - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top
            scrollOffset = (targetNum + 1) * digitHeight
            drawCurrentText(canvas)
        } else if (!drawPending) {
            drawCurrentText(canvas)
        } else {
            for (i in 0..9) {
                // Once the scroll has arrived, the final digit is drawn by itself and drawPending
                // is cleared, so later frames use the static path.
                if (i == 0 && atTarget) {
                    val textWidth = if(currentDigit.toString() == "1") oneWidth else eightWidth
                    drawPending = false
                    canvas.drawText(currentDigit.toString(), (width - textWidth) / 2, digitHeight.toFloat(), mPaint)
                    break
                }

                if (!atTarget && scrolling) {
                    val textWidth = if(i.toString() == "1") oneWidth else eightWidth
                    // Digit i sits at baseline digitHeight * (i + 2) - scrollOffset. With
                    // digitHeight 40 and offset 320, digit 7 lands on 40 (the normal baseline),
                    // digit 6 on 0 and digit 8 on 80.
                    canvas.drawText(i.toString(), (width - textWidth) / 2, (-scrollOffset + digitHeight * (i + 2)).toFloat(), mPaint)
                }
            }
        }
    }

    // 宽度固定为数字"8"的宽度
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.resolveSize(eightWidth.toInt(), widthMeasureSpec)
        // Forcing the resolved "8" width as exact keeps the cell width the same whichever digit is
        // shown.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightMeasureSpec)
    }
}
