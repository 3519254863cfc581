/*
 * Tests each String with HttpDataSource.zenmeRel1L1; any other object type fails the cast.
 */
package androidx.media3.datasource;

import ListenerMappers.FilterPredicate;

public final class PaywallContentTypeFilter implements FilterPredicate {
    @Override
    public final boolean apply(Object obj) {
        return HttpDataSource.zenmeRel1L1((String) obj);
    }
}
