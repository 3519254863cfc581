/*
 * Counts down a grace period for a GracePeriodDialog, ticking once per second. Each tick formats
 * the remaining time as "HH : MM : SS", inserts it into a localized template and sets the result
 * as the dialog's subtitle, with only the time part drawn in semibold at 16dp. When the countdown
 * ends, the timer cancels and clears the dialog's countDownTimer field, then dismisses the dialog
 * with state loss allowed.
 */
package app.dialog

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Build
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import androidx.media3.common.util.TypefaceApi28
import app.font.FontLoader
import app.util2.DimenUtils
import com.alrera.kalostv.R
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.widget.CustomTypefaceSpan
import java.util.Locale

class GracePeriodTimer(val dialog: GracePeriodDialog, value: Long) :
    CountDownTimer(value, 1000) {
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onFinish() {
        // Clearing the dialog's field leaves it no reference to a finished timer.
        dialog.countDownTimer?.cancel()
        dialog.countDownTimer = null
        dialog.dismissAllowingStateLoss()
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(p0: Long) {
        // Integer division drops any partial second. For example, p0 = 3,723,500 gives h1 = 1,
        // min1 = 62 - 60 = 2 and s1 = 3723 - 3600 - 120 = 3, so the text is "01 : 02 : 03". Hours
        // are not capped, so 100 hours shows as "100".
        val h1 = p0 / (60 * 60 * 1000)

        val h = if (h1 < 10) {
            "0$h1"
        } else {
            h1.toString()
        }
        val min1 = (p0 / (60 * 1000)) - h1 * 60

        val min = if (min1 < 10) {
            "0$min1"
        } else {
            min1.toString()
        }


        val s1 = p0 / 1000 - (h1 * 60 * 60) - (min1 * 60)
        val s = if (s1 < 10) {
            "0$s1"
        } else {
            s1.toString()
        }

        val text = "$h : $min : $s"

        val str = String.format(Locale.US,dialog.getString(R.string.grace_period_free_unlock), text)
        // If the template has no slot for the time, index is -1 and the subtitle is shown with no
        // spans.
        val index = str.indexOf(text, 0, false)
        val builder = SpannableStringBuilder(str)
        if (-1 != index) {
            // The TypefaceSpan that takes a Typeface needs API 28, so older devices load the font
            // through FontLoader and use CustomTypefaceSpan instead.
            val typefaceSpan =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val typeface =
                        AppUtils.getApp().resources.let {
                            it.getFont(R.font.montserrat_semibold)
                        }
                    TypefaceApi28.createTypefaceSpan(typeface)
                } else {
                    val typeface = Typeface.create(
                        FontLoader.loadFont(
                            R.font.montserrat_semibold,
                            AppUtils.getApp()
                        ), Typeface.NORMAL
                    )
                    CustomTypefaceSpan(typeface)
                }

            builder.setSpan(
                typefaceSpan,
                index,
                text.length + index,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 设置文本尺寸
            val absoluteSizeSpan = AbsoluteSizeSpan(
                DimenUtils.dipToPx(16f),
            )

            builder.setSpan(
                absoluteSizeSpan, index, text.length + index,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        dialog.binding.subtitleText.text = builder
    }
}
