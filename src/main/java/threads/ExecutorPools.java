package threads;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executors, kept by AppUtils in poolMap.
 */
public final class ExecutorPools {
    public static final HashMap poolMap = new HashMap();

    private ExecutorPools() {
    }

    public static final class PoolFactory {
        private PoolFactory() {
        }

        public static ExecutorService create() {
            return Executors.newSingleThreadExecutor();
        }
    }
}
