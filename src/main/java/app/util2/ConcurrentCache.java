/*
 * Holds one process-wide, thread-safe raw map shared through a static field; 64 is only its
 * initial capacity.
 */
package app.util2;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap(64);
}
