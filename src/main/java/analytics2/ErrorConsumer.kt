/*
 * An error consumer that discards every Throwable, so a failure in a stream that uses it ends
 * without being reported.
 */
package analytics2

import io.reactivex.rxjava3.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}
