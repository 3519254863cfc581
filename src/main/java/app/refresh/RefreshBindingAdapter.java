package app.refresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import datasource.DataSourceListener;
import ui.callback.ResultListener;

/**
 * Binds a pull-to-refresh layout: a pull calls the screen's result listener, and the spinner is
 * finished once the bound refreshing flag turns false.
 */
public final class RefreshBindingAdapter {
    private RefreshBindingAdapter() {
    }

    /** The refresh source handed to the listener: the layout that was pulled. */
    public static final class Source implements DataSourceListener {
        public final RefreshLayout layout;

        Source(RefreshLayout layout) {
            this.layout = layout;
        }
    }

    public static void setOnRefreshListener(SmartRefreshLayout refreshLayout, ResultListener listener, boolean refreshing) {
        if (refreshLayout == null) {
            return;
        }
        if (listener == null) {
            refreshLayout.setOnRefreshListener(null);
        } else {
            refreshLayout.setOnRefreshListener(layout -> listener.onResult(new Source(layout)));
        }
        if (!refreshing) {
            refreshLayout.finishRefresh();
        }
    }
}
