/*
 * Receives the error signal of an RxJava subscription, casts it to Throwable and discards it.
 */
package app.main;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    // Errors are ignored.
    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
    }
}
