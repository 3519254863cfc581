/*
 * Adapts two-argument callbacks whose meaning depends on caseIndex, with first and second carrying
 * the captured values. In case 0, a tick with code 1002 either advances a welfare row's countdown
 * through WelfareTaskAdapter.updateCountDown or switches the countdown off and restores the name
 * view. Any other case copies a coroutine context element into an array slot chosen by a shared
 * IntRef.
 */
package welfare

import android.view.View
import androidx.databinding.ViewDataBinding
import app.databinding.WelfareItemRowBinding
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class BindingCallback(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val what = p1 as Int
                val durationSec = p2 as Int
                if (what == 1002) {
                    val task = first as WelfareTaskAdapter
                    val dataBinding = second as ViewDataBinding
                    // The countdown continues only while it is positive, countdown is enabled and
                    // clicks are not locked. Otherwise the countdown is switched off and the name view is
                    // restored and made clickable.
                    if (durationSec > 0 && task.isCountdownEnabled && !task.isClickLocked) {
                        val b = dataBinding as WelfareItemRowBinding
                        b.nameView.isClickable = false
                        WelfareTaskAdapter.updateCountDown(dataBinding, durationSec)
                    } else {
                        task.isCountdownEnabled = false
                        val b = dataBinding as WelfareItemRowBinding
                        b.nameView.isClickable = true
                        b.subtitleView.visibility = View.GONE
                        b.nameView.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                val acc = p1 as Unit
                val element = p2 as CoroutineContext.Element
                val ListItems = first as Array<CoroutineContext>
                val i = second as Ref.IntRef
                // The element is written at the current index and the index is then incremented,
                // so an index of 2 fills slot 2 and leaves 3 for the next call.
                ListItems[i.element++] = element
            }
        }
        return Unit
    }
}
