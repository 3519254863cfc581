package account.viewmodel;

import io.reactivex.rxjava3.functions.Action;

// Action that does nothing.
public final class NoOpAction implements Action {
    /**
     * Completion needs no handling, so run has no effect.
     */
    @Override
    public final void run() {
    }
}
