package androidx.media3.datasource;

import ListenerMappers.FilterPredicate;

/**
 * String predicate backed by the headers map's static check. Non-String input throws
 * ClassCastException.
 */
public final class Ii1ilIIl1ll_2 implements FilterPredicate {
    @Override
    public final boolean apply(Object obj) {
        return DefaultHttpDataSource.NullFilteringHeadersMap.ILIilLLlIi1L((String) obj);
    }
}
