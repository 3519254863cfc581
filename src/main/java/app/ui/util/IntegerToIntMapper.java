/*
 * Unboxes an Integer to its int value so a stream of boxed ids can go through mapToInt.
 */
package app.ui.util;

import java.util.function.ToIntFunction;

public final class IntegerToIntMapper implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        return ((Integer) obj).intValue();
    }
}
