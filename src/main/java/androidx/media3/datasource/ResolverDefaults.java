/*
 * Default resolver hook that reports the given Uri unchanged and ignores the resolver.
 */
package androidx.media3.datasource;

import android.net.Uri;

public final class ResolverDefaults {
    public static Uri resolveReportedUri(ResolvingDataSource.Resolver resolver, Uri uri) {
        return uri;
    }
}
