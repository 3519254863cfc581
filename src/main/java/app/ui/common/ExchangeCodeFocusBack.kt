/*
 * Moves focus to the previous code field, but never from the first field. It returns early when
 * Throttle.throttleCheck(1000, …) is true for this index's key.
 */
package app.ui.common

import com.alrera.kalostv.ui.profile.ExchangeCodeActivity

import app.util2.Throttle

class ExchangeCodeFocusBack(
    private val index: Int,
    private val activity: ExchangeCodeActivity
) : () -> Unit {
    override fun invoke() {
        if (Throttle.throttleCheck(1000, "KEYCODE_DEL$index")) {
            return
        }

        if (index > 0) {
            activity.editTexts[index - 1]?.requestFocus()
        }
    }
}
