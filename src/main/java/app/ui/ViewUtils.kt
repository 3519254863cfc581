/*
 * toIntValue turns null, integer strings, Int, Double and Long into an Int and falls back to 0;
 * "3.5" gives 0 and 3.9 gives 3. setClickListener attaches a debounced ClickDispatcher.
 */
package app.ui

import android.view.View
import app.dispatch2.ClickDispatcher
import app.util2.ClickUtils

fun Any?.toIntValue(): Int {
    return when (this) {
        null -> 0
        is String -> this.toIntOrNull() ?: 0
        is Int -> this
        is Double -> this.toInt()
        is Long -> this.toInt()
        else -> 0
    }
}

fun View?.setClickListener(onClick: (View) -> Unit) {
    ClickUtils.setOnDebouncedClickListener(this, ClickDispatcher(onClick, 4))
}
