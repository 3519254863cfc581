/*
 * Runs background work on one shared pool of four threads. addTask logs the task's label, then
 * submits the runnable; tasks beyond the four running ones wait in an unbounded queue in
 * submission order.
 */
package app.util2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    public static final TaskExecutor instance = new TaskExecutor();
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            4,
            4,
            0L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue(),
            new NamedThreadFactory(),
            new DropOldestRejectionHandler());

    public final void addTask(Runnable runnable, String str) {
        SubscriptionCache.INSTANCE.logDebug("IIl1IL1liii", "add task ".concat(str));
        // submit wraps the runnable in a Future that is not kept, so an exception thrown by the
        // task stays in that Future and is not reported here.
        executor.submit(runnable);
    }
}
