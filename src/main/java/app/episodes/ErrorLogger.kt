/*
 * Holds one shared RxJava error consumer that prints each throwable's message to standard error.
 */
package app.episodes

import io.reactivex.rxjava3.functions.Consumer

object ErrorLogger {
    val consumer = Consumer<Throwable> { error ->
        System.err.println("Error: ${error.message}")
    }
}
