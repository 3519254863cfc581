/*
 * Packs several one-argument callbacks into one function type, with the body chosen by the index
 * fixed at construction. Each branch casts its argument to the type it expects and returns a value
 * or Unit.
 */
package topup

import com.alrera.kalostv.pojo.CategoriesTabManager
import com.alrera.kalostv.pojo.ChargeProductBean
import com.alrera.kalostv.pojo.FilterOption

class ChargeLambdaSwitch(private val caseIndex: Int): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Cases 0 and 2 give the same result, and an argument of the wrong type makes the cast
        // throw.
        when (caseIndex) {
            0 -> {
                val item = p1 as ChargeProductBean
                return item.isFirstRetention
            }

            1 -> {
                val originalTitle = (p1 as FilterOption)
                return CategoriesTabManager.getLabelText(
                    originalTitle
                )
            }

            2 -> {
                val item = p1 as ChargeProductBean
                return item.isFirstRetention
            }

            3 -> {
                p1 as com.android.billingclient.api.BillingResult
                return Unit
            }

            4 -> {
                p1 as Void?
                return Unit
            }

            // True only when the argument is null.
            5 -> {
                return p1 == null
            }

            else -> {
                val newText = p1 as CharSequence
                return newText.toString()
            }
        }
    }
}
