/*
 * Casts each Rx error to Throwable and prints its message to standard error.
 */
package app.video.player

import io.reactivex.rxjava3.functions.Consumer

object ErrorPrintingConsumer : Consumer<Any> {

    override fun accept(t: Any) {
        val e = t as Throwable
        System.err.println("Error: " + e.message)
    }
}
