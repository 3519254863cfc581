/*
 * Clickable span that reports true to the given VipRuleDialog's result listener when tapped, and
 * draws its text underlined in a fixed colour.
 */
package app.dialog

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ColorLinkSpan(private val ruleDialog: VipRuleDialog) : ClickableSpan() {

    override fun onClick(widget: View) {
        ruleDialog.onResultListener?.invoke(true)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#876EFD");
        ds.setUnderlineText(true)
    }
}
