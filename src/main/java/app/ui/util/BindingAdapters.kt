/*
 * Static helpers that set the color, size and typeface of a MultiScrollNumberTextView and show its
 * numbers, and that set the two gradient colors of a GradientTextView before refreshing its
 * gradient.
 */
package app.ui.util

import app.font.FontLoader
import com.alrera.kalostv.R
import com.alrera.kalostv.widget.GradientTextView
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView

object BindingAdapters {


    //Bind style for TextView
    @JvmStatic
    fun setTextStyle(scrollTextView: MultiScrollNumberTextView, codeNum: String?, orgiNum: String?, color: Int, textSize: Int?, type: Int?, enableAnim: Boolean) {
        scrollTextView.textColor = color
        if (textSize != null) {
            scrollTextView.textSize = textSize.toFloat()
        }
        if (type != null) {
            // 1: semibold, 2: bold italic
            when (type) {
                1 -> scrollTextView.textTypeface = (FontLoader.load(R.font.montserrat_semibold, scrollTextView.context))
                2 -> scrollTextView.textTypeface = (FontLoader.load(R.font.montserrat_bold_italic, scrollTextView.context))
            }
        }
        // When codeNum is exactly "0.00", only orgiNum is shown, with false passed, and no delayed
        // runnable is posted. A null orgiNum leaves the text as it was.
        if ("0.00" == codeNum) {
            orgiNum?.let { scrollTextView.showText(it, false) }
        } else {
            codeNum?.let {
                scrollTextView.showText(
                    it,
                    !enableAnim
                )
            }
            // This is posted 100 ms later on the view, even when codeNum is null, and carries
            // orgiNum and enableAnim.
            scrollTextView.postDelayed(ScrollNumberRunnable(orgiNum, scrollTextView, enableAnim), 100)
        }
    }

    // Bind style for GradientTextView
    @JvmStatic
    fun GradientTextView.setGradientColors(startColor: Int?, endColor: Int?) {
        //确定不为null
        this.startColor = startColor!!
        this.endColor = endColor!!
        updateGradient()
    }

}
