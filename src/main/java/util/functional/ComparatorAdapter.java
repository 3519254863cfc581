/*
 * Adapts a two-argument ComparisonFunction to a raw Java Comparator.
 */
package util.functional;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {

    public final ComparisonFunction delegate;

    public ComparatorAdapter(ComparisonFunction delegate) {
        this.delegate = delegate;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The result must be a Number, or the cast throws ClassCastException. Its int value
        // becomes the comparison result.
        return ((Number) delegate.invoke(o1, o2)).intValue();
    }
}
