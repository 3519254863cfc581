/*
 * Each get call delegates to DataSourceBitmapLoader.iII1lliI1LL1(); nothing is cached here.
 */
package androidx.media3.datasource;

import ListenerMappers.ResultSupplier;

public final class BitmapLoaderSupplier implements ResultSupplier {
    @Override
    public final Object get() {
        return DataSourceBitmapLoader.iII1lliI1LL1();
    }
}
