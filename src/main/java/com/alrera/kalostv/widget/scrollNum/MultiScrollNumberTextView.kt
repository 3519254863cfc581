/*
 * Shows a string as a horizontal row of ScrollNumberTextView children, one for each character.
 * showText first adds or removes children at the leading end so the child count matches the string
 * length. It then restyles every child with the shared size, color and typeface, and gives each
 * child its character so it can scroll or redraw.
 */
package com.alrera.kalostv.widget.scrollNum

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout

import app.util2.DimenUtils

import com.alrera.kalostv.R

import app.font.FontLoader

class MultiScrollNumberTextView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Kept in character order, so index 0 always holds the first character, whatever the layout
     * direction.
     */
    private val digitViews = ArrayList<ScrollNumberTextView>()
    // 字体大小
    var textSize: Float = 20f
    // 字体颜色
    var textColor: Int = context.getColor(R.color.vip_week_price_color)
    // 当前显示的数字字符串
    var currentText = ""
    // 字体样式
    var textTypeface: Typeface? = FontLoader.loadFont(R.font.montserrat_bold, context)

    init {
        orientation = HORIZONTAL
    }

    // 设置数字的样式
    private fun setTextStyle(numView: ScrollNumberTextView){
        // textSize is treated as dp and converted on every call, so a new textSize takes effect on
        // the next showText.
        numView.mPaint.textSize = DimenUtils.dpToPx(textSize).toFloat()
        numView.mPaint.color = textColor
        numView.mPaint.isAntiAlias = true
        numView.mPaint.typeface = textTypeface
        numView.mPaint.isAntiAlias = true
        numView.measureDigitWidths()
    }

    fun showText(targetText: String, animate: Boolean) {
        // An empty string leaves the existing digits and currentText unchanged.
        if (targetText.isEmpty()) return

        // 如果文字长度大于当前数字个数，在前面添加数字
        if (targetText.length > digitViews.size) {
            for (i in digitViews.size until targetText.length) {
                val numberView = ScrollNumberTextView(context, null)
                // New views go to the front of the list, so a number grows at its most significant
                // end: going from "99" to "100", the two existing views take the last two
                // characters and the new view takes "1".
                digitViews.add(0, numberView)
                if(layoutDirection == LAYOUT_DIRECTION_LTR){
                    addView(numberView, 0)
                }else{
                    // Appending puts the new view on the leading side of a right-to-left row.
                    addView(numberView, -1)
                }
            }
        }else if (targetText.length < digitViews.size) {
            // 删除多余的数字
            for (i in targetText.length until digitViews.size) {
                // Surplus views are removed from the front, which drops the leading digits.
                val view = if(digitViews.isEmpty()) null else digitViews.removeAt(0)
                if(view != null){
                    removeView(view)
                }
            }
        }

        // 设置数字
        for (i in targetText.length - 1 downTo 0) {
            // Every child is restyled and updated on each call, not only the ones that changed; a
            // child whose digit is unchanged just redraws.
            setTextStyle(digitViews[i])
            digitViews[i].setText(targetText[i].toString())
            digitViews[i].updateDigit(animate)
        }

        // 记录当前文字
        currentText = targetText
    }
}
