/*
 * Error handler for the countdown subscription; it receives the Throwable and drops it.
 */
package app.main2;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogger implements Consumer {

    @Override
    public void accept(Object o) {
        // Errors are ignored.
        Throwable throwable = (Throwable) o;
    }

}
