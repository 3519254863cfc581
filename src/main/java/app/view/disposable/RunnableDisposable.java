/*
 * Cancels one scheduled Runnable. dispose calls removeCallbacks on the owner's handler with the
 * stored task instance.
 */
package app.view.disposable;

import ads.bridge.DataRegistry;

public final class RunnableDisposable implements DataRegistry {
    public final HandlerDispatcher owner;
    public final Runnable task;

    public RunnableDisposable(HandlerDispatcher owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void dispose() {
        this.owner.handler.removeCallbacks(this.task);
    }
}
