/*
 * RxJava Action whose run does nothing, for callers that require a handler.
 */
package PritaTra;

import io.reactivex.rxjava3.functions.Action;

public final class EmptyAction implements Action {
    @Override
    public final void run() {
        // No-op
    }
}
