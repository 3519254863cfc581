package datasource;

/**
 * The pull-to-refresh source handed to a {@link ui.callback.ResultListener} when a refresh starts.
 */
public interface DataSourceListener {
}
