package androidx.media3.datasource;

import android.net.Uri;

public final class ILL1iilli_2 {
    /**
     * Returns the URI unchanged and never uses the resolver.
     */
    public static Uri zenmeRel1L1(ResolvingDataSource.Resolver resolver, Uri uri) {
        return uri;
    }
}
