/*
 * Casts each object to String and returns NullFilteringHeadersMap.ILIilLLlIi1L's verdict; a
 * non-string throws ClassCastException.
 */
package androidx.media3.datasource;

import ListenerMappers.FilterPredicate;

public final class NonNullKeyFilter implements FilterPredicate {
    @Override
    public final boolean apply(Object obj) {
        return DefaultHttpDataSource.NullFilteringHeadersMap.ILIilLLlIi1L((String) obj);
    }
}
