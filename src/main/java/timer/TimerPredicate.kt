package timer

import app.home.HomeMoreViewModel
import app.home.MoreModuleViewModel
import io.reactivex.rxjava3.functions.Predicate

/**
 * Keeps a section's one-second countdown ticking while its end time has not passed:
 * kind 1 for the limited-time-free list, kind 2 for the limited-time-off list.
 */
class TimerPredicate(private val target: Any, private val kind: Int) : Predicate<Long> {
    override fun test(t: Long): Boolean = when (kind) {
        1 -> (target as MoreModuleViewModel).isNotExpired
        else -> (target as HomeMoreViewModel).isExpired()
    }
}
