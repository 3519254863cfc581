/*
 * Handles an Rx error by printing only its message to standard error.
 */
package app.video.player

import io.reactivex.rxjava3.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        System.err.println("Error: ${throwable.message}")
    }
}
