/*
 * Names each new thread with a fixed prefix followed by the simple class name of the runnable it
 * is given.
 */
package app.util2;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        // Under a ThreadPoolExecutor this runnable is the pool's internal worker, not the
        // submitted task; an anonymous class adds an empty name.
        return new Thread(runnable, "IIl1IL1liii".concat(runnable.getClass().getSimpleName()));
    }
}
