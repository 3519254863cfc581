package account.viewmodel

import io.reactivex.rxjava3.functions.Consumer

/** Swallows the error it receives. */
object ErrorIgnoringConsumer : Consumer<Any> {
    /**
     * Non-Throwable input fails the cast; anything else is dropped.
     */
    override fun accept(p1: Any?) {
        p1 as Throwable
    }
}
