package util.functional;

/**
 * A two-argument comparison whose Number result ComparatorAdapter hands to a sort.
 */
public interface ComparisonFunction {
    Object invoke(Object first, Object second);
}
