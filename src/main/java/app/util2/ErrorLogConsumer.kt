/*
 * Rx error consumer whose accept discards every Throwable without logging it.
 */
package app.util2

import io.reactivex.rxjava3.functions.Consumer

// 忽略错误
object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
