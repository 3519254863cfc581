/*
 * Rate-limits actions by key: throttleCheck returns true when the same key was let through less
 * than the given number of milliseconds ago. Only let-through calls update the stored time, so a
 * burst of blocked calls does not push the window forward.
 */
package app.util2;

import java.util.HashMap;

public final class Throttle {

    /**
     * Maps each key to the millisecond time of its last let-through call; entries are never
     * removed.
     */
    public static final HashMap lastCallTimes = new HashMap();

    /**
     * With the 500 ms window, calls at 0, 300, 600 and 900 ms return false, true, false, true,
     * since 600 - 0 ≥ 500 but 900 - 600 < 500.
     */
    public static boolean isThrottled(String key) {
        return throttleCheck(500, key);
    }

    public static boolean throttleCheck(int minIntervalMillis, String uniqueId) {
        long currentTimeMillis = System.currentTimeMillis();
        HashMap lastCallTimes2 = lastCallTimes;

        if (!lastCallTimes2.containsKey(uniqueId)) {
            lastCallTimes2.put(uniqueId, currentTimeMillis);
            return false;
        }

        long timeDiff = currentTimeMillis - (Long) lastCallTimes2.get(uniqueId);
        if (timeDiff < minIntervalMillis) {
            return true;
        }
        lastCallTimes2.put(uniqueId, currentTimeMillis);
        return false;
    }
}
