/*
 * Casts each object to Map.Entry and returns NullFilteringHeadersMap.ILLllIiili's verdict; a
 * non-entry throws ClassCastException.
 */
package androidx.media3.datasource;

import ListenerMappers.FilterPredicate;

import java.util.Map;

public final class NonNullKeyEntryFilter implements FilterPredicate {
    @Override
    public final boolean apply(Object obj) {
        return DefaultHttpDataSource.NullFilteringHeadersMap.ILLllIiili((Map.Entry) obj);
    }
}
