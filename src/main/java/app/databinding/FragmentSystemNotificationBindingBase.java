/*
 * Abstract base for a notification list layout that keeps a refresh layout and its RecyclerView,
 * plus public slots for an adapter and a NotificationListViewModel that nothing here writes.
 */
package app.databinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.NotificationListViewModel;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSystemNotificationBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    // variables
    public BaseQuickAdapter mDiscoverPresenter;
    public NotificationListViewModel mViewModel;

    public FragmentSystemNotificationBindingBase(DataBindingComponent bindingComponent, View root, SmartRefreshLayout refreshLayout
            , RecyclerView recyclerView) {
        // The 2 reserves two local field ids in the base class for observable values a subclass
        // registers.
        super(bindingComponent, root, 2);
        this.refreshLayout = refreshLayout;

        this.recyclerView = recyclerView;

    }

    @NonNull
    public final RecyclerView recyclerView;
}
