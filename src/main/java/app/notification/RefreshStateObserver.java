package app.notification;

import androidx.lifecycle.Observer;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshStateObserver implements Observer {
    public final SmartRefreshLayout refreshLayout;

    public RefreshStateObserver(SmartRefreshLayout layout) {
        refreshLayout = layout;
    }

    @Override
    public void onChanged(Object isLoading) {
        if ((boolean) isLoading)
            refreshLayout.autoRefresh();
        else
            refreshLayout.finishRefresh();
    }
}
