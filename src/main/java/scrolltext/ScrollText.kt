package scrolltext

import app.ui.util.BindingAdapters
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView

/** Shows [targetText] on a scrolling number view, in the named form of BindingAdapters.setTextStyle. */
fun MultiScrollNumberTextView.setTextStyle(
    codeNum: String?,
    targetText: String?,
    selectedTextColor: Int,
    scrollDuration: Int?,
    digitalVisibility: Int?,
    animateTextChange: Boolean
) = BindingAdapters.setTextStyle(this, codeNum, targetText, selectedTextColor, scrollDuration, digitalVisibility, animateTextChange)
