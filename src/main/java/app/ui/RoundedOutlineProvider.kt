/*
 * Clips a view to a rounded rectangle covering its full size, with 14 dp corners converted to
 * pixels.
 */
package app.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.util2.DimenUtils

class RoundedOutlineProvider : ViewOutlineProvider() {
    private val radius = 14f

    override fun getOutline(view: View?, outline: Outline) {
        if (view == null) return
        outline.setRoundRect(0, 0, view.width, view.height, DimenUtils.dipToPx(radius).toFloat())
    }
}
