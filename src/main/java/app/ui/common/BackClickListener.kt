/*
 * Function1 whose type chooses: 0 reads editor text, 1 may show GoodRateDialog, else returns the
 * String.
 */
package app.ui.common

import app.ui.rate.GoodRateDialog
import com.alrera.kalostv.widget.PasteEditText

class BackClickListener(private val type: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (type) {
            // A null view gives the text "null", since toString is called on the nullable result.
            0 -> (it as PasteEditText?)?.getText().toString()
            1 -> {
                val index = it as Int?
                if (index == 1) GoodRateDialog.showDelayed()
                Unit
            }
            else -> {
                val line = it as String
                line
            }
        }
    }
}
