package functional

import io.reactivex.rxjava3.functions.Predicate

/**
 * Lets the splash ad's one-second ticks through until showTime seconds have passed: ticks 0 to
 * showTime pass, so the last one counts the remaining time down to 0.
 */
class CountdownPredicate<T : Number>(private val showTime: Int) : Predicate<T> {
    override fun test(tick: T): Boolean {
        return tick.toLong() <= showTime
    }
}
