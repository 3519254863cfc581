/*
 * Turns a Boolean LiveData value into SmartRefreshLayout calls. True starts a refresh, with its
 * animation and refresh listener, and false closes the refresh header.
 */
package com.alrera.kalostv.ui.message;

import androidx.lifecycle.Observer;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshObserver implements Observer {

    public final SmartRefreshLayout refreshLayout;

    public RefreshObserver(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be a non-null Boolean, or the cast or unboxing throws.
        Boolean valid = (Boolean) value;
        if (valid){
            refreshLayout.autoRefresh();
        } else {
            refreshLayout.finishRefresh();
        }
    }
}
