/*
 * createDataSource just returns PlaceholderDataSource.iII1lliI1LL1(); the factory holds no state.
 */
package androidx.media3.datasource;

public final class PlaceholderDataSourceFactory implements DataSource.Factory {
    @Override
    public final DataSource createDataSource() {
        return PlaceholderDataSource.iII1lliI1LL1();
    }
}
