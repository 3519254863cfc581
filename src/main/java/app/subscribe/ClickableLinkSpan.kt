/*
 * Draws its text underlined in a fixed colour and, when tapped, passes true to the rule adapter's
 * selection callback if one is set.
 */
package app.subscribe

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(private val owner: SubscribeRuleAdapter) : ClickableSpan() {
    override fun onClick(widget: View) {
        owner.onSelectionChange?.invoke(true)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#876EFD")
        ds.isUnderlineText = true
    }
}
